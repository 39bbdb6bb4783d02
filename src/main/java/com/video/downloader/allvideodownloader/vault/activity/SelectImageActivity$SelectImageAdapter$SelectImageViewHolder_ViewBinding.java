/*
 * Looks up the three views of one grid cell by id inside the inflated item view and assigns them
 * to the holder's fields. It fails fast if any view is missing or has the wrong type; unbind nulls
 * those fields and throws if called a second time on the same binding.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.downloader.allvideodownloader.R;

public class SelectImageActivity$SelectImageAdapter$SelectImageViewHolder_ViewBinding implements Unbinder {
  public SelectImageActivity.SelectImageAdapter.SelectImageViewHolder target;

  public SelectImageActivity$SelectImageAdapter$SelectImageViewHolder_ViewBinding(SelectImageActivity.SelectImageAdapter.SelectImageViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'image'", ImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", ImageView.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectImageActivity.SelectImageAdapter.SelectImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.image = null;
    target.selectView = null;
    target.base = null;
  }
}
