/*
 * Collects animations and starts them together with shared settings, using a started flag to
 * freeze configuration. Builder methods return this so calls can chain, and addAnimator and the
 * three setters change nothing while the flag is set. start copies the duration (when zero or
 * more), the interpolator and the shared update handler (when a listener is set) onto each
 * animator, then starts them in list order. cancel and reset clear the flag so the set can be
 * configured and started again.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimationSet {

    public final ArrayList<ViewAnimation> animators = new ArrayList<>();
    /**
     * -1 means no duration was set; start only copies values of zero or more, so otherwise each
     * animator keeps its own.
     */
    public long duration = -1;
    public AnimatorListener listener;
    public final AnimatorUpdateListener updateListener = new AnimationUpdateHandler(this);
    public boolean started;
    public Interpolator interpolator;

    public AnimationSet addAnimator(ViewAnimation animator) {
        // Once started, the call is ignored and the set is returned unchanged, so a chained call
        // still works but has no effect.
        if (started) {
            return this;
        }

        animators.add(animator);
        return this;
    }

    /**
     * Clears the flag without cancelling any animator, so a later start applies the settings and
     * starts every animator again.
     */
    public void reset() {
        started = false;
    }

    public void start() {
        if (started) {
            return;
        }

        for (ViewAnimation animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            if (listener != null) {
                animator.setUpdateListener(updateListener);
            }

            animator.start();

        }

        started = true;
    }

    public AnimationSet playSequentially(ViewAnimation anim1, ViewAnimation anim2) {

        animators.add(anim1);
        // The delay is read from anim1 when this is called, so a duration that start copies onto
        // anim1 later does not change it.
        anim2.setStartDelay(anim1.getDuration());
        animators.add(anim2);
        return this;
    }

    public void cancel() {
        if (!started) {
            return;
        }

        for (ViewAnimation animator : animators) {
            animator.cancel();
        }

        started = false;
    }

    public AnimationSet setDuration(long duration) {
        if (started) {
            return this;
        }

        this.duration = duration;
        return this;
    }

    public AnimationSet setInterpolator(Interpolator interpolator) {
        if (started) {
            return this;
        }
        this.interpolator = interpolator;
        return this;
    }

    public AnimationSet setListener(AnimatorListener listener) {
        if (started) {
            return this;
        }

        this.listener = listener;
        return this;
    }
}
