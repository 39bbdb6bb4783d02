/*
 * Touch listener that reports every touch as handled, so all touches on its view are swallowed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumer implements View.OnTouchListener {
    public final BookmarkDialog host;

    public TouchConsumer(BookmarkDialog host) {
        this.host = host;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
