/*
 * Binds and clears the single image field of a VideosFragment grid view holder. The constructor
 * requires a view with id image of type ImageView inside source; unbind nulls the holder reference
 * and then image, throwing IllegalStateException if it is called twice.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class VideosFragment$VideoTypeAdapter$GridViewHolder_ViewBinding implements Unbinder {
    public VideosFragment.VideoTypeAdapter.GridViewHolder target;

    @UiThread
    public VideosFragment$VideoTypeAdapter$GridViewHolder_ViewBinding(
            VideosFragment.VideoTypeAdapter.GridViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideosFragment.VideoTypeAdapter.GridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
