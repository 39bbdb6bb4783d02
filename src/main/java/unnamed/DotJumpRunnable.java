package unnamed;

import com.app.view.DottedProgressBar;

/**
 * One animation step of a DottedProgressBar: the active dot moves one dot down the first column
 * and the reverse dot one dot up the second, each starting over at its end. The step posts itself
 * again after the bar's jumping speed.
 */
public class DotJumpRunnable implements Runnable {

    private final DottedProgressBar bar;

    public DotJumpRunnable(DottedProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        int dotCount = DottedProgressBar.getDotCount(bar);
        int active = DottedProgressBar.getActiveDotIndex(bar) + 1;
        DottedProgressBar.setActiveDotIndex(bar, active >= dotCount ? 0 : active);
        int reverse = DottedProgressBar.getReverseDotIndex(bar) - 1;
        DottedProgressBar.setReverseDotIndex(bar, reverse < 0 ? dotCount : reverse);
        bar.invalidate();
        DottedProgressBar.getJumpHandler(bar).postDelayed(DottedProgressBar.getJumpRunnable(bar),
                DottedProgressBar.getJumpingSpeed(bar));
    }
}
