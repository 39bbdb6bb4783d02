/*
 * Draws the browser's history as a plain RecyclerView built in code, fed by the activity's view
 * model. The history LiveData pushes each new list into the adapter through setEntries. Header and
 * row clicks call back into the WebBrowserActivity: they clear the history, delete one entry, or
 * navigate. Row positions are shifted by one for the header, both when binding and when counting.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history over the browser, newest first: each visited page with its title and
 * address; a tap opens it in the current tab, its icon deletes it, and the header's icon clears
 * the history.
 */
public class HistoryFragment extends Fragment {
    /**
     * The adapter is held in a field, so it lives as long as the fragment, while views built in
     * onCreateView come and go.
     */
    public final HistoryAdapter adapter = new HistoryAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The history observer registered next uses the view's lifecycle owner. It stops
        // delivering when this view is destroyed, and a recreated view registers a new observer.
        list.setAdapter(adapter);
        ((WebBrowserActivity) getActivity()).activityViewModel.getHistory().observe(getViewLifecycleOwner(), adapter::setEntries);
        return list;
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DownloadEntry> entries = new ArrayList<>();

        public void setEntries(List<DownloadEntry> entries) {
            // A null list becomes an empty one, so getItemCount and binding never dereference
            // null. notifyDataSetChanged then rebinds every row, header included.
            this.entries = entries != null ? entries : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. View type 0
            // inflates header_view, and any other type inflates list_item.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.header_view : R.layout.list_item, parent, false)) {
            };
        }

        /** Row 0 is the header, the entries follow. */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WebBrowserActivity activity = (WebBrowserActivity) getActivity();
            // The header row binds only the clear-history action and returns before any entry
            // lookup.
            if (position == 0) {
                holder.itemView.findViewById(R.id.del_history).setOnClickListener(v -> activity.activityViewModel.clearHistory());
                return;
            }
            // A history row keeps the page title in url and the address in title.
            DownloadEntry entry = entries.get(position - 1);
            ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(entry.url);
            ((TextView) holder.itemView.findViewById(R.id.text_url)).setText(entry.title);
            // A tap loads the stored address (kept in title) in the current tab, then switches
            // back to the browser view.
            holder.itemView.setOnClickListener(v -> {
                activity.searchOrNavigate(entry.title);
                activity.showBrowserView();
            });
            // Deletion goes through the view model. This adapter changes only when setEntries
            // receives a new list.
            holder.itemView.findViewById(R.id.del_icon).setOnClickListener(v -> activity.activityViewModel.delete(entry));
        }

        @Override
        public int getItemCount() {
            // The extra row is the header, so an empty history still shows it. With 3 entries
            // there are 4 rows, and row 2 binds entries.get(1).
            return entries.size() + 1;
        }
    }
}
