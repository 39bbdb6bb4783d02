/*
 * Looks up the icon, the two text views and the base layout in a suggestion row, and stores them
 * on the holder. findRequiredViewAsType fails if a view is missing or has another type. unbind
 * nulls target before dropping each view, so it works only once and a second call throws.
 */
package com.video.downloader.allvideodownloader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AutoCompleteAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {
  public AutoCompleteAdapter.SuggestionViewHolder target;

  public AutoCompleteAdapter$SuggestionViewHolder_ViewBinding(
      AutoCompleteAdapter.SuggestionViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, 2131296548, "field 'itemTitle'", TextView.class);
    target.textUrl = Utils.findRequiredViewAsType(source, 2131296826, "field 'textUrl'", TextView.class);
    target.base = Utils.findRequiredViewAsType(source, 2131296357, "field 'base'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AutoCompleteAdapter.SuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.itemTitle = null;
    target.textUrl = null;
    target.base = null;
  }
}
