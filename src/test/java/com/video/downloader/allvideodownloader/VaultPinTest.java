package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;
import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** Issue 14: the vault tab's PIN is set, asked for after a restart, and reset through the recovery account. */
@RunWith(RobolectricTestRunner.class)
public class VaultPinTest {
    private static final String EMAIL = "owner@example.com";
    private ActivityController<AppStartBrowserActivity> launcher;

    /** Starts (or restarts) the launcher, answers the consent dialog of the first start and opens the Vault tab. */
    static VaultFragment openVault(ActivityController<AppStartBrowserActivity> controller) {
        AppStartBrowserActivity activity = controller.get();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        activity.bottomNav.findViewById(R.id.navigation_vault).performClick();
        Launcher.settle();
        return (VaultFragment) activity.vaultFragment;
    }

    /** Taps the PIN pad's keys: digits, 'k' for the done key; a PIN screen's success runs after its delay. */
    static void press(PinFragment pin, String keys) {
        RecyclerView pad = pin.recyclerView;
        for (char key : keys.toCharArray()) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            pad.layout(0, 0, 900, pad.getMeasuredHeight());
            int position = key == 'k' ? 11 : key == '0' ? 10 : key - '1';
            pad.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Launcher.settle();
        }
    }

    /** Sets a PIN from the vault tab's setup panel and gives the recovery e-mail the first time. */
    static void setPin(VaultFragment vault, String pin) {
        vault.start.performClick();
        Launcher.settle();
        press(vault.pinFragment, pin + "k" + pin + "k");
        AlertDialog email = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.aq_email)).setText(EMAIL);
        email.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
    }

    /** Lets the app's work settle until the condition holds (Room's live queries run on their own threads). */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Launcher.settle();
            LockSupport.parkNanos(20_000_000L);
        }
        Launcher.settle();
        return condition.getAsBoolean();
    }

    /** The vault shows its grid or its empty panel, with the add button. */
    static boolean isOpen(VaultFragment vault) {
        return waitFor(() -> vault.isVerified && vault.vault_frame.getVisibility() == View.GONE
                && vault.add.getVisibility() == View.VISIBLE);
    }

    private VaultFragment restart() {
        launcher.pause().stop().destroy();
        launcher = Launcher.start(null);
        return openVault(launcher);
    }

    /** Whether a view under root shows the text of the given string resource (a snackbar's message). */
    static boolean shows(View root, int text) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().equals(root.getResources().getString(text));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void setPinOpensVaultAndAfterRestartOnlyThatPinDoes() {
        launcher = Launcher.start(null);
        VaultFragment vault = openVault(launcher);
        assertEquals(View.VISIBLE, vault.setup.getVisibility());
        setPin(vault, "1234");
        assertTrue(isOpen(vault));

        // The tab's view made again on the same fragment asks for that PIN; a service report then
        // redraws the vault once, under one banner.
        launcher.get().getSupportFragmentManager().beginTransaction().detach(vault).commitNow();
        launcher.get().getSupportFragmentManager().beginTransaction().attach(vault).commitNow();
        Launcher.settle();
        press(vault.pinFragment, "1234");
        assertTrue(isOpen(vault));
        List<Long> redraws = new ArrayList<>();
        vault.viewModel.timestampLiveData.observeForever(redraws::add);
        redraws.clear();
        LocalBroadcastManager.getInstance(launcher.get()).sendBroadcast(new Intent("vault_progress").putExtra("DATA", "COMPLETE"));
        Launcher.settle();
        assertEquals(1, redraws.size());
        assertEquals(1, vault.adContainer.getChildCount());

        vault = restart();
        assertFalse(vault.isVerified);
        press(vault.pinFragment, "9999");
        assertFalse(vault.isVerified);
        // One digit more than the PIN has: the entry is wrong, said so and cleared.
        press(vault.pinFragment, "9");
        assertTrue(shows(vault.pinFragment.activitySetPin, R.string.password_do_not_match_try_again));
        assertEquals("", vault.pinFragment.editPin.getText().toString());
        press(vault.pinFragment, "1234");
        assertTrue(isOpen(vault));
    }

    @Test
    public void shortOrUnconfirmedPinIsRefused() {
        launcher = Launcher.start(null);
        VaultFragment vault = openVault(launcher);
        vault.start.performClick();
        Launcher.settle();
        PinFragment pin = vault.pinFragment;
        press(pin, "123k");
        assertTrue(shows(pin.activitySetPin, R.string.min_pin_number));
        assertFalse(pin.confirmMode);
        press(pin, "1234k5678k");
        assertEquals(pin.getString(R.string.pin_not_matched), ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreferences.getInstance().getString("prefsPinPassword", ""));
        assertFalse(vault.isVerified);
    }

    @Test
    public void forgotPinWithRecoveryAccountSetsNewPin() {
        // A PIN and recovery e-mail set in an earlier session.
        AppPreferences.getInstance().putString("prefsPinPassword", "1234");
        AppPreferences.getInstance().putString("prefsPrimaryEmailId", EMAIL);
        AppPreferences.getInstance().putBoolean("prefsIsLockedModified", true);
        launcher = Launcher.start(null);
        VaultFragment vault = openVault(launcher);
        vault.pinFragment.forgetPassword.performClick();
        Intent forgot = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        ForgetPasswordActivity forgotScreen = Robolectric.buildActivity(ForgetPasswordActivity.class, forgot).setup().get();

        // Of the device's Google accounts, the recovery e-mail's alone is confirmed.
        AccountManager accounts = AccountManager.get(forgotScreen);
        shadowOf(accounts).addAuthenticator("com.google");
        shadowOf(accounts).addAccount(new Account("someone@example.com", "com.google"));
        shadowOf(accounts).addAccount(new Account(EMAIL, "com.google"));
        forgotScreen.findViewById(R.id.btn_reset).performClick();
        Launcher.settle();
        Intent reset = shadowOf(forgotScreen).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), reset.getComponent().getClassName());
        assertNull(shadowOf(forgotScreen).getNextStartedActivity());
        assertFalse(shows(forgotScreen.getWindow().getDecorView(), R.string.msg_reset_pass_wrong_id));

        // Without it, the device's Google account is refused.
        shadowOf(accounts).removeAllAccounts();
        shadowOf(accounts).addAccount(new Account("someone@example.com", "com.google"));
        forgotScreen.findViewById(R.id.btn_reset).performClick();
        Launcher.settle();
        assertNull(shadowOf(forgotScreen).getNextStartedActivity());
        assertTrue(shows(forgotScreen.getWindow().getDecorView(), R.string.msg_reset_pass_wrong_id));

        ResetPassActivity resetScreen = Robolectric.buildActivity(ResetPassActivity.class, reset).setup().get();
        PinFragment newPin = (PinFragment) resetScreen.getSupportFragmentManager().findFragmentByTag("pin");
        press(newPin, "5678k5678k");
        assertTrue(resetScreen.isFinishing());

        vault = restart();
        press(vault.pinFragment, "1234");
        assertFalse(vault.isVerified);
        vault.pinFragment.backspace.performLongClick();
        press(vault.pinFragment, "5678");
        assertTrue(isOpen(vault));
    }
}
