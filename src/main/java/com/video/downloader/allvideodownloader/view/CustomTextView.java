/*
 * A TextView that applies FontUtils font attributes from xml, except in the layout editor preview,
 * which keeps the default font.
 */
package com.video.downloader.allvideodownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontUtils;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        FontUtils.applyFont(this, context, attrs);
    }
}
