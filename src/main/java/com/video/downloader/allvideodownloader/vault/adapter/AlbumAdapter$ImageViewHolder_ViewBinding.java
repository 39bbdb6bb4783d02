/*
 * Connects an AlbumAdapter.ImageViewHolder to its cell: the constructor looks up the image, play
 * button and selection overlay views by id and assigns them to the holder, and unbind releases
 * them.
 */
package com.video.downloader.allvideodownloader.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.downloader.allvideodownloader.R;

public class AlbumAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    public AlbumAdapter.ImageViewHolder target;

    /**
     * Utils.findRequiredViewAsType fails with a message naming the field when a view id is missing
     * or has another type.
     */
    public AlbumAdapter$ImageViewHolder_ViewBinding(AlbumAdapter.ImageViewHolder imageViewHolder, View view) {
        this.target = imageViewHolder;
        imageViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewHolder.playVideoView = Utils.findRequiredViewAsType(view, R.id.play_button, "field 'playVideoView'", ImageView.class);
        imageViewHolder.selectView = Utils.findRequiredViewAsType(view, R.id.select_view, "field 'selectView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AlbumAdapter.ImageViewHolder imageViewHolder = this.target;
        if (imageViewHolder != null) {
            this.target = null;
            imageViewHolder.imageView = null;
            imageViewHolder.playVideoView = null;
            imageViewHolder.selectView = null;
            return;
        }
        // Reached on a second unbind, after target was already nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
