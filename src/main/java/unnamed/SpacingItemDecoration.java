/*
 * A RecyclerView decoration that insets each item by a fixed pixel amount on all four sides.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space around every item of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbours add up, so a spacing of 8 px puts 16 px between adjacent items but
        // only 8 px at the list's edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
