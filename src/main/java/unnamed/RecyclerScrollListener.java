package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The media grid's scroll listener; scrolling needs no extra handling.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}
