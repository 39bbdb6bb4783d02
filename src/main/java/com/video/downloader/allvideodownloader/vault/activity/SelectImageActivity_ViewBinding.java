/*
 * Binds the activity's toolbar, auto-fitting grid, footer and confirm button to views located by
 * id under the given root, throwing if any required view is missing or has the wrong type. unbind
 * reverses this by nulling the four fields. It refuses to run twice because the first call clears
 * the target reference.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

public class SelectImageActivity_ViewBinding implements Unbinder {
  public SelectImageActivity target;

  public SelectImageActivity_ViewBinding(SelectImageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", AutoFitRecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    // The confirm button is a MaterialButton with the id card_view, the same id that onClick in
    // the activity tests for.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    SelectImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.footerView = null;
    target.mCardView = null;
  }
}
