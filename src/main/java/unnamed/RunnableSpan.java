/*
 * A clickable text span whose click runs the supplied action.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public class RunnableSpan extends ClickableSpan {

    public final Runnable action;
    public final SpanOwner owner;

    public RunnableSpan(SpanOwner owner, Runnable action) {
        super();
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
