package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.vault.activity.BaseActivity;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Keeps the vault's e-mail dialog open until a valid address is saved as "prefsPrimaryEmailId".
 */
public class ShowListener implements DialogInterface.OnShowListener {
    public final VaultFragment fragment;
    public final AlertDialog dialog;
    public final EditText editText;

    public ShowListener(VaultFragment fragment, AlertDialog dialog, EditText editText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = editText.getText().toString().trim();
                if (BaseActivity.emailPattern.matcher(email).matches()) {
                    AppPreferences.getInstance().putString("prefsPrimaryEmailId", email);
                    dialog.dismiss();
                } else {
                    editText.setError(fragment.getString(2131755151));
                }
            }
        });
    }
}
