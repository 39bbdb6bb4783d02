/*
 * Attaches the nested RecyclerView of the speed-dial row to its holder, looking it up by id in the
 * row view, and clears that reference again on unbind.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class AppStartFragment$HistoryItemAdapter$VideosViewHolder_ViewBinding implements Unbinder {
    public AppStartFragment.HistoryItemAdapter.VideosViewHolder target;

    public AppStartFragment$HistoryItemAdapter$VideosViewHolder_ViewBinding(AppStartFragment.HistoryItemAdapter.VideosViewHolder target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppStartFragment.HistoryItemAdapter.VideosViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // The stored target is dropped before the field is cleared, so a repeated unbind hits
            // the null check above and throws instead of running twice.
            this.target = null;
            target.recycler = null;
        }
    }
}
