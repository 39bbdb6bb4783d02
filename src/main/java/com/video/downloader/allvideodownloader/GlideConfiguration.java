/*
 * Configures the image loader for the whole app. Decoded images default to full 32-bit ARGB, the
 * in-memory cache holds about two screens of bitmaps within the calculator's memory limits, and
 * MediaItem objects load through a custom loader that yields input streams. Manifest parsing is
 * off, so image-loader modules declared in the manifest are not loaded.
 */
package com.video.downloader.allvideodownloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import unnamed.MediaItem;
import unnamed.MediaItemLoaderFactory;

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // lock() freezes these options so later code cannot change the defaults in place.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).lock());

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .build();

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
    }

    @Override
    public void registerComponents(Context context, Glide imageLoader, Registry registry) {
        registry.append(MediaItem.class, InputStream.class, new MediaItemLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
