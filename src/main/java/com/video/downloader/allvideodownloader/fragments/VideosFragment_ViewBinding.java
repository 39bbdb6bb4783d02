/*
 * Binds a VideosFragment's recycler, an AutoFitRecyclerView, and its toolbar from a root view, and
 * nulls them again on unbind. Both ids must be present with the right types or the constructor
 * throws.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import org.rm3l.maoni.R;

public class VideosFragment_ViewBinding implements Unbinder {
    public VideosFragment target;

    @UiThread
    public VideosFragment_ViewBinding(VideosFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", AutoFitRecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideosFragment target = this.target;
        // target is nulled right after this check, so any second unbind call throws
        // IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.toolbar = null;
    }
}
