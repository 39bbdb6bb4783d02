/*
 * Redraws every cell of the vault grid whenever the observed state changes; the new value itself
 * is not used.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Redraws the vault grid when the view model's state changes.
 */
public class RefreshObserver implements Observer<Object> {
    public final VaultFragment fragment;

    public RefreshObserver(VaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object state) {
        // A change can arrive before the adapter is set, so a null adapter skips the redraw.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
