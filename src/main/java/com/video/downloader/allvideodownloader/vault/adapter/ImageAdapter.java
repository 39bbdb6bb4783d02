/*
 * Feeds a list of media items into a RecyclerView grid and tracks which cells the user has picked.
 * Each bound cell shows a play badge for video names, a selection overlay taken from the selection
 * helper, and a thumbnail chosen by media type. A tap on a thumbnail toggles the overlay, the
 * helper state and the position map, then reports the item to the listener; a tap on the play
 * badge opens the video player. Selection taps act only while selectionMode is true and long
 * presses only while it is false, and neither changes that flag.
 */
package com.video.downloader.allvideodownloader.vault.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.SelectionHelper;
import unnamed.ImageLoader;
import unnamed.AppPreferences;
import unnamed.ViewHolderAdapter;
import unnamed.MediaTypes;
import unnamed.MediaItem;

public class ImageAdapter extends ViewHolderAdapter {
    public Activity activity;
    public List<MediaItem> items;
    public SelectionListener listener;
    public SelectionHelper selectionHelper;
    public boolean selectionMode = false;
    public LayoutInflater inflater;
    /**
     * Positions picked by taps in selection mode are stored with the value 1. A missing key reads
     * back as -1, which onClick uses to tell a pick from an unpick.
     */
    public SparseIntArray selectedStates = new SparseIntArray();

    public interface SelectionListener {
        void onItemDeselected(MediaItem item);

        void onItemSelected(MediaItem item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid shows nothing until a list is assigned.
        List<MediaItem> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, read from the saved preference with 1 as the default.
        return AppPreferences.getInstance().getInt("prefsViewType", 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 and any other value all inflate the same layout into the same holder.
        if (viewType != 1) {
            if (viewType != 2) {
                return new ImageViewHolder(inflater.inflate(R.layout.vertical_grid_image_item, parent, false));
            }
            return new ImageViewHolder(inflater.inflate(R.layout.vertical_grid_image_item, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.vertical_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = getItem(position);
        if (item != null && (holder instanceof ImageViewHolder)) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.playVideoView.setVisibility(MediaTypes.isVideo(item.name) ? View.VISIBLE : View.GONE);
            // The overlay is reset from the helper on every bind, so a recycled holder shows the
            // selection state of its new position.
            imageViewHolder.selectView.setVisibility(this.selectionHelper.isSelected(position) ? View.VISIBLE : View.GONE);
            loadThumbnail(item, imageViewHolder.imageView);
        }
    }

    public ImageAdapter(WeakReference<Context> reference, SelectionListener listener) {
        // The referenced context must be an Activity, because it is cast here and later used to
        // start the player.
        this.activity = (Activity) reference.get();
        this.listener = listener;
        this.inflater = LayoutInflater.from(reference.get());
        this.selectionHelper = new SelectionHelper();
    }

    // Shows a placeholder drawable chosen by the item's media type.
    public final void loadThumbnail(MediaItem item, ImageView thumb) {
        // When thumbnails are turned off app-wide, nothing is loaded. Video and audio go through
        // loadItem with their own drawable, and the document-like types get the shared document
        // drawable. A name that matches none of the checks loads nothing.
        if (!DownloadApp.thumbnailsDisabled) {
            if (MediaTypes.isVideo(item.name)) {
                ImageLoader.loadItem(item, R.drawable.ic_movies_background, thumb);
            } else if (MediaTypes.isAudio(item.name)) {
                ImageLoader.loadItem(item, R.drawable.ic_music_bgnd, thumb);
            } else if (MediaTypes.isDocument(item.name)) {
                ImageLoader.loadDrawable(R.drawable.doc_bg, thumb);
            } else if (MediaTypes.isSpreadsheet(item.name)) {
                ImageLoader.loadDrawable(R.drawable.doc_bg, thumb);
            } else if (MediaTypes.isPresentation(item.name)) {
                ImageLoader.loadDrawable(R.drawable.doc_bg, thumb);
            } else if (MediaTypes.isText(item.name)) {
                ImageLoader.loadDrawable(R.drawable.doc_bg, thumb);
            } else if (MediaTypes.isPdf(item.name)) {
                ImageLoader.loadDrawable(R.drawable.doc_bg, thumb);
            }
        }
    }

    public final MediaItem getItem(int position) {
        List<MediaItem> list = this.items;
        // Only a null list yields null; when a list is set, the position is passed straight to
        // List.get.
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.photo_thumb)
        public ImageView imageView;
        @BindView(R.id.play_video)
        public ImageView playVideoView;
        @BindView(R.id.select_view)
        public RelativeLayout selectView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Binding fills the three view fields, so it has to come before the listeners are
            // attached to them.
            ButterKnife.bind(this, itemView);
            this.imageView.setOnClickListener(this);
            this.imageView.setOnLongClickListener(this);
            this.playVideoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.photo_thumb) {
                if (ImageAdapter.this.selectionMode) {
                    // The overlay's visibility acts as the toggle: hidden means this tap selects,
                    // shown means it deselects.
                    if (!ImageAdapter.this.isVisible(this.selectView)) {
                        ImageAdapter.this.selectionHelper.setSelected(getAdapterPosition(), true);
                        this.selectView.setVisibility(View.VISIBLE);
                    } else {
                        ImageAdapter.this.selectionHelper.setSelected(getAdapterPosition(), false);
                        this.selectView.setVisibility(View.GONE);
                    }
                    // The map is toggled by its own lookup, not by the overlay. For example, a
                    // first tap on position 3 reads -1, stores 3→1 and reports onItemSelected; a
                    // second tap finds 1, deletes the key and reports onItemDeselected.
                    if (ImageAdapter.this.selectedStates.get(getAdapterPosition(), -1) != -1) {
                        ImageAdapter.this.selectedStates.delete(getAdapterPosition());
                        ImageAdapter.this.listener.onItemDeselected(ImageAdapter.this.getItem(getAdapterPosition()));
                    } else {
                        ImageAdapter.this.selectedStates.put(getAdapterPosition(), 1);
                        ImageAdapter.this.listener.onItemSelected(ImageAdapter.this.getItem(getAdapterPosition()));
                    }
                }
            } else if (id == R.id.play_video && !ImageAdapter.this.selectionMode) {
                // Playback is only offered outside selection mode. The item's id is passed as
                // the "imageItem" extra.
                ImageAdapter.this.activity.startActivity(new Intent(ImageAdapter.this.activity, VideoPlayerActivity.class).putExtra("imageItem", ImageAdapter.this.getItem(getAdapterPosition()).id));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the thumbnail handles long presses; returning false for any other view leaves
            // the event unconsumed.
            if (v.getId() != R.id.photo_thumb) {
                return false;
            }
            if (!ImageAdapter.this.selectionMode) {
                if (!ImageAdapter.this.isVisible(this.selectView)) {
                    ImageAdapter.this.selectionHelper.setSelected(getAdapterPosition(), true);
                    this.selectView.setVisibility(View.VISIBLE);
                } else {
                    ImageAdapter.this.selectionHelper.setSelected(getAdapterPosition(), false);
                    this.selectView.setVisibility(View.GONE);
                }
                // The listener's onItemSelected is called whether this press showed or hid the
                // overlay, and the position map is left unchanged.
                ImageAdapter.this.listener.onItemSelected(ImageAdapter.this.getItem(getAdapterPosition()));
            }
            // A long press on the thumbnail is always consumed, even in selection mode where it
            // does nothing else, so it does not also fire as a click.
            return true;
        }
    }
}
