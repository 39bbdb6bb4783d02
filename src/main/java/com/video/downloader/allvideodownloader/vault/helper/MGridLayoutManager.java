/*
 * The column count is fixed at three. smoothScrollToPosition is replaced so that each call runs a
 * new GridSmoothScroller aimed at the requested position.
 */
package com.video.downloader.allvideodownloader.vault.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.GridSmoothScroller;

/**
 * Three-column grid whose smooth scrolls run at GridSmoothScroller's density-based speed.
 */
public class MGridLayoutManager extends GridLayoutManager {

    public MGridLayoutManager(Context context) {
        super(context, 3);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is not passed on; only the target position reaches the scroller.
        GridSmoothScroller scroller = new GridSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
