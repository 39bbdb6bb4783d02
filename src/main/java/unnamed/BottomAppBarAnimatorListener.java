/*
 * Runs a follow-up step on a BottomAppBar once an animation finishes normally. At the end, the
 * stored action menu view, mode and flag are handed to BottomAppBar.a. A cancel sets a flag that
 * suppresses this step, because Animator calls onAnimationCancel before onAnimationEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * This class never resets the flag, so after one cancel the instance stays suppressed; attach
     * a fresh listener for each animation.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final int mode;
    public final boolean flag;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int mode, boolean flag) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.mode = mode;
        this.flag = flag;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // A cancelled animation still delivers onAnimationEnd, so this check is the only thing
        // that keeps the step from running then.
        if (!this.cancelled) {
            BottomAppBar.a(this.bottomAppBar, this.actionMenuView, this.mode, this.flag);
        }
    }
}
