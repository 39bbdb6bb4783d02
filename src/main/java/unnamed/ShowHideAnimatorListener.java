/*
 * Keeps animation bookkeeping on a tM instance. On start it calls F.a(0, show), then stores 2 and
 * the running animator. On end it stores 0, clears the animator and runs the optional callback.
 * The animator is cleared before the callback runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShowHideAnimatorListener extends AnimatorListenerAdapter {
    public final tM impl;
    public final boolean show;
    public final tM.e callback;

    public ShowHideAnimatorListener(tM impl, boolean show, tM.e callback) {
        this.impl = impl;
        this.show = show;
        this.callback = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        tM.a(this.impl, 0);
        tM.a(this.impl, (Animator) null);
        tM.e callback = this.callback;
        // The callback may be null; the bookkeeping at the end runs either way.
        if (callback != null) {
            callback.a();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.impl.F.a(0, this.show);
        tM.a(this.impl, 2);
        tM.a(this.impl, animator);
    }
}
