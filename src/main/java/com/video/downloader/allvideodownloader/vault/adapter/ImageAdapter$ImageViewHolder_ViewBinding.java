/*
 * Binds an image grid holder's three views from its item layout and releases them later. The
 * constructor looks up each view by id and type and fails if one is absent. unbind clears the
 * holder's fields and may run only once.
 */
package com.video.downloader.allvideodownloader.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.downloader.allvideodownloader.R;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    public ImageAdapter.ImageViewHolder holder;

    public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target, View source) {
        this.holder = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_thumb, "field 'imageView'", ImageView.class);
        target.playVideoView = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideoView'", ImageView.class);
        target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImageAdapter.ImageViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference first is what makes a second unbind fail at the null check
        // above.
        this.holder = null;
        target.imageView = null;
        target.playVideoView = null;
        target.selectView = null;
    }
}
