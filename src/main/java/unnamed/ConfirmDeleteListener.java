package unnamed;

/**
 * The OK button of DownloadListFragment's delete dialog: deletes the download as
 * DeleteDownloadListener does.
 */
public class ConfirmDeleteListener extends DeleteDownloadListener {
    public ConfirmDeleteListener(DownloadListFragment fragment, DownloadItem download) {
        super(fragment, download);
    }
}
