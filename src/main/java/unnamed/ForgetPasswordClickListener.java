/*
 * Passes a click to ForgetPasswordActivity.resetPasswordFor with the activity given at
 * construction; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;

public class ForgetPasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordActivity.resetPasswordFor(activity);
    }

}
