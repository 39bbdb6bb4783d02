/*
 * Shows vault MediaItems as a grid of thumbnails with multi-select. Selection lives in
 * selectedPositions, keyed by adapter position. The holder's click and long-press handlers edit
 * that set, update the cell's overlays, report to SelectionListener, and set inSelectionMode to
 * whether the set is non-empty. Outside selection mode, a tap opens ImagePagerActivity on the
 * item's album and position, and the play button reports onItemOpened. setItems replaces the list
 * through a DiffUtil pass so only affected positions are redrawn.
 */
package com.video.downloader.allvideodownloader.vault.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaTypes;
import unnamed.ViewHolderAdapter;

public class AlbumAdapter extends ViewHolderAdapter {
    public static final String TAG = "AlbumAdapter";
    /**
     * Held weakly so the adapter does not keep the fragment reachable; it is read when a tap
     * starts the pager.
     */
    public WeakReference<Fragment> fragmentRef;
    public LayoutInflater inflater;
    public List<MediaItem> items;
    /**
     * Keys are adapter positions, not item ids, and every value is 1; only presence matters, so
     * indexOfKey tells whether a cell is selected.
     */
    public SparseIntArray selectedPositions;
    /**
     * The same selection under the name the unhide confirmation (UnlockAlbumClickListener) reads.
     */
    public SparseIntArray selectedItems;
    public SelectionListener listener;
    /**
     * While true, taps toggle selection instead of opening items.
     */
    public boolean inSelectionMode = false;

    /**
     * Receives the item behind a cell when that cell is selected, deselected or opened through its
     * play button.
     */
    public interface SelectionListener {
        void onItemDeselected(MediaItem mediaItem);

        void onItemOpened(MediaItem mediaItem);

        void onItemSelected(MediaItem mediaItem);
    }

    /**
     * The fragment must have a context at this point, since the inflater is built from it; items
     * starts empty and setItems fills it.
     */
    public AlbumAdapter(Fragment fragment, SelectionListener selectionListener) {
        this.selectedPositions = new SparseIntArray();
        this.selectedItems = this.selectedPositions;
        this.fragmentRef = new WeakReference<>(fragment);
        this.listener = selectionListener;
        this.inflater = LayoutInflater.from(this.fragmentRef.get().getContext());
        this.items = new ArrayList();
    }

    /**
     * Every cell uses the same layout; attachToRoot is false because RecyclerView attaches the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(this.inflater.inflate(2131492954, parent, false));
    }

    /**
     * Redraws every cell, e.g. after the selection was cleared.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Empties the selection only; inSelectionMode and the drawn overlays stay as they are until
     * refresh or a rebind.
     */
    public void clearSelection() {
        this.selectedPositions.clear();
    }

    public int getSelectedCount() {
        return this.selectedPositions.size();
    }

    /**
     * Marks every position from 0 to getItemCount()-1 and enters selection mode without redrawing;
     * for example, with 3 items the keys become 0, 1 and 2.
     */
    public void selectAll() {
        this.selectedPositions.clear();
        for (int i = 0; i < getItemCount(); i++) {
            this.selectedPositions.put(i, 1);
        }
        this.inSelectionMode = true;
    }

    /**
     * Removes the keys in the current item range and leaves selection mode; like selectAll, it
     * triggers no redraw.
     */
    public void deselectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            this.selectedPositions.delete(i);
        }
        this.inSelectionMode = false;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Bounds-checked lookup: returns null for a missing or empty list, for -1
     * (RecyclerView.NO_POSITION) and for positions past the end.
     */
    public MediaItem getItem(int position) {
        List<MediaItem> list = this.items;
        if (list == null || list.isEmpty() || position == -1 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * No bounds check, so an out-of-range position throws from List.get; the holder's handlers
     * reach it through getItemAt.
     */
    public final MediaItem getItemUnchecked(int position) {
        List<MediaItem> list = this.items;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Resets both overlays from selectedPositions on every bind so a recycled cell does not keep
     * another item's state. A selected cell hides the play button; an unselected one shows it only
     * for videos.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int idx) {
        if (holder != null && (holder instanceof ImageViewHolder)) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            MediaItem item = getItem(idx);
            if (item != null) {
                if (this.selectedPositions.indexOfKey(idx) > -1) {
                    imageViewHolder.playVideoView.setVisibility(View.GONE);
                    imageViewHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.playVideoView
                            .setVisibility(MediaTypes.isVideo(item.path) ? View.VISIBLE : View.GONE);
                    imageViewHolder.selectView.setVisibility(View.GONE);
                }
                bindThumbnail(item, imageViewHolder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        List<MediaItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * Videos and images load a thumbnail of the item, each type with its own drawable resource.
     * Audio, text, archive, spreadsheet and APK files all get the same icon, and other types load
     * nothing. Nothing is loaded at all while DownloadApp.skipThumbnails is set.
     */
    public final void bindThumbnail(MediaItem item, ImageView imageView) {
        if (!DownloadApp.skipThumbnails) {
            if (MediaTypes.isVideo(item.path)) {
                ImageLoader.loadThumbnail(item, 2131231073, imageView);
            } else if (MediaTypes.isImage(item.path)) {
                ImageLoader.loadThumbnail(item, 2131230966, imageView);
            } else if (MediaTypes.isAudio(item.path)) {
                ImageLoader.loadIcon(2131230957, imageView);
            } else if (MediaTypes.isText(item.path)) {
                ImageLoader.loadIcon(2131230957, imageView);
            } else if (MediaTypes.isArchive(item.path)) {
                ImageLoader.loadIcon(2131230957, imageView);
            } else if (MediaTypes.isSpreadsheet(item.path)) {
                ImageLoader.loadIcon(2131230957, imageView);
            } else if (MediaTypes.isApk(item.path)) {
                ImageLoader.loadIcon(2131230957, imageView);
            }
        }
    }

    /**
     * The diff is computed against the current list before it changes, then items is cleared and
     * refilled in place. newItems must not be the same list object as items, or clear() would
     * empty both and the adapter would end up with no items.
     */
    public void setItems(List<MediaItem> newItems) {
        DiffUtil.calculateDiff(new DiffCallback(newItems, this.items))
            .dispatchUpdatesTo(this);
        this.items.clear();
        this.items.addAll(newItems);
    }

    /**
     * Handles taps and long presses on the thumbnail and taps on the play button, reading and
     * changing the outer adapter's selection state.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.play_button)
        public ImageView playVideoView;
        @BindView(R.id.select_view)
        public RelativeLayout selectView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener calls below, since the view fields are null until
            // bound.
            ButterKnife.bind(this, itemView);
            this.imageView.setOnClickListener(this);
            this.imageView.setOnLongClickListener(this);
            this.playVideoView.setOnClickListener(this);
        }

        /**
         * Uses getAdapterPosition, which is -1 while the adapter is mid-update; such taps are
         * ignored.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.imageView) {
                int position = getAdapterPosition();
                if (position >= 0) {
                    // image click
                    if (inSelectionMode) {
                        // in selection mode
                        if (selectedPositions.indexOfKey(position) < 0) {
                            // Tap on an unselected cell in selection mode: add it and swap the
                            // play button for the overlay.
                            selectedPositions.put(position, 1);
                            playVideoView.setVisibility(View.GONE);
                            selectView.setVisibility(View.VISIBLE);
                            listener.onItemSelected(AlbumAdapter.getItemAt(AlbumAdapter.this, position));

                            Logger.tag(AlbumAdapter.getTag())
                                .log(": click selected " + selectedPositions.size());

                            // Recomputed after each toggle; for example, deselecting the only
                            // selected item leaves size 0 and ends selection mode.
                            if (selectedPositions.size() > 0) {
                                inSelectionMode = true;
                            } else {
                                inSelectionMode = false;
                            }

                        } else {
                            // Tap on a selected cell: remove it and restore the play button for
                            // videos.
                            selectedPositions.delete(position);
                            playVideoView.setVisibility(MediaTypes.isVideo(getItem(position).path) ? View.VISIBLE : View.GONE);
                            selectView.setVisibility(View.GONE);
                            listener.onItemDeselected(AlbumAdapter.getItemAt(AlbumAdapter.this, position));

                            Logger.tag(AlbumAdapter.getTag())
                                .log(": click unselected " + selectedPositions.size());

                            if (selectedPositions.size() > 0) {
                                inSelectionMode = true;
                            } else {
                                inSelectionMode = false;
                            }

                        }
                    } else {
                        // not in selection mode
                        MediaItem item = AlbumAdapter.this.getItem(position);
                        // The pager gets the album id and the tapped position; the Intent is built
                        // with the application context but started from the fragment.
                        if (item != null) {
                            ((Fragment) AlbumAdapter.getFragmentRef(AlbumAdapter.this).get())
                                .startActivity(new Intent(DownloadApp.getAppContext(), ImagePagerActivity.class)
                                    .putExtra("album", item.albumId)
                                    .putExtra("position", position));
                        }
                    }
                } else {
                    return;
                }
            } else if (id == R.id.play_button) {
                int position = getAdapterPosition();
                if (position >= 0) {
                    // play button clicked
                    if (!inSelectionMode) {
                        // The play button reports opens only outside selection mode; during
                        // selection it does nothing.
                        listener.onItemOpened(AlbumAdapter.getItemAt(AlbumAdapter.this, position));
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        /**
         * Returns true for handled long presses so the view does not also deliver a click. In
         * selection mode it consumes the press without changing anything. Otherwise it toggles the
         * cell and, as with taps, sets the mode from the set's size, so a long press that selects
         * a cell starts selection mode.
         */
        @Override
        public boolean onLongClick(View view) {
            if (view.getId() != R.id.imageView) {
                return false;
            }
            int position = getAdapterPosition();
            if (position < 0) {
                return false;
            }
            if (inSelectionMode) {
                return true;
            }
            if (selectedPositions.indexOfKey(position) > 0) {
                selectedPositions.delete(position);
                selectView.setVisibility(View.GONE);
                playVideoView.setVisibility(MediaTypes.isVideo(getItem(position).path) ? View.VISIBLE : View.GONE);
                listener.onItemDeselected(AlbumAdapter.getItemAt(AlbumAdapter.this, position));

                Logger.tag(AlbumAdapter.getTag())
                    .log(": long click unselected " + selectedPositions.size());

            } else {
                selectedPositions.put(position, 1);
                selectView.setVisibility(View.VISIBLE);
                playVideoView.setVisibility(View.GONE);
                listener.onItemSelected(AlbumAdapter.getItemAt(AlbumAdapter.this, position));

                Logger.tag(AlbumAdapter.getTag())
                    .log(": long click selected " + selectedPositions.size());

            }

            if (selectedPositions.size() > 0) {
                inSelectionMode = true;
            } else {
                inSelectionMode = false;
            }

            return true;
        }
    }

    /**
     * Compares the adapter's current list with the incoming one for setItems.
     */
    public class DiffCallback extends DiffUtil.Callback {
        public List<MediaItem> newItems;
        public List<MediaItem> oldItems;

        public DiffCallback(List<MediaItem> newItems, List<MediaItem> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        // size of the old list
        @Override
        public int getOldListSize() {
            List<MediaItem> list = this.oldItems;
            return list != null ? list.size() : 0;
        }

        // size of the new list
        @Override
        public int getNewListSize() {
            List<MediaItem> list = this.newItems;
            return list != null ? list.size() : 0;
        }

        // whether both positions hold the same item
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity follows MediaItem.compareTo: two items match when it returns 0.
            return this.newItems.get(newItemPosition).compareTo(this.oldItems.get(oldItemPosition)) == 0;
        }

        // whether both positions have the same contents
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Because this is always true, matched items are never reported as changed, and
            // DiffUtil emits only inserts, removals and moves.
            return true;
        }

        // change payload with the new id and name, or null if nothing changed
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            MediaItem oldItem = this.oldItems.get(oldItemPosition);
            MediaItem newItem = this.newItems.get(newItemPosition);
            Bundle bundle = new Bundle();
            if (newItem.id != oldItem.id) {
                bundle.putLong("id", newItem.id);
            }
            if (!newItem.name.equals(oldItem.name)) {
                bundle.putString("name", newItem.name);
            }
            if (bundle.size() == 0) {
                return null;
            }
            return bundle;
        }
    }

    /**
     * Static accessors through which the inner holder reads adapter state; getItemAt uses the
     * unchecked lookup.
     */
    public static MediaItem getItemAt(AlbumAdapter adapter, int position) {
        return adapter.getItemUnchecked(position);
    }

    public static String getTag() {
        return TAG;
    }

    public static WeakReference getFragmentRef(AlbumAdapter adapter) {
        return adapter.fragmentRef;
    }

}
