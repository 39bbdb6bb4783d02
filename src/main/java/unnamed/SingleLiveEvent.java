package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData for events that are posted from any thread.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public void post(T value) {
        postValue(value);
    }
}
