/*
 * Lets StyleSelector read the weight and italic flag of a FontResources.FileEntry by forwarding
 * each call to the entry's own getter.
 */
package unnamed;

public class SelectionKeyAdapter implements StyleSelector.Extractor<FontResources.FileEntry> {
    public final StyleSelector selector;

    public SelectionKeyAdapter(StyleSelector selector) {
        this.selector = selector;
    }

    @Override
    public int getWeight(FontResources.FileEntry entry) {
        return entry.getWeight();
    }

    @Override
    public boolean isItalic(FontResources.FileEntry entry) {
        return entry.isItalic();
    }
}
