/*
 * A dialog button handler for a DialogOwner screen; CancelClickListener extends it for
 * ImagePagerActivity's confirmations.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public DismissClickListener(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog whichever button index is passed.
        dialogInterface.dismiss();
    }
}
