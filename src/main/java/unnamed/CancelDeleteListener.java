package unnamed;

/**
 * The cancel button of DownloadListFragment's delete dialog, as CancelDownloadListener.
 */
public class CancelDeleteListener extends CancelDownloadListener {
    public CancelDeleteListener(DownloadListFragment fragment) {
        super(fragment);
    }
}
