/*
 * Observes a LiveData of tab counts and writes each new value as text into a view that it looks up
 * by id on every change.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * Shows the number of open tabs on the browser's tab counter.
 */
public class TabObserver implements Observer<Integer> {
    public final WebBrowserActivity activity;

    public TabObserver(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        TextView counter = activity.findViewById(2131296805);
        // A null count or a missing view leaves the counter as it was. Otherwise a count of 3
        // shows "3".
        if (count != null && counter != null) {
            counter.setText(String.valueOf(count));
        }
    }
}
