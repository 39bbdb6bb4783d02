/*
 * Button that sets the Roboto Medium font from the app's assets, except in the layout editor, and
 * always reports itself as focused.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.FontUtils;

public class CustomMediumButton extends Button {


    public CustomMediumButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        FontUtils.applyAssetFont(this,"fonts/roboto_medium.ttf",context);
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
     * Always true whatever the real focus; the overrides above forward only focus gains, so the
     * superclass never sees a loss.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
