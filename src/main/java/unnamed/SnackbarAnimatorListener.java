/*
 * Animator listener for a snackbar animation. At the start it calls b(0, 180) on the object that
 * BaseTransientBottomBar.c returns for the snackbar. At the end it passes the stored event to the
 * snackbar's d method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;
    public final int event;

    public SnackbarAnimatorListener(BaseTransientBottomBar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.d(event);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        BaseTransientBottomBar.c(snackbar).b(0, 180);
    }
}
