/*
 * Copies the chip group from a chip row's view into a ChipViewHolder when it is built, and clears
 * it on unbind. Because unbind nulls target first, a second unbind call throws
 * IllegalStateException.
 */
package com.video.downloader.allvideodownloader.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

public class AutoCompleteAdapter$ChipViewHolder_ViewBinding implements Unbinder {
  public AutoCompleteAdapter.ChipViewHolder target;

  public AutoCompleteAdapter$ChipViewHolder_ViewBinding(AutoCompleteAdapter.ChipViewHolder target,
      View source) {
    this.target = target;

    target.chipgroup = Utils.findRequiredViewAsType(source, 2131296413, "field 'chipgroup'", ChipGroup.class);
  }

  @Override
  public void unbind() {
    AutoCompleteAdapter.ChipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipgroup = null;
  }
}
