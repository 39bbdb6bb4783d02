/*
 * Connects ImagePagerActivity's toolbar, bottom control bar and ViewPager to the views in its
 * layout: the constructor finds each required view by id with a type check, and unbind nulls the
 * fields.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  public ImagePagerActivity target;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field \'bottomLayout\'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field \'mViewPager\'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolbar\'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
