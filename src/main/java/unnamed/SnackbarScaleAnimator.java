/*
 * Update listener that applies the animator's current value as both the X and Y scale of the
 * snackbar's view, so the bar grows or shrinks evenly.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarScaleAnimator(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        float scale = (Float) animator.getAnimatedValue();
        snackbar.getView().setScaleX(scale);
        snackbar.getView().setScaleY(scale);
    }
}
