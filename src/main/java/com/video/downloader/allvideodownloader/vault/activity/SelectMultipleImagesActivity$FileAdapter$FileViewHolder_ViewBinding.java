/*
 * Copies the name, count and image views of one list row from the given source view onto the row
 * holder, and unbind later clears them again. The holder's fields are only set after this
 * constructor runs, and unbind may be called just once per binding.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class SelectMultipleImagesActivity$FileAdapter$FileViewHolder_ViewBinding implements Unbinder {
  public SelectMultipleImagesActivity.FileAdapter.FileViewHolder target;

  public SelectMultipleImagesActivity$FileAdapter$FileViewHolder_ViewBinding(SelectMultipleImagesActivity.FileAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing from source or the view is of
    // another type, so a row view without these three views fails here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectMultipleImagesActivity.FileAdapter.FileViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.image = null;
  }
}
