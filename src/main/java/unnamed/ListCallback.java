/*
 * Supplies the selection key and the selectable flag for an ItemCatalog entry by asking the entry
 * itself.
 */
package unnamed;

public class ListCallback implements ItemSelector.KeyExtractor<ItemCatalog.Entry> {
    public final ItemSelector presenter;

    public ListCallback(ItemSelector selector) {
        this.presenter = selector;
    }

    @Override
    public int getKey(ItemCatalog.Entry entry) {
        return entry.getKey();
    }

    @Override
    public boolean canSelect(ItemCatalog.Entry entry) {
        return entry.isSelectable();
    }
}
