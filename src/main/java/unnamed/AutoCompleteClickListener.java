/*
 * Forwards a tap on a suggestion row to the adapter's listener as a selected suggestion, passing
 * the bound entry's url; with no listener set on the adapter, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;

public class AutoCompleteClickListener implements View.OnClickListener {
        public final AutoCompleteAdapter adapter;
        public final DownloadEntry item;

        public AutoCompleteClickListener(AutoCompleteAdapter adapter, DownloadEntry item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (adapter.listener != null) {
                adapter.listener.onSuggestionSelected(item.url);
            }
        }
}
