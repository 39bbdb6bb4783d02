package com.video.downloader.allvideodownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.FontUtils;

/**
 * A Button that applies the custom font attributes given in xml.
 */
public class CustomButton extends Button {


    /**
     * instantiates a new custom Button.
     *
     * @param context Context of your activity
     */
    public CustomButton(final Context context) {
        // No xml attributes are given here, so no custom font is applied.
        super(context);
    }

    /**
     * instantiates a new custom Button.
     *
     * @param context Context of your activity
     * @param attrs   attribute value from xml
     */
    public CustomButton(final Context context,
                        final AttributeSet attrs) {
        super(context, attrs);
        // Applied after super so the font attributes from xml override the default typeface.
        FontUtils.applyFont(this, context, attrs);
    }

    /**
     * instantiates a new custom Button.
     *
     * @param context  Context of your activity
     * @param attrs    attribute value from xml
     * @param defStyle style attribute value
     */
    public CustomButton(final Context context,
                        final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.applyFont(this, context, attrs);
    }

}
