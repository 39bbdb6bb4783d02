/*
 * Base RecyclerView adapter that adds one helper, which returns true only when a view's visibility
 * is exactly VISIBLE.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isVisible(View view) {
        return (view.getVisibility() == View.VISIBLE);
    }
}
