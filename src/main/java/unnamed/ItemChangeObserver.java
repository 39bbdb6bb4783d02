/*
 * Content observer that logs each change and records the time of the latest one in the owner's
 * lastChangeTime. The callbacks run on the thread of the given handler.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ItemChangeObserver extends ContentObserver {
    public final UrlFilter owner;

    public ItemChangeObserver(UrlFilter owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.tag(owner.logTag).debug("onChange: 1");
        owner.lastChangeTime.setValue(System.currentTimeMillis());
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // ContentObserver's default Uri variant calls onChange(boolean), so this call also reaches
        // the method above and updates the timestamp.
        super.onChange(selfChange, uri);
        Logger.tag(owner.logTag).debug("onChange: 2");
    }
}
