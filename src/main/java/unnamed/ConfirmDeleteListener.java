package unnamed;

/**
 * The OK button of DownloadsFragment2's delete dialog: deletes the download as
 * DeleteDownloadListener does.
 */
public class ConfirmDeleteListener extends DeleteDownloadListener {
    public ConfirmDeleteListener(DownloadsFragment2 fragment, DownloadItem download) {
        super(fragment, download);
    }
}
