/*
 * Reloads the download list of a fragment when clicked; each constructor only finds that fragment
 * through the observer it is given.
 */
package unnamed;

import android.view.View;

/**
 * The empty view's action loads the list again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final DownloadListFragment fragment;

    /**
     * The fragment is read from the observer once, so later clicks reload that same fragment.
     */
    public RetryClickListener(EmptyStateObserver observer) {
        this.fragment = observer.host;
    }

    public RetryClickListener(VisibilityObserver observer) {
        this.fragment = observer.holder.owner;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
