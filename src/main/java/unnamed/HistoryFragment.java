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

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history over the browser: each visited page with its title and address; a tap
 * opens it in the current tab.
 */
public class HistoryFragment extends Fragment {
    public final HistoryAdapter adapter = new HistoryAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        ((WebBrowserActivity) getActivity()).activityViewModel.getHistory().observe(getViewLifecycleOwner(), adapter::setEntries);
        return list;
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DownloadEntry> entries = new ArrayList<>();

        public void setEntries(List<DownloadEntry> entries) {
            this.entries = entries != null ? entries : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A history row keeps the page title in url and the address in title.
            DownloadEntry entry = entries.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(entry.url);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(entry.title);
            holder.itemView.setOnClickListener(v -> {
                WebBrowserActivity activity = (WebBrowserActivity) getActivity();
                activity.searchOrNavigate(entry.title);
                activity.showBrowserView();
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
