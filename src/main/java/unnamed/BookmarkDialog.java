package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that holds the add-site, add/edit bookmark and found-downloads layouts.
 */
public class BookmarkDialog extends BottomSheetDialog {
    public BookmarkDialog(Context context, int theme) {
        super(context, theme);
    }
}
