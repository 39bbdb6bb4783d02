/*
 * Once the dialog is on screen, takes over its positive button so that the typed e-mail address is
 * checked against BaseActivity's pattern before anything is saved or closed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.activity.BaseActivity;

/**
 * Keeps the recovery e-mail dialog open until a valid address is saved as "prefsPrimaryEmailId";
 * then onSaved runs.
 */
public class ShowListener implements DialogInterface.OnShowListener {
    public final Fragment fragment;
    public final AlertDialog dialog;
    public final EditText editText;

    public ShowListener(Fragment fragment, AlertDialog dialog, EditText editText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Set in onShow because the button exists only after the dialog is shown; a listener set
        // directly on the button replaces the default auto-dismiss, so a bad address leaves the
        // dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = editText.getText().toString().trim();
                // The text is trimmed and the whole of it must match, so surrounding spaces alone
                // do not cause a rejection.
                if (BaseActivity.emailPattern.matcher(email).matches()) {
                    AppPreferences.getInstance().putString("prefsPrimaryEmailId", email);
                    // Dismissed before onSaved, so a subclass hook runs with the dialog already
                    // closed.
                    dialog.dismiss();
                    onSaved();
                } else {
                    // The error is shown on the field itself and the dialog stays up for another
                    // try.
                    editText.setError(fragment.getString(R.string.enter_email_id));
                }
            }
        });
    }

    /**
     * Empty hook for subclasses that need to act after the address is stored.
     */
    public void onSaved() {
    }
}
