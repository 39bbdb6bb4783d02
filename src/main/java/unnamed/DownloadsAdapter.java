/*
 * Binds DownloadItem rows in a RecyclerView. For each item it shows the title and thumbnail, a
 * percent and size line, a coloured status label and the cancel, resume and delete buttons that
 * fit the status. The item id is kept as the tag on the title view so that title and thumbnail
 * load only when a holder first binds or shows a different item. The status part is rebound on
 * every call, so repeated binds with new progress only update the text and buttons. Clicks and
 * long clicks on each row go to listener objects built with the holder and the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.R;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.apache.commons.io.FileUtils;

import com.bumptech.glide.RequestBuilder;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Status colours are kept as hex strings and parsed with Color.parseColor on each bind.
     */
    public final String colorInProgress = "#3674F2";
    public final String colorError = "#E50300";
    public final String colorSuccess = "#00AD21";
    public final String colorWarning = "#F5D900";
    public final String colorPaused = "#F57600";
    public Queue<List<DownloadItem>> pendingBatches = new ArrayDeque<>();
    /**
     * Returned as the view type for every position, so all rows share one layout and any holder
     * can be reused for any item.
     */
    public final int columnCount = 4;
    public Context context;
    /**
     * The list is held by reference; setItems replaces it, and every count and lookup reads this
     * field.
     */
    public List<DownloadItem> items;
    public LayoutInflater inflater;
    public DownloadsAdapter.OnItemActionListener listener;

    public DownloadsAdapter(List<DownloadItem> items, Context context, DownloadsAdapter.OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    /**
     * Replaces the whole list and asks the RecyclerView to rebind every row; no per-item change is
     * reported.
     */
    public void setItems(List<DownloadItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing the tag makes the next bind of this holder treat it as fresh and reload the
        // title and thumbnail.
        super.onViewRecycled(holder);
        if (holder instanceof DownloadViewHolder) {
            ((DownloadViewHolder) holder).nameView.setTag(null);
        }
    }

    public DownloadItem getItem(int position) {
        // Only a position at or past the end gives null; a negative position still reaches
        // List.get and throws.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_download_card_row, parent, false);

        return new DownloadViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The stored item id is reported as the RecyclerView item id for the row.
        return items.get(position).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

        if (position != RecyclerView.NO_POSITION) {
            // A null tag means the holder has not shown an item since it was created or recycled,
            // so its id is recorded and the title and icon are loaded.
            if (downloadViewHolder.nameView.getTag() == null) {
                downloadViewHolder.nameView.setTag(item.id);
                downloadViewHolder.nameView.setText(item.title);
                int iconId = R.drawable.ic_file_generic;

                // Most known types set a fixed drawable. Image items load the file itself with the
                // type icon as placeholder. Unrecognised types set the generic icon. A null type
                // loads the generic icon through Glide.
                if (item.dataType != null) {
                    if (item.dataType.equals("DATA_AUDIO")) {
                        iconId = R.drawable.ic_audio;
                        downloadViewHolder.thumbView.setImageResource(iconId);

                    } else if (item.dataType.equals("DATA_APK")) {
                        iconId = R.drawable.ic_archive;
                        downloadViewHolder.thumbView.setImageResource(iconId);

                    } else if (item.dataType.equals("DATA_ZIP")) {
                        iconId = R.drawable.ic_folder_2;
                        downloadViewHolder.thumbView.setImageResource(iconId);

                    } else if (item.dataType.equals("DATA_DOC")) {
                        // Sets the view before the variable, unlike the other branches; the result
                        // is the same.
                        downloadViewHolder.thumbView.setImageResource(R.drawable.ic_doc);
                        iconId = R.drawable.ic_doc;

                    } else if (item.dataType.equals("DATA_VIDEO")) {
                        iconId = R.drawable.ic_video;
                        downloadViewHolder.thumbView.setImageResource(iconId);

                    } else if (item.dataType.equals("DATA_IMAGE")) {
                        iconId = R.drawable.ic_image;
                        // Image items load the downloaded file from its path with Glide, using the
                        // image drawable as placeholder until it arrives.
                        Glide.with(downloadViewHolder.thumbView).load(item.path).apply(ImageOptions.defaults()).placeholder(iconId)
                                .into(downloadViewHolder.thumbView);

                    } else {
                        iconId = R.drawable.ic_file_generic;
                        downloadViewHolder.thumbView.setImageResource(iconId);
                    }

                } else {
                    // With no data type the generic drawable is passed to Glide as a resource id
                    // instead of being set directly.
                    Glide.with(downloadViewHolder.thumbView).load(Integer.valueOf(iconId)).into(downloadViewHolder.thumbView);

                }

                // Comparing from the constant side makes a null data type simply skip this block.
                // Video rows replace the video icon set above: a thumbnail path that is empty or
                // shorter than 6 characters, such as "" or "abc", loads a frame from the video
                // file at item.path, while a longer one, such as "/x/thumb.jpg", loads that image.
                // thumbnail(0.1f) first shows a copy at a tenth of the size, with the icon as
                // placeholder.
                if ("DATA_VIDEO".equals(item.dataType)) {
                    if (item.thumbnailPath.isEmpty()) {
                        File image = new File(item.path);
                        ((RequestBuilder) Glide.with(context).load(image).thumbnail(0.1f)
                                .apply(ImageOptions.defaults())
                                .placeholder(iconId))
                                .into(downloadViewHolder.thumbView);

                    } else if (item.thumbnailPath.length() < 6) {
                        File image = new File(item.path);
                        ((RequestBuilder) Glide.with(context).load(image).thumbnail(0.1f)
                                .apply(ImageOptions.defaults())
                                .placeholder(iconId))
                                .into(downloadViewHolder.thumbView);

                    } else {
                        ((RequestBuilder) Glide.with(context).load(item.thumbnailPath).thumbnail(0.1f)
                                .apply(ImageOptions.defaults())
                                .placeholder(iconId))
                                .into(downloadViewHolder.thumbView);
                    }
                }
            } else {
                // With a tag present, the title and thumbnail reload only when the tag differs
                // from this item's id, so rebinding the same item for a progress change does not
                // reload the image. The tag itself is not updated here, so it keeps the first id
                // until onViewRecycled clears it.
                if (!downloadViewHolder.nameView.getTag().equals(item.id)) {
                    downloadViewHolder.nameView.setText(item.title);
                    int iconId = R.drawable.ic_file_generic;

                    // The same icon choice as in the fresh-holder branch above.
                    if (item.dataType != null) {
                        if (item.dataType.equals("DATA_AUDIO")) {
                            iconId = R.drawable.ic_audio;
                            downloadViewHolder.thumbView.setImageResource(iconId);

                        } else if (item.dataType.equals("DATA_APK")) {
                            iconId = R.drawable.ic_archive;
                            downloadViewHolder.thumbView.setImageResource(iconId);

                        } else if (item.dataType.equals("DATA_ZIP")) {
                            iconId = R.drawable.ic_folder_2;
                            downloadViewHolder.thumbView.setImageResource(iconId);

                        } else if (item.dataType.equals("DATA_DOC")) {
                            downloadViewHolder.thumbView.setImageResource(R.drawable.ic_doc);
                            iconId = R.drawable.ic_doc;

                        } else if (item.dataType.equals("DATA_VIDEO")) {
                            iconId = R.drawable.ic_video;
                            downloadViewHolder.thumbView.setImageResource(iconId);

                        } else if (item.dataType.equals("DATA_IMAGE")) {
                            iconId = R.drawable.ic_image;
                            Glide.with(downloadViewHolder.thumbView).load(item.path).apply(ImageOptions.defaults()).placeholder(iconId)
                                    .into(downloadViewHolder.thumbView);

                        } else {
                            iconId = R.drawable.ic_file_generic;
                            downloadViewHolder.thumbView.setImageResource(iconId);
                        }

                    } else {
                        Glide.with(downloadViewHolder.thumbView).load(Integer.valueOf(iconId)).into(downloadViewHolder.thumbView);

                    }

                    // The same video thumbnail choice as above: an empty or short thumbnail path
                    // loads from the video file, and a longer one loads the thumbnail image.
                    if ("DATA_VIDEO".equals(item.dataType)) {
                        if (item.thumbnailPath.isEmpty()) {
                            File image = new File(item.path);
                            ((RequestBuilder) Glide.with(context).load(image).thumbnail(0.1f)
                                    .apply(ImageOptions.defaults())
                                    .placeholder(iconId))
                                    .into(downloadViewHolder.thumbView);

                        } else if (item.thumbnailPath.length() < 6) {
                            File image = new File(item.path);
                            ((RequestBuilder) Glide.with(context).load(image).thumbnail(0.1f)
                                    .apply(ImageOptions.defaults())
                                    .placeholder(iconId))
                                    .into(downloadViewHolder.thumbView);

                        } else {
                            ((RequestBuilder) Glide.with(context).load(item.thumbnailPath).thumbnail(0.1f)
                                    .apply(ImageOptions.defaults())
                                    .placeholder(iconId))
                                    .into(downloadViewHolder.thumbView);
                        }
                    }
                }
            }
        }

        // A null status leaves the percent text, label and buttons as an earlier bind of this
        // holder set them.
        if (item.status != null) {
            if (item.status.equals("STATUS_COMPLETED")) {
                // A completed item whose total is exactly 100 bytes shows only the percent;
                // otherwise it shows the formatted total, e.g. progress 100 with 5,242,880 bytes
                // gives "100% 5 MB".
                if (item.totalBytes == 100) {
                    downloadViewHolder.percentView.setText((item.progress + "% "));

                } else {
                    downloadViewHolder.percentView.setText((item.progress + "% " + FileUtils.byteCountToDisplaySize(item.totalBytes)));
                }

            } else {
                // Every other status shows downloaded over total, e.g. progress 25 with 3,000,000
                // of 12,000,000 bytes gives "25% 2 MB/11 MB".
                downloadViewHolder.percentView.setText((item.progress + "% " + FileUtils.byteCountToDisplaySize(item.downloaded) + "/" + FileUtils.byteCountToDisplaySize(item.totalBytes)));

            }

            // Each status chooses the label colour, the label text and the button icons and
            // visibility. Only the completed and in-progress branches set the progress bar
            // visibility; the others leave it as an earlier bind set it.
            if (item.status.equals("STATUS_COMPLETED")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorSuccess));
                downloadViewHolder.statusView.setText(context.getString(R.string.download_completed));
                downloadViewHolder.progressBar.setVisibility(View.GONE);
                // On a completed row the cancel button shows the ok icon and is the only button
                // left visible.
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_ok_2);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);

                downloadViewHolder.resumeButton.setVisibility(View.GONE);
                downloadViewHolder.deleteButton.setVisibility(View.GONE);


            } else if (item.status.equals("STATUS_FAILED") || item.status.equals("DATA_STATUS_ERROR")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorError));
                downloadViewHolder.statusView.setText(context.getString(R.string.error));
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);
                downloadViewHolder.resumeButton.setImageResource(R.drawable.ic_error);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);
                downloadViewHolder.statusView.invalidate();

            } else if (item.status.equals("STATUS_IN_PROGRESS")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorInProgress));
                downloadViewHolder.statusView.setText(context.getString(R.string.in_progress));
                downloadViewHolder.statusView.invalidate();

                // A progress of -1 shows an indeterminate bar; any other value is drawn as a
                // determinate bar at that progress.
                if (item.progress == -1) {
                    downloadViewHolder.progressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.progressBar.setIndeterminate(true);

                } else {
                    downloadViewHolder.progressBar.setVisibility(View.VISIBLE);
                    downloadViewHolder.progressBar.setIndeterminate(false);
                    downloadViewHolder.progressBar.setProgress((int) item.progress);
                }

                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);
                // While running, the resume button shows the pause icon; the paused branch below
                // switches it to the resume icon.
                downloadViewHolder.resumeButton.setImageResource(R.drawable.ic_pause);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);

            } else if (item.status.equals("STATUS_PAUSED")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorPaused));
                // The paused label uses the download_connected string, while DATA_STATUS_CONNECTED
                // below uses the connected string.
                downloadViewHolder.statusView.setText(context.getString(R.string.download_connected));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(R.drawable.ic_resume);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);


            } else if (item.status.equals("DATA_STATUS_CONNECTED")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorSuccess));
                downloadViewHolder.statusView.setText(context.getString(R.string.connected));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(2131230963);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);

            } else if (item.status.equals("DATA_STATUS_WARN")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorError));
                downloadViewHolder.statusView.setText(context.getString(R.string.download_wait));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(2131230963);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);

            } else if (item.status.equals("DATA_STATUS_RETRY")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorSuccess));
                downloadViewHolder.statusView.setText(context.getString(R.string.download_retry));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(2131230963);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);

            } else if (item.status.equals("STATUS_QUEUED")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorPaused));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.statusView.setText(context.getString(R.string.download_waiting));
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(2131230963);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else if (item.status.equals("DATA_STATUS_WAITING")) {
                downloadViewHolder.statusView.setTextColor(Color.parseColor(colorPaused));
                downloadViewHolder.statusView.invalidate();
                downloadViewHolder.statusView.setText(context.getString(R.string.download_waiting));
                downloadViewHolder.cancelButton.setImageResource(R.drawable.ic_close);

                downloadViewHolder.resumeButton.setImageResource(2131230963);
                downloadViewHolder.cancelButton.setVisibility(View.VISIBLE);
                downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
                downloadViewHolder.deleteButton.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, value 4, so the type only marks that all rows are
        // alike.
        return columnCount;
    }

    /**
     * Row actions reach the host as adapter positions, not items, so the host looks the item up
     * itself, e.g. with getItem.
     */
    public interface OnItemActionListener {
        void onItemClicked(int itemPosition);

        void onResumeRequested(int itemPosition);

        void onCancelRequested(int itemPosition);

        void onDeleteRequested(int itemPosition);

        void onOpenRequested(int itemPosition);

        void onItemLongClick(int itemPosition);
    }

    /**
     * Looks up the row views once, makes the thumbnail and buttons clickable and attaches one
     * listener object per view.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView nameView;
        public TextView statusView;
        public TextView percentView;
        public RelativeLayout container;
        public ImageView thumbView;
        public ImageView cancelButton;
        public ImageView resumeButton;
        public ImageView deleteButton;
        /**
         * Keeps the adapter that created this holder, the same instance the click listeners
         * receive.
         */
        public DownloadsAdapter adapter = DownloadsAdapter.this;

        public DownloadViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.download_item_container);
            nameView = view.findViewById(R.id.download_name);
            percentView = view.findViewById(R.id.download_percent);
            statusView = view.findViewById(R.id.download_status);
            progressBar = view.findViewById(R.id.download_progress_bar);
            thumbView = view.findViewById(R.id.download_thumbnail);
            resumeButton = view.findViewById(R.id.button_resume);
            cancelButton = view.findViewById(R.id.button_cancel);
            deleteButton = view.findViewById(R.id.button_delete);
            thumbView.setClickable(true);
            resumeButton.setClickable(true);
            cancelButton.setClickable(true);
            deleteButton.setClickable(true);

            thumbView.setOnClickListener(new ThumbClickListener(this, DownloadsAdapter.this));
            deleteButton.setOnClickListener(new DeleteClickListener(this, DownloadsAdapter.this));

            cancelButton.setOnClickListener(new CancelButtonClickListener(this, DownloadsAdapter.this));
            resumeButton.setOnClickListener(new ResumeButtonClickListener(this, DownloadsAdapter.this));

            thumbView.setLongClickable(true);

            // The thumbnail and the row container each get their own long-click listener instance
            // of the same class.
            thumbView.setOnLongClickListener(new ItemLongClickListener(this, DownloadsAdapter.this));
            container.setClickable(true);

            container.setOnClickListener(new RowClickListener(this, DownloadsAdapter.this));
            container.setLongClickable(true);

            container.setOnLongClickListener(new ItemLongClickListener(this, DownloadsAdapter.this));
        }
    }
}
