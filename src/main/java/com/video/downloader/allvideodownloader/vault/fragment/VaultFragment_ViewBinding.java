/*
 * Butter Knife binding for VaultFragment. The constructor looks up eleven views by id in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those same fields back
 * to null. Both depend on the ids matching the layout that onCreateView inflates.
 */
package com.video.downloader.allvideodownloader.vault.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.rm3l.maoni.R;

public class VaultFragment_ViewBinding implements Unbinder {
  public VaultFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type; the quoted field
   * name is used in that error message.
   */
  public VaultFragment_ViewBinding(VaultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296705, "field 'mRecyclerView'", AutoFitRecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, 2131296474, "field 'emptyText'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, 2131296473, "field 'emptyImage'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, 2131296472, "field 'empty'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, 2131296331, "field 'add'", FloatingActionButton.class);
    target.setup = Utils.findRequiredViewAsType(source, 2131296771, "field 'setup'", LinearLayout.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", MaterialButton.class);
    target.vault_frame = Utils.findRequiredViewAsType(source, 2131296866, "field 'vault_frame'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, 2131296327, "field 'adContainer'", RelativeLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, 2131296773, "field 'shimmer'", ShimmerLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VaultFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before the fields are cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.emptyText = null;
    target.emptyImage = null;
    target.empty = null;
    target.add = null;
    target.setup = null;
    target.start = null;
    target.vault_frame = null;
    target.adContainer = null;
    target.shimmer = null;
    target.message = null;
  }
}
