package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The vault grid's scroll listener; scrolling needs no extra handling.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
}
