/*
 * An abstract Fragment base that keeps a per-instance LinkedHashSet of pN<S> listeners, so each
 * listener is held once and kept in insertion order.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {
    public final LinkedHashSet<pN<S>> onSelectedListeners = new LinkedHashSet<>();
}
