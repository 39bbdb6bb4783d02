/*
 * Keeps the selected adapter positions in pick order, stored as long, so each method widens its
 * int position before reading or changing the set.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Selected adapter positions, kept in the order they were picked.
 */
public class ImageSelectionTracker {
    public final Set<Long> selected = new LinkedHashSet<>();

    public Set<Long> getSelected() {
        return selected;
    }

    public boolean isSelected(int position) {
        return selected.contains((long) position);
    }

    /**
     * Selecting an already selected position keeps its one entry at its first place; deselecting a
     * position that is not selected does nothing.
     */
    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.add((long) position);
        } else {
            selected.remove((long) position);
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void clear() {
        selected.clear();
    }
}
