/*
 * Watches a count and, when it is missing or not positive, shows the empty view, hides the list,
 * wires the retry button and stops observing.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class VisibilityObserver implements Observer<Long> {

    public final LiveData source;
    public final DownloadListObserver holder;

    public VisibilityObserver(DownloadListObserver holder, LiveData source) {
        super();
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onChanged(Long count) {
        // A null count is handled like zero; for example, counts of 0 and -1 both show the empty
        // state.
        if(count == null || count <= 0L) {
            this.holder.owner.rootView.findViewById(0x7F0901DB).setVisibility(View.VISIBLE);
            this.holder.owner.recyclerView.setVisibility(View.GONE);
            // The retry listener receives this observer, giving it access to the holder and the
            // source.
            this.holder.owner.rootView.findViewById(0x7F090084).setOnClickListener(new RetryClickListener(this));
            // Removes this observer and then every observer registered under the owner as
            // lifecycle owner, so the empty state is set up only once per subscription.
            this.source.removeObserver(this);
            this.source.removeObservers(this.holder.owner);
        }
    }
}
