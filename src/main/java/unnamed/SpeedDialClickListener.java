package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * A tap on the add-site tile opens the add-site dialog; a tap on a site opens its address (the
 * entry's title) in a new tab. A long press on a site shows or hides its delete icon.
 */
public class SpeedDialClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final AppStartFragment.SpeedDialAdapter adapter;
    public final DownloadEntry item;

    public SpeedDialClickListener(AppStartFragment.SpeedDialAdapter adapter, DownloadEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.item.title.contains("about:add")) {
            AppStartFragment.showAddSiteDialog(this.adapter.fragment);
        } else {
            ((WebBrowserActivity) this.adapter.fragment.getActivity()).addTab(this.item.title, true);
            ((WebBrowserActivity) this.adapter.fragment.getActivity()).showBrowserView();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.item.title.contains("about:add")) {
            return false;
        }
        int position = this.adapter.items.indexOf(this.item);
        this.adapter.checkedItems.put(position, !this.adapter.checkedItems.get(position, false));
        this.adapter.notifyItemChanged(position);
        return true;
    }
}
