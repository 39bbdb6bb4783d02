/*
 * Attaches the five views of one history row to its holder: the leading icon, the title text, the
 * address text, the delete icon and the clickable container. It then clears them all on unbind, so
 * the holder stops referencing the row's views.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class AppStartFragment$HistoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AppStartFragment.HistoryItemAdapter.ViewHolder target;

    public AppStartFragment$HistoryItemAdapter$ViewHolder_ViewBinding(AppStartFragment.HistoryItemAdapter.ViewHolder target, View source) {
        // The target is kept so unbind can reach the same holder later. Each lookup below throws
        // if the row layout lacks the id or holds a view of another type.
        this.target = target;
        target.navIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'navIcon'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.textUrl = Utils.findRequiredViewAsType(source, R.id.text_url, "field 'textUrl'", TextView.class);
        target.delIcon = Utils.findRequiredViewAsType(source, R.id.del_icon, "field 'delIcon'", ImageView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.main_relative, "field 'relative'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AppStartFragment.HistoryItemAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls the stored target and the
        // fields are cleared only on that first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.navIcon = null;
            target.itemTitle = null;
            target.textUrl = null;
            target.delIcon = null;
            target.relative = null;
        }
    }
}
