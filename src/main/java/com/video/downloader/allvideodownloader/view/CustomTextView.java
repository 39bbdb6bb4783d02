package com.video.downloader.allvideodownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.CustomFontHelper;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the view keeps its default font.
        if (isInEditMode()) {
            return;
        }
        CustomFontHelper.applyAttributes(this, context, attrs);
    }
}
