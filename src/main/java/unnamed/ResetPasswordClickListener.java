package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;

/**
 * Reset: with the accounts permission held the accounts are checked at once; otherwise it is
 * asked for (107) and the check runs from the permission result.
 */
public class ResetPasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ResetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.requestRequiredPermissions(107)) {
            activity.resetPassword();
        }
    }
}
