/*
 * Smooth-scrolls a grid laid out by MGridLayoutManager. It keeps LinearSmoothScroller's targeting
 * but moves at 10 ms per inch instead of the base class's 25, so scrolls run 2.5 times faster.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.video.downloader.allvideodownloader.vault.helper.MGridLayoutManager;

public class GridSmoothScroller extends LinearSmoothScroller {
    public final MGridLayoutManager layoutManager;

    public GridSmoothScroller(MGridLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The value falls as density rises: 10/160 = 0.0625 at 160 dpi, 10/480 ≈ 0.021 at 480 dpi.
        return 10.0f / displayMetrics.densityDpi;
    }
}
