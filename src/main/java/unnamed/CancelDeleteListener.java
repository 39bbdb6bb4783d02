package unnamed;

/**
 * The cancel button of DownloadsFragment2's delete dialog, as CancelDownloadListener.
 */
public class CancelDeleteListener extends CancelDownloadListener {
    public CancelDeleteListener(DownloadsFragment2 fragment) {
        super(fragment);
    }
}
