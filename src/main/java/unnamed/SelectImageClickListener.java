/*
 * Click handler that toggles an image's selection in the adapter's selection tracker and enters
 * selection mode first when the adapter is not in select-all state. It then updates the row's
 * selection view and padding, plus the activity's action-mode title and menu title.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.SelectImageActivity;

public class SelectImageClickListener implements View.OnClickListener {
    public final SelectImageActivity.SelectImageAdapter.SelectImageViewHolder holder;
    public final SelectImageActivity.SelectImageAdapter adapter;

    public SelectImageClickListener(SelectImageActivity.SelectImageAdapter.SelectImageViewHolder holder, SelectImageActivity.SelectImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position, such as RecyclerView's NO_POSITION of -1, means the row is not
        // bound to an item, so there is nothing to toggle.
        if (position < 0) return;

        if (!SelectImageActivity.SelectImageAdapter.isSelectAll(this.holder.outer)) {
            SelectImageActivity.SelectImageAdapter.getActivityRef(this.holder.outer).get().toggleSelectionMode();
        }
        if (SelectImageActivity.SelectImageAdapter.getSelectionTracker(this.holder.outer).isSelected(position)) {
            SelectImageActivity.SelectImageAdapter.getSelectionTracker(this.holder.outer).setSelected(position, false);
            holder.selectView.setVisibility(View.GONE);
            holder.image.setPadding(0, 0, 0, 0);
        } else {
            SelectImageActivity.SelectImageAdapter.getSelectionTracker(this.holder.outer).setSelected(position, true);
            holder.selectView.setVisibility(View.VISIBLE);
            // Selected rows are inset by 30 pixels on each side, and deselecting restores zero
            // padding.
            holder.image.setPadding(30, 30, 30, 30);
        }
        // The count is taken after this toggle, so three selected images give the title "3
        // Selected".
        SelectImageActivity.SelectImageAdapter.getActivityRef(this.holder.outer).get().setActionModeTitle(SelectImageActivity.SelectImageAdapter.getSelectionTracker(this.holder.outer).getSelectedCount() + " Selected");
        // Passes true only when every file is selected, for example 5 of 5, and false for 4 of 5.
        SelectImageActivity.SelectImageAdapter.getActivityRef(this.holder.outer).get().updateMenuTitle(SelectImageActivity.SelectImageAdapter.getSelectionTracker(this.holder.outer).getSelectedCount() == SelectImageActivity.SelectImageAdapter.getFiles(this.holder.outer).length);
    }
}
