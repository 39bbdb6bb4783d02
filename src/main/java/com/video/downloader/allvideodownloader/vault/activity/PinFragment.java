/*
 * Drives a numeric PIN pad either to unlock, when lockType is 101, or to set a new PIN for any
 * other lockType. Keys arrive through onKeyPressed from PinPadAdapter and build the pin string,
 * which verifyPin mirrors into the masked editPin field and, in unlock mode, compares with the
 * stored prefsPinPassword. In set mode the done key first records confirmPin and turns confirmMode
 * on, then a second done compares the re-entered PIN and leads to savePin, possibly through a
 * fingerprint consent dialog. savePin stores the PIN and either asks for a recovery email or
 * continues through ContinueRunnable.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;
import com.video.downloader.allvideodownloader.vault.view.AutoFitRecyclerView;

import java.lang.ref.WeakReference;

import org.rm3l.maoni.R;

import unnamed.BaseFragment;
import unnamed.ClearPinRunnable;
import unnamed.ContinueRunnable;
import unnamed.DialogShowListener;
import unnamed.FingerprintCallback;
import unnamed.FingerprintFallbackListener;
import unnamed.FingerprintUseListener;
import unnamed.KeyListener;
import unnamed.PinPadAdapter;
import unnamed.PinSuccessRunnable;
import unnamed.PrefKeys;
import unnamed.AppPreferences;
import unnamed.SecurityUtils;
import unnamed.ShowDialogRunnable;
import unnamed.SnackbarAction;
import com.github.ajalt.reprint.core.Reprint;
import unnamed.Logger;

public class PinFragment extends BaseFragment implements
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, TextWatcher, PinPadAdapter.PinPadListener {

    @BindView(R.id.launcher_icon)
    public ImageView launcherIcon;
    @BindView(R.id.textMessage)
    public TextView textMessage;
    @BindView(R.id.editPin)
    public EditText editPin;
    @BindView(R.id.activity_set_pin)
    public CoordinatorLayout activitySetPin;
    /**
     * Despite its id, this view acts as the backspace key: a click deletes one digit and a long
     * click clears the whole entry.
     */
    @BindView(R.id.fingerprintImage)
    public ImageView backspace;
    @BindView(R.id.recyclerView)
    public AutoFitRecyclerView recyclerView;
    @BindView(R.id.aq_forgot_pin)
    public ImageView forgetPassword;
    /**
     * The value 101 selects unlock mode; it is read from the arguments in onCreateView.
     */
    public int lockType;
    public View rootView;
    public PinFragment.PinCallback listener;
    /**
     * Digits entered so far; editPin only displays this string, and every change goes back through
     * verifyPin or a direct reset.
     */
    public String pin = "";
    /**
     * In set mode, the first entry of the new PIN, kept while the user types it again.
     */
    public String confirmPin = "";
    /**
     * False while the new PIN is typed the first time and true while it is confirmed; savePin
     * turns it back off.
     */
    public boolean confirmMode = false;
    public int minPinLength = 0;
    public String logTag = VaultFragment.class.getSimpleName() + PinFragment.class.getSimpleName();
    /**
     * Passed to PinPadAdapter; true only in unlock mode with the fingerprint preference on.
     */
    public boolean fingerprintEnabled = false;

    public void appendDigit(String digit) {

        // Caps the entry at 16 characters: with 16 already typed, a 17th key only shows a toast
        // and the pin stays unchanged.
        if (pin.length() < 16) {
            pin += digit;
            verifyPin(pin);
        } else {
            Toast.makeText(getActivity(), "Maximum 16 digit pin allowed.", Toast.LENGTH_SHORT).show();
        }
    }

    public interface PinCallback {

        void onSuccess();

        void onForgot();

        void onCancel();
    }

    /**
     * The lock type travels in the arguments bundle, so onCreateView reads it back from there.
     */
    public static PinFragment newInstance(int lockType) {
        PinFragment pinFragment = new PinFragment();

        Bundle args = new Bundle();
        args.putInt("lockType", lockType);
        pinFragment.setArguments(args);

        return pinFragment;
    }

    public final void verifyPin(String pin) {

        try {
            editPin.setText(pin);
            // Only unlock mode checks anything; in set mode this method just shows the pin in
            // editPin.
            if (lockType == 101) {

                // Checking on every key means the match fires as soon as the last correct digit is
                // typed, with no done key; success runs PinSuccessRunnable after 200 ms.
                if (editPin.getText().toString().equals(AppPreferences.getInstance().getString("prefsPinPassword", ""))) {
                    activitySetPin.postDelayed(new PinSuccessRunnable(this), 200L);
                } else if (editPin.getText().toString().length() > AppPreferences.getInstance().getString("prefsPinPassword", "").length()) {

                    Snackbar snackbar = Snackbar
                            .make(activitySetPin, R.string.password_do_not_match_try_again, Snackbar.LENGTH_SHORT);

                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    } else {
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
                    params.gravity = Gravity.BOTTOM;
                    sbView.setLayoutParams(params);
                    snackbar.setAction(R.string.ok, new SnackbarAction(this));
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.show();

                    this.pin = "";
                    editPin.setText("");

                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            this.pin = "";
            editPin.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // lockType stays 0 when no arguments or key were supplied, which takes the set-PIN path.
        Bundle args = getArguments();
        if (null != args && args.containsKey("lockType")) {
            lockType = args.getInt("lockType");
        }
        rootView = inflater.inflate(R.layout.fragment_pin, container, false);
        ButterKnife.bind(this, rootView);
        editPin.setTransformationMethod(new PasswordTransformationMethod());
        editPin.setOnTouchListener(this);
        backspace.setOnLongClickListener(this);
        editPin.addTextChangedListener(this);
        editPin.setCursorVisible(false);
        initPinParams();

        // Unlock mode shows the forgot-PIN link, and it starts fingerprint authentication only
        // when prefsFingerPrintLock is true.
        if (lockType == 101) {

            forgetPassword.setVisibility(View.VISIBLE);
            forgetPassword.setOnClickListener(this);

            if (AppPreferences.getInstance().getBoolean("prefsFingerPrintLock", false)) {
                Reprint.initialize(DownloadApp.getAppContext());
                fingerprintEnabled = true;
                Reprint.authenticate(new FingerprintCallback(this));
            } else {
                fingerprintEnabled = false;
            }
        } else
            fingerprintEnabled = false;

        // Three columns lay the pad out in rows of three keys.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets the activity through a weak reference and this fragment as its
        // PinPadListener, so key presses come back to onKeyPressed.
        PinPadAdapter adapter = new PinPadAdapter(new WeakReference<>(getActivity()), this, fingerprintEnabled, lockType);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Attaches the backspace and field listeners, clears pin, and records the stored PIN's length
     * in minPinLength; an absent PIN gives 0.
     */
    public final void initPinParams() {
        backspace.setClickable(true);
        backspace.setOnClickListener(this);
        backspace.setOnLongClickListener(this);
        editPin.addTextChangedListener(this);
        editPin.setOnTouchListener(this);
        editPin.setTransformationMethod(new PasswordTransformationMethod());
        editPin.setCursorVisible(false);

        pin = "";

        String password = AppPreferences.getInstance().getString("prefsPinPassword", "");
        minPinLength = password.length();

        Logger.tag(logTag).d("initPinParams: complete");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fingerprintImage:
                if (!confirmMode) {
                    deleteLastDigit();
                } else {
                    deleteLastDigit();
                }
                break;
            case R.id.aq_forgot_pin:
                // Here the fingerprint preference defaults to true, so a missing setting still
                // cancels authentication before ForgetPasswordActivity opens.
                if (AppPreferences.getInstance().getBoolean("prefsFingerPrintLock", true)) {
                    Reprint.cancelAuthentication();
                }
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
        }
    }

    // Removes the last entered digit.
    public final void deleteLastDigit() {
        // An empty entry is left alone; otherwise the shortened pin goes back through verifyPin so
        // the field and the unlock check follow it.
        if (pin.length() > 0) {
            pin = SecurityUtils.dropLastChar(pin);
            verifyPin(pin);
        }
    }

    @Override
    public void onKeyPressed(int digit) {

        // Pad indexes 0 to 8 become digits 1 to 9, e.g. index 4 appends "5"; index 10 appends 0
        // and 11 is done. Index 9 matches no branch and is ignored here.
        if (digit < 9) {
            String digits = "" + (digit + 1);
            appendDigit(digits);
        } else if (digit == 10) {
            appendDigit("0");
        } else if (digit == 11) {
            //done
            Logger.tag(logTag).d("onClick: done " + confirmMode);
            // Done only acts in set mode; unlock mode relies on verifyPin matching digit by digit.
            if (lockType != 101) {
                if (!confirmMode) {
                    confirmPin = editPin.getText().toString();
                    // The first entry needs at least 4 characters; shorter input turns the layout
                    // red, shows a top snackbar and schedules ClearPinRunnable for 2 seconds
                    // later.
                    if (!TextUtils.isEmpty(confirmPin) && confirmPin.length() >= 4) {
                        // Switching to confirm mode clears the entry and shakes the layout so the
                        // user types the same PIN again.
                        confirmMode = true;
                        pin = "";
                        editPin.setText("");
                        textMessage.setText(R.string.confirm_pin_to_enter_vault);
                        final Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        activitySetPin.startAnimation(shakeAnimation);
                    } else {
                        activitySetPin.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                        Snackbar snackbar = Snackbar
                                .make(activitySetPin, R.string.min_pin_number, Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        sbView.setLayoutParams(params);
                        snackbar.show();
                        pin = "";
                        editPin.setText("");
                        new Handler().postDelayed(new ClearPinRunnable(this), 2000L);

                    }
                } else {
                    final String enteredPin = editPin.getText().toString();
                    // A match with confirmPin saves the PIN; fingerprint consent is asked first
                    // only when hardware is present and a fingerprint is registered, and both
                    // dialog buttons receive the entered PIN.
                    if (!TextUtils.isEmpty(enteredPin) && enteredPin.equals(confirmPin)) {
                        Reprint.initialize(getActivity().getApplicationContext());
                        boolean isFingerPrint = Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered();
                        Logger.tag(logTag).d("onClick: isFingerPrint present " + isFingerPrint);
                        if (isFingerPrint) {
                            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogThemeLight);
                            dialogBuilder.setTitle(R.string.consent_title);
                            dialogBuilder.setMessage(R.string.consent_description);
                            dialogBuilder.setPositiveButton(R.string.cancel, new FingerprintUseListener(this, enteredPin));
                            dialogBuilder.setNegativeButton(R.string.not_now, new FingerprintFallbackListener(this, enteredPin));
                            dialogBuilder.show();
                        } else {
                            savePin(enteredPin);
                        }
                    } else {
                        // A mismatch resets the entry but keeps confirmMode and confirmPin, so the
                        // next done compares against the same first entry.
                        pin = "";
                        editPin.setText("");
                        Toast.makeText(getActivity(), getContext().getString(R.string.pin_not_matched), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Marks the PIN lock as active and the pattern lock as inactive, stores the PIN, resets the
     * pattern hash to its default, and confirms with a green top snackbar.
     */
    public final void savePin(String pin) {
        AppPreferences.getInstance().putBoolean("prefsIsLockedModified", true);
        AppPreferences.getInstance().putBoolean("prefsIsPinLocked", true);
        AppPreferences.getInstance().putBoolean("prefsIsPatternLocked", false);
        AppPreferences.getInstance().putString("prefsPinPassword", pin);
        AppPreferences.getInstance().putString("pref_key_pattern_sha1", PrefKeys.DEFAULT_PATTERN_SHA1);

        Snackbar snackbar = Snackbar
                .make(activitySetPin, R.string.pin_save_success, Snackbar.LENGTH_SHORT);

        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)sbView.getLayoutParams();
        params.gravity = Gravity.TOP;
        sbView.setLayoutParams(params);
        snackbar.show();

        confirmMode = false;

        // Without a stored recovery email the user is asked for one; otherwise ContinueRunnable
        // runs after 200 ms.
        if (AppPreferences.getInstance().getString("prefsPrimaryEmailId", "").equals("")) {
            showRecoveryDialog();
        } else {
            activitySetPin.postDelayed(new ContinueRunnable(this), 200L);
        }
    }

    public final void showRecoveryDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogThemeDark2);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.single_edittext, null);
        final EditText editText = view.findViewById(R.id.aq_email);
        editText.setText("");
        editText.setHint(R.string.enter_email_id);
        builder.setView(view);
        builder.setTitle(getString(R.string.recovery_email_dialog_message));
        builder.setCancelable(true);
        // Both buttons get null listeners here; DialogShowListener receives the dialog and the
        // email field when the dialog is shown.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(getString(R.string.action_cancel), null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, editText));
        // The dialog is shown only while the activity is not finishing; otherwise
        // ShowDialogRunnable is posted for 200 ms later.
        if (!getActivity().isFinishing())
            alertDialog.show();
        else
            activitySetPin.postDelayed(new ShowDialogRunnable(this), 200L);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the backspace click does not also fire; the
        // whole entry is cleared instead.
        if (v.getId() == R.id.fingerprintImage) {

            if (editPin.getText().toString().length() > 0) {
                editPin.setText("");
                pin = "";
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focusing the root view lets KeyListener receive key events for this fragment.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new KeyListener(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Keeps the caret after the last character whenever the text changes.
        editPin.setSelection(editPin.getText().length());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touches on the PIN field are consumed and the soft keyboard is hidden, so digits can
        // only come from the pad.
        if (v.getId() == R.id.editPin) {
            InputMethodManager imm = (InputMethodManager) v. getContext(). getSystemService(Context. INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }
}
