/*
 * The grid starts with a single column. setNumColumns changes the span count of the same layout
 * manager, so the adapter stays in place.
 */
package com.video.downloader.allvideodownloader.vault.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a grid whose column count the screen sets with setNumColumns.
 */
public class AutoFitRecyclerView extends RecyclerView {
    /**
     * The manager set in the constructor, kept so callers can reach the grid directly.
     */
    public GridLayoutManager gridLayoutManager;

    public AutoFitRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One column until setNumColumns is first called.
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    public void setNumColumns(int columns) {
        gridLayoutManager.setSpanCount(columns);
    }
}
