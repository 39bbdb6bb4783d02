/*
 * Loads a compound button's drawable and tint from XML attributes, and keeps a tint list and tint
 * mode that it reapplies to the button's current drawable. loadFromAttributes takes the drawable
 * from buttonCompat, falling back to android:button, and routes the tint attributes through
 * CompoundButtonCompat. The two mHas flags record whether a tint list or mode was ever set, so a
 * null tint still counts as set. applyButtonTint reads those flags each time the setters or
 * toggleRefresh call it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * A helper class that applies the button drawable and button tint attributes to a compound button.
 */
public class CompoundButtonHelper {
    public final CompoundButton mView;

    public ColorStateList mButtonTintList = null;
    public PorterDuff.Mode mButtonTintMode = null;
    /**
     * True once setButtonTintList runs, even with null, so applyButtonTint applies a cleared tint
     * rather than skipping it.
     */
    public boolean mHasButtonTintList = false;
    public boolean mHasButtonTintMode = false;
    /**
     * Starts false, so the first toggleRefresh applies the tint; calls 1, 2 and 3 then apply,
     * skip, apply.
     */
    public boolean mSkipNextApply;

    public CompoundButtonHelper(CompoundButton view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(
                attrs, R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            boolean buttonDrawableLoaded = false;
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int resourceId = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                // A zero id means the attribute held no resource reference, so the android:button
                // fallback is tried instead.
                if (resourceId != 0) {
                    try {
                        mView.setButtonDrawable(AppCompatResources.getDrawable(mView.getContext(),
                                resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fall back to android:button below
                    }
                }
            }

            if (!buttonDrawableLoaded && a.hasValue(R.styleable.CompoundButton_android_button)) {
                int resourceId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    mView.setButtonDrawable(AppCompatResources.getDrawable(mView.getContext(),
                            resourceId));
                }
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(mView,
                        a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // An unrecognised mode value, including the -1 default, parses to the null
                // fallback.
                CompoundButtonCompat.setButtonTintMode(mView, DrawableUtils.parseTintMode(
                        a.getInt(R.styleable.CompoundButton_buttonTintMode, -1),
                        null));
            }
        } finally {
            // Runs in finally so the TypedArray is recycled even if the android:button drawable
            // lookup throws.
            a.recycle();
        }
    }

    public ColorStateList getButtonTintList() {
        return mButtonTintList;
    }

    public void setButtonTintList(ColorStateList tint) {
        mButtonTintList = tint;
        mHasButtonTintList = true;

        applyButtonTint();
    }

    /**
     * Applies the tint on every second call.
     */
    public void toggleRefresh() {
        if (mSkipNextApply) {
            mSkipNextApply = false;
        } else {
            mSkipNextApply = true;
            applyButtonTint();
        }
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        mButtonTintMode = tintMode;
        mHasButtonTintMode = true;

        applyButtonTint();
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(mView);

        if (buttonDrawable != null && (mHasButtonTintList || mHasButtonTintMode)) {
            // Wrapping and mutating gives this button its own drawable state, so the tint does not
            // spread to other views sharing the same drawable resource.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (mHasButtonTintList) {
                DrawableCompat.setTintList(buttonDrawable, mButtonTintList);
            }
            if (mHasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, mButtonTintMode);
            }

            // The drawable (or one of its children) may not have been
            // stateful before applying the tint, so let's try again.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(mView.getDrawableState());
            }
            mView.setButtonDrawable(buttonDrawable);
        }
    }

    public int compoundPaddingWidth(int width) {
        // Below API 17 the button drawable's intrinsic width is added, e.g. width 10 with a
        // 32-pixel drawable gives 42; on newer versions the width comes back unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(mView);
            if (buttonDrawable != null) {
                width += buttonDrawable.getIntrinsicWidth();
            }
        }
        return width;
    }
}
