package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    public boolean isVisible(View view) {
        return (view.getVisibility() == View.VISIBLE);
    }

    /**
     * The item count comes from b(), the name the pickers' adapters override; the grids override
     * getItemCount itself.
     */
    @Override
    public int getItemCount() {
        return b();
    }

    public int b() {
        return 0;
    }

    /**
     * Redraws every row.
     */
    public void e() {
        notifyDataSetChanged();
    }
}
