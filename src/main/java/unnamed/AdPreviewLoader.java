package unnamed;

/**
 * Where a house ad goes: the banner listener whose fragment and container it fills.
 */
public class AdPreviewLoader {
    public final AdLoadListener target;

    public AdPreviewLoader(AdLoadListener target) {
        this.target = target;
    }
}
