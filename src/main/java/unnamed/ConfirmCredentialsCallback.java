/*
 * Receives the AccountManager result after the account's credentials are checked. Only a true
 * KEY_BOOLEAN_RESULT moves on to ResetPassActivity; false, or an exception from getResult, leaves
 * the current screen open.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;
import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;

/**
 * A confirmed account leads to the screen that sets a new PIN; anything else leaves the user on
 * the reset screen.
 */
public class ConfirmCredentialsCallback implements AccountManagerCallback<Bundle> {
    public final ForgetPasswordActivity activity;

    public ConfirmCredentialsCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // getResult waits for the result and throws if the request was cancelled or failed,
            // which ends in the catch.
            if (future.getResult().getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
                activity.startActivity(new Intent(activity, ResetPassActivity.class));
                // Finishing drops the forgot-PIN screen so Back does not return to it.
                activity.finish();
            }
        } catch (Exception e) {
            // A failure is only logged under the activity's TAG.
            Logger.tag(activity.TAG).debug("confirmCredentials: " + e);
        }
    }
}
