/*
 * Copies the toolbar, progress bar and list views from the given source view onto the activity,
 * and unbind later clears them again. These fields are only set after the constructor has run, and
 * unbind may be called just once.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class SelectMultipleImagesActivity_ViewBinding implements Unbinder {
  public SelectMultipleImagesActivity target;

  public SelectMultipleImagesActivity_ViewBinding(SelectMultipleImagesActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, so
    // a content view without these three views fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMultipleImagesActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
  }
}
