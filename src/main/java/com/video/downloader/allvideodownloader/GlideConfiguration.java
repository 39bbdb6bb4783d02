package com.video.downloader.allvideodownloader;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import unnamed.GlideBuilder;
import unnamed.ImageLoader2;
import unnamed.LruResourceCache;
import unnamed.MediaItem;
import unnamed.MediaItemLoaderFactory;
import unnamed.MemorySizeCalculator;
import unnamed.AppGlideModule;
import unnamed.RequestOptions;

/**
 * Manifest parsing is off, so only the setup in this module applies.
 */
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // lock() makes these default options immutable.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).lock());

        // Sizes the in-memory cache to about two full screens of pixels.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .build();

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
    }

    @Override
    public void registerComponents(Context context, ImageLoader2 imageLoader, Registry registry) {
        registry.a(MediaItem.class, InputStream.class, new MediaItemLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
