/*
 * Once the animator it listens to finishes, it swaps the root layout's background and tints the
 * fab_enter view. It also gives fab_enter a repeating vertical bounce and fades in the title and
 * permdesc views. The start, cancel and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.R;

public class TitleAnimationListener implements Animator.AnimatorListener {
    public final ActivityHolder host;

    public TitleAnimationListener(ActivityHolder host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.host.screen.rootLayout.setBackgroundResource(2131230901);
        // Type 1 is Animation.RELATIVE_TO_SELF, so Y moves from -0.08 of the view's own height to
        // 0. A view 100 px tall starts 8 px above its place.
        Animation fab_anime = new TranslateAnimation(0, 0, 0, 0, 1, -0.08f, 1, 0);
        fab_anime.setDuration(200);
        // A repeat count of 6 with REVERSE gives 7 passes of 200 ms, about 1.4 s in all. The odd
        // number of passes ends on a downward pass, back at rest.
        fab_anime.setRepeatCount(6);
        fab_anime.setRepeatMode(Animation.REVERSE);
        fab_anime.setInterpolator(new AccelerateInterpolator());
        host.screen.activity.findViewById(R.id.fab_enter).setAnimation(fab_anime);
        ((ImageView) host.screen.activity.findViewById(R.id.fab_enter)).setColorFilter(ContextCompat.getColor(host.screen.activity.getApplicationContext(), 2131099895));
        // Only alpha is animated, toward 1, so the fade shows only if these views were less than
        // fully opaque before.
        host.screen.activity.findViewById(R.id.title).animate().alpha(1.0f).setDuration(300);
        host.screen.activity.findViewById(R.id.permdesc).animate().alpha(1.0f).setDuration(300);
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
