/*
 * Binds the fragment's list and title views from its root view by id, failing if either is absent.
 * unbind releases them only once; a second call throws because the stored fragment reference is
 * cleared first.
 */
package com.video.downloader.allvideodownloader.vault.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImagesFragment_ViewBinding implements Unbinder {
    public ImagesFragment fragment;

    public ImagesFragment_ViewBinding(ImagesFragment target, View source) {
        this.fragment = target;
        // The list id comes from the app's resources, while the title id comes from the library's.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.video.downloader.allvideodownloader.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ImagesFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.mRecyclerView = null;
        target.title = null;
    }
}
