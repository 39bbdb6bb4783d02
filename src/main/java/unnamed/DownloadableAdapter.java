/*
 * Binds a list of MediaLink to rows of the platform's two-line list layout: text1 holds the file
 * name and text2 the size. The constructor keeps the given list itself, so changes to it appear
 * only after the adapter is notified. Taps go to the listener's onDownloadClicked.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The media found on the page, one row each with its file name and size; a tap downloads it.
 */
public class DownloadableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaLink> items;
    public final Context context;
    public final DownloadableListener listener;

    public interface DownloadableListener {
        void resetDownloads();

        void onDownloadClicked(MediaLink link);
    }

    public DownloadableAdapter(List<MediaLink> items, Context context, DownloadableListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Its text
        // views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A size of 0 or less counts as unknown, and the URL is shown in its place. A positive
        // byte count is turned into a short readable size by the platform Formatter.
        MediaLink link = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(link.fileName);
        ((TextView) holder.itemView.findViewById(android.R.id.text2))
                .setText(link.size > 0 ? Formatter.formatShortFileSize(context, link.size) : link.url);
        // A new click listener is set on every bind, so a recycled row always reports the link it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onDownloadClicked(link));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
