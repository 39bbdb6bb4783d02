package unnamed;

import android.view.View;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.R;

/**
 * Empties the bookmark search field; its watcher then lists every bookmark again.
 */
public class ClearSearchClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public ClearSearchClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((EditText) this.fragment.rootView.findViewById(R.id.search_plate)).setText("");
    }
}
