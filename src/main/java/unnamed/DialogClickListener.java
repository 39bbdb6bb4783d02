package unnamed;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ClearDataConfirmListener owner;

    public DialogClickListener(ClearDataConfirmListener owner) {
        this.owner = owner;
    }

    /**
     * Every button click is ignored here, whatever the value of which.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
    }
}
