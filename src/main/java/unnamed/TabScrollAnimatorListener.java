/*
 * Drives horizontal scrolling of a TabLayout from a ValueAnimator: on each frame, x is set to the
 * animated value and y to 0.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollAnimatorListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; a float
        // animator would throw ClassCastException here.
        this.tabLayout.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
    }
}
