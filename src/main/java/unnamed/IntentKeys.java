package unnamed;

/**
 * Intent extra keys shared by the activities that start one another.
 */
public class IntentKeys {
    // DownloadListFragment starts the player with the file path under "DATA".
    public static final String FILE_PATH = "DATA";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_NAME = "NAME";
}
