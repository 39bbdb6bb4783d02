package unnamed;

/**
 * Posted on the EventBus when a download was removed to be started again.
 */
public class DownloadChangedEvent {
}
