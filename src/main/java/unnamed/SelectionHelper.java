package unnamed;

/**
 * Selected positions of the media grid (ImageAdapter).
 */
public class SelectionHelper extends ImageSelectionTracker {
}
