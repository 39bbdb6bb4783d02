/*
 * Fills the seven bound view fields of a SearchFragment from a root view and clears them again.
 * The constructor looks up each id in source and casts it to the field's type, throwing if a view
 * is missing or of the wrong type, so the layout must hold all seven. unbind drops the stored
 * target, then nulls every field.
 */
package com.video.downloader.allvideodownloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the lookup fails.
        target.searchSuggestionRecycler = Utils.findRequiredViewAsType(source, R.id.searchSuggestionRecycler, "field 'searchSuggestionRecycler'", RecyclerView.class);
        target.getUrl = Utils.findRequiredViewAsType(source, R.id.getUrl, "field 'getUrl'", AppCompatAutoCompleteTextView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchUi = Utils.findRequiredViewAsType(source, R.id.searchUi, "field 'searchUi'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // target is nulled right after this check, so any second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchSuggestionRecycler = null;
        target.getUrl = null;
        target.clear = null;
        target.action = null;
        target.back = null;
        target.toolbar = null;
        target.searchUi = null;
    }
}
