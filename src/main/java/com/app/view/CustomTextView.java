/*
 * TextView that, outside the layout editor, passes its XML attributes to FontUtils.applyFont to
 * set its font, and always reports itself as focused.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontUtils;

public class CustomTextView extends TextView {


    public CustomTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        FontUtils.applyFont(this,context,attrs);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * Always true whatever the real focus; the two overrides above pass only focus gains to the
     * superclass.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
