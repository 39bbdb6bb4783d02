package unnamed;

/**
 * What a tab reports to the DownloadQueue: a found media link, or that its page changed.
 */
public class MediaEvent {
    public static final int FOUND = 1;
    public static final int PAGE_CHANGED = 2;

    public MediaLink link;
    public int type;
}
