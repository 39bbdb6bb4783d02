package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The events the browser observes from its tabs; DownloadQueue is the one the tabs report to.
 */
public class MediaEventLiveData extends LiveData<MediaEvent> {
}
