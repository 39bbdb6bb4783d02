package unnamed;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public DismissClickListener2(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog whichever button index is passed.
        dialogInterface.dismiss();
    }
}
