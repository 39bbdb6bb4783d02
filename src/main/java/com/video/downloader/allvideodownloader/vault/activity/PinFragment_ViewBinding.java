/*
 * Wires a PinFragment's view fields to views found by id under a given root, and later releases
 * them. The constructor fills all seven fields at once and fails if any id is absent or has the
 * wrong type; unbind clears them and can run only once per binding.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

public class PinFragment_ViewBinding implements Unbinder {
  public PinFragment target;

  public PinFragment_ViewBinding(PinFragment target, View source) {
    this.target = target;

    target.launcherIcon = Utils.findRequiredViewAsType(source, R.id.launcher_icon, "field 'launcherIcon'", ImageView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.aq_forgot_pin, "field 'forgetPassword'", ImageView.class);
    target.editPin = Utils.findRequiredViewAsType(source, R.id.editPin, "field 'editPin'", EditText.class);
    // The backspace field is looked up under the fingerprintImage id, so that layout view must be
    // an ImageView.
    target.backspace = Utils.findRequiredViewAsType(source, R.id.fingerprintImage, "field 'backspace'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutoFitRecyclerView.class);
    target.activitySetPin = Utils.findRequiredViewAsType(source, R.id.activity_set_pin, "field 'activitySetPin'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes a second unbind call hit the
    // exception above.
    this.target = null;

    target.launcherIcon = null;
    target.textMessage = null;
    target.forgetPassword = null;
    target.editPin = null;
    target.backspace = null;
    target.recyclerView = null;
    target.activitySetPin = null;
  }
}
