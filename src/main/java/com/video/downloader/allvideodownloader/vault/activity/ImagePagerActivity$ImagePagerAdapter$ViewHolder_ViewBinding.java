/*
 * Wires the three views of one pager page into ImagePagerActivity's ViewHolder: the constructor
 * looks each one up in the inflated page by id and casts it, failing if it is absent, and unbind
 * clears them again.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class ImagePagerActivity$ImagePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ImagePagerActivity.ImagePagerAdapter.ViewHolder target;

  public ImagePagerActivity$ImagePagerAdapter$ViewHolder_ViewBinding(
      ImagePagerActivity.ImagePagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field \'imageView\'", ImageView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.play_video_layout, "field \'playLayout\'", LinearLayout.class);
    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.play_video_icon, "field \'playVideoView\'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity.ImagePagerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playLayout = null;
    target.playVideoView = null;
  }
}
