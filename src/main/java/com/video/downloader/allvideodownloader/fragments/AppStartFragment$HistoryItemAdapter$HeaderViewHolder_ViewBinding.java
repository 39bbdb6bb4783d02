/*
 * Binds a history header row's two views, the text that opens history and the icon that deletes
 * it, onto its holder by looking each required id up in the row view, and releases them again on
 * unbind. A missing id or a view of the wrong type fails when the binding is built, not later.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class AppStartFragment$HistoryItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public AppStartFragment.HistoryItemAdapter.HeaderViewHolder target;

    public AppStartFragment$HistoryItemAdapter$HeaderViewHolder_ViewBinding(AppStartFragment.HistoryItemAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        target.goHistory = Utils.findRequiredViewAsType(source, R.id.go_history, "field 'goHistory'", TextView.class);
        target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.del_history, "field 'deleteHistory'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppStartFragment.HistoryItemAdapter.HeaderViewHolder target = this.target;
        // The first unbind nulls the stored target, so a second call lands here and throws; each
        // binding can be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.goHistory = null;
            target.deleteHistory = null;
        }
    }
}
