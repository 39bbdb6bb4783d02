/*
 * Starts a password reset by having the user confirm the credentials of a Google account on the
 * device. resetPassword picks the account. confirmAccountCredentials rejects, with a red snackbar,
 * an e-mail that differs from the recovery address stored under prefsPrimaryEmailId; otherwise it
 * hands the account to AccountManager.confirmCredentials with a ConfirmCredentialsCallback.
 * pickGoogleAccount opens an account chooser whose result returns through onActivityResult under
 * accountRequestCode into the same check. A GET_ACCOUNTS answer under request code 107 reruns
 * resetPassword when granted; when refused, it leads to a rationale dialog or a settings snackbar.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import org.rm3l.maoni.R;

import unnamed.ConfirmCredentialsCallback;
import unnamed.ForgetPasswordClickListener;
import unnamed.PermissionDialogListener;
import unnamed.AppPreferences;
import unnamed.RequestPermissionClickListener;
import unnamed.ResetPasswordClickListener;
import unnamed.Logger;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Instance field that hides BaseActivity.TAG inside this class, so log lines here carry this
     * class's name.
     */
    public String TAG = ForgetPasswordActivity.class.getSimpleName();
    /**
     * Both pickGoogleAccount and onActivityResult read this field to match the chooser result, so
     * changing it changes both.
     */
    public int accountRequestCode = 987;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the toolbar exists to bind. setToolbar
        // must run before setActionBarTitle, which does nothing without an action bar.
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        setToolbar(toolbar);
        setActionBarTitle(true, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.gdpr_background3));
            window.setNavigationBarColor(getResources().getColor(R.color.is_transparent));
        }

        Button done = findViewById(R.id.btn_reset);
        done.setClickable(true);

        done.setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static entry point that forwards to resetPassword on the given activity.
     */
    public static void resetPasswordFor(ForgetPasswordActivity forgetPasswordActivity) {
        forgetPasswordActivity.resetPassword();
    }

    /**
     * Method which confirms the credentials of one Google account
     */
    public final void resetPassword() {

        Logger.tag(TAG).d("resetPass: called ");
        AccountManager mAccountManager = AccountManager.get(this);

        // One account of type com.google is confirmed: the recovery e-mail's if the device holds
        // it, else the first. With none, nothing is done and no message is shown.
        Account[] accounts = mAccountManager.getAccounts();
        Logger.tag(TAG).d("resetPass:  accouns size " + accounts.length);
        String recoveryEmail = AppPreferences.getInstance().getString("prefsPrimaryEmailId", "");
        Account google = null;

        // Example: with Google accounts a@x then b@x and recovery address b@x, a is taken first
        // and then replaced by b. With recovery address a@x, a stays, because b is neither first
        // nor a match. Other account types are skipped.
        for (Account account : accounts) {

            if (account.type.equals("com.google") && (google == null || account.name.equals(recoveryEmail))) {

                google = account;
            }
        }
        if (google != null) {
            confirmAccountCredentials(mAccountManager, google);
        }
    }

    public final void confirmAccountCredentials(AccountManager mAccountManager, Account account) {


        String pref_emailId = AppPreferences.getInstance().getString("prefsPrimaryEmailId", "");

        // The mismatch message appears only when a recovery address is stored, the account name is
        // an e-mail address and it differs from that address. With no stored address, or with a
        // non-e-mail name, the account goes straight to confirmation.
        if (!"".equals(pref_emailId) &&
                Patterns.EMAIL_ADDRESS.matcher(account.name).matches() &&
                !account.name.equals(AppPreferences.getInstance().getString("prefsPrimaryEmailId", ""))) {

            // CHECK FIRST AND PREVENT FROM RESETTING PASSWORD IF WRONG EMAIL ID ENTERED
            Snackbar snackbar = Snackbar.make(findViewById(2131296357),
                    R.string.msg_reset_pass_wrong_id,
                    Snackbar.LENGTH_SHORT);

            snackbar.getView()
                    .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_red));

            View sbView = snackbar.getView();

            TextView textView = sbView.findViewById(R.id.snackbar_text);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL); // TEXT CENTER
            }

            // The cast needs the snackbar view's params to be FrameLayout.LayoutParams; top
            // gravity then turns it into a banner at the top.
            ViewGroup.LayoutParams lp = sbView.getLayoutParams();
            FrameLayout.LayoutParams paramsFrame = (FrameLayout.LayoutParams) lp;
            paramsFrame.gravity = Gravity.TOP; // BANNER TOP
            sbView.setLayoutParams(paramsFrame);

            snackbar.show();
            return;

        } else {
            // Passing this activity lets the account manager show its own credential screen. The
            // outcome goes to ConfirmCredentialsCallback, and the null handler delivers it on the
            // main thread.
            mAccountManager.confirmCredentials(account, new Bundle(), this,
                    new ConfirmCredentialsCallback(this), null);
        }
    }

    public final void showPermissionDialog(int requestCode, int resMsg) {

        // The array follows showOptionsDialog's order: title, message, then the positive and
        // negative labels. Both clicks reach PermissionDialogListener with requestCode.
        final String[] dialogOptions = new String[]{
                getString(R.string.permission),
                getString(resMsg),
                getString(R.string.no),
                getString(R.string.yes)};

        showOptionsDialog(new PermissionDialogListener(this, requestCode), dialogOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == accountRequestCode) {

            if (resultCode == RESULT_OK) {

                // On success the chooser returns the picked account's name and type, rebuilt into
                // an Account for the same check resetPassword uses. A cancel shows a persistent
                // snackbar whose action goes to ForgetPasswordClickListener.
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);

                AccountManager mAccountManager = AccountManager.get(this);

                Account account = new Account(accountName, accountType);

                confirmAccountCredentials(mAccountManager, account);

            } else if (resultCode == RESULT_CANCELED) {

                // SHOW BANNER ON SNACKBAR
                Snackbar snackbar = Snackbar.make(findViewById(2131296357),
                        R.string.msg_account_access,
                        Snackbar.LENGTH_INDEFINITE);

                snackbar.setAction(R.string.settings, new ForgetPasswordClickListener(this));

                snackbar.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults means the request was interrupted, and then nothing happens. The
        // grant is re-read through isPermissionGranted rather than from grantResults, and only
        // request code 107 is handled.
        if (grantResults.length > 0) {

            switch (requestCode) {

                case 107:
                    if (isPermissionGranted(Manifest.permission.GET_ACCOUNTS, getApplicationContext())) {

                        resetPassword();
                    } else {

                        // If a rationale is due, the dialog offers to ask again. Otherwise a
                        // persistent snackbar offers settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {

                            showPermissionDialog(107, 2131755243);

                        } else {
                            // SHOW BANNER ON SNACKBAR
                            Snackbar snackbar = Snackbar.make(findViewById(2131296357),
                                    R.string.msg_account_access,
                                    Snackbar.LENGTH_INDEFINITE);

                            snackbar.setAction(R.string.settings, new RequestPermissionClickListener(this));

                            snackbar.show();
                        }
                    }
                    break;
            }
        }
    }

    public void pickGoogleAccount() {
        // The chooser accepts Google and legacy IMAP account types. The picked account comes back
        // in onActivityResult under accountRequestCode.
        String[] accountTypes = new String[]{"com.google", "com.google.android.legacyimap"};
        Intent intent = AccountManager.newChooseAccountIntent(null, null, accountTypes,
                false, null, null, null, null);

        startActivityForResult(intent, accountRequestCode);
    }
}
