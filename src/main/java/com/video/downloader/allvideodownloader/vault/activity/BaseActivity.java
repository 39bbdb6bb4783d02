/*
 * Base activity for the screens that extend it, handling common UI work: status bar coloring,
 * action bar titles, option and progress dialogs, permission checks, file and camera intents,
 * sharing and cache deletion. onCreate initializes the GDPR consent helper and Firebase Analytics,
 * and turns on analytics collection according to the stored consent. Subclasses share state
 * through public fields. imageUri is set by openCamera. progressDialog is replaced by
 * showLoadingDialog and showWaitingDialog and released by dismissProgressDialog, so only one
 * loading dialog is tracked at a time. Answers to the permission and activity requests started
 * here arrive in the subclass callbacks under the request codes passed in or fixed below.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRLocation;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.rm3l.maoni.R;

import unnamed.FileUtil;
import unnamed.Logger;
import unnamed.ShowDialogRunnable;
import unnamed.ToastRunnable;

public class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * setStatusBarColor only shows once FLAG_TRANSLUCENT_STATUS is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flags change before the color
     * does. Below Lollipop nothing changes.
     */
    public void applyTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // CLEAR FLAG_TRANSLUCENT_STATUS FLAG :
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // ADD FLAG FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS :
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FINALLY CHANGE THE STATUS BAR COLOR :
        window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Content URI of the MediaStore row that openCamera creates. It is kept so the captured image
     * can be found after the camera returns, and it stays null until openCamera runs.
     */
    public Uri imageUri = null;
    /**
     * volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public volatile boolean isRunning = false;

    public String selectedItem = null;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * The loading or waiting dialog currently tracked. It is replaced by each show call and set
     * back to null by dismissProgressDialog.
     */
    public AppCompatDialog progressDialog;

    /**
     * Method which open dialog
     */
    public void showOptionsDialog(DialogInterface.OnClickListener listener,
                               String... dialogOptions) {

        // dialogOptions needs at least four entries, read by position as title, message, positive
        // label and negative label; fewer throws ArrayIndexOutOfBoundsException. One listener gets
        // both button clicks and tells them apart by the which argument.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(dialogOptions[0]);

        builder.setMessage(dialogOptions[1]);

        builder.setPositiveButton(dialogOptions[2], listener);

        builder.setNegativeButton(dialogOptions[3], listener);

        builder.create().show();
    }

    /**
     * Returns true only when storage permission is already granted. Otherwise the missing
     * permission is requested with requestCode and false is returned.
     */
    public boolean requestStoragePermission(int requestCode) {

        int storagePermissionResult = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        List<String> permissionsNeeded = new ArrayList<>();

        if (storagePermissionResult != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionsNeeded.isEmpty()) {

            final String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);

            ActivityCompat.requestPermissions(this, permissions, requestCode);

            return false;
        }
        return true;
    }

    public boolean permissionRequested = false;

    /**
     * Only the one permission tied to requestCode is checked: 101 for WRITE_EXTERNAL_STORAGE, 102
     * for CAMERA, 107 for GET_ACCOUNTS. Example: with 102 and the camera denied, CAMERA is
     * requested under 102 and false is returned. With the camera granted, or with another code
     * such as 105, nothing is requested and true is returned.
     */
    public boolean requestRequiredPermissions(int requestCode) {

        int storagePermissionResult = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        int cameraPermissionResult = ContextCompat.checkSelfPermission(this, CAMERA);

        int accountPermissionResult = ContextCompat.checkSelfPermission(this, GET_ACCOUNTS);

        List<String> permissionsNeeded = new ArrayList<>();

        if (requestCode == 101 &&
                storagePermissionResult != PackageManager.PERMISSION_GRANTED) {

            permissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        if (requestCode == 102 &&cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {

                permissionsNeeded.add(CAMERA);
        }

        if(requestCode== 107 &&accountPermissionResult != PackageManager.PERMISSION_GRANTED) {

            permissionsNeeded.add(GET_ACCOUNTS);
        }

        if (!permissionsNeeded.isEmpty()) {

            final String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);

            ActivityCompat.requestPermissions(this, permissions, requestCode);

            return false;
        }
        return true;
    }

    /**
     * Method which opens system file chooser
     */

    public void openFileChooser(int requestCode, String... mimeType) {

        Intent intent = FileUtil.createGetContentIntent();

        // Before KitKat the intent type is set from the given MIME types, and with none it keeps
        // whatever createGetContentIntent set. From KitKat on, the type is the wildcard and
        // EXTRA_MIME_TYPES carries the list, so the picker can filter by several types at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            if (mimeType != null && mimeType.length > 0)
                for (String type : mimeType) intent.setType(type);

        } else {

            intent.setType("*/*");

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType);
        }

        intent = Intent.createChooser(intent, getString(R.string.browse));

        // If no activity can handle the chooser, the exception is only printed and no result ever
        // reaches onActivityResult.
        try {

            startActivityForResult(intent, requestCode);

        } catch (ActivityNotFoundException ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Method which opens system camera
     */
    public void openCamera() {
        // The MediaStore row is inserted before launch so the camera writes its image into
        // imageUri through EXTRA_OUTPUT, and the grant flags let the camera app write to that URI.
        // The result comes back under request code 102.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, 102);
    }

    /**
     * Method which shows any message on UiThread
     */
    public void showMessageOnUiThread(String message) {
        // runOnUiThread runs the toast at once when called on the UI thread and posts it
        // otherwise, so worker threads may call this.
        ToastRunnable toastRunnable = new ToastRunnable(this, message);
        runOnUiThread(toastRunnable);
    }

    /**
     * Method which clear application cache
     */

    public void clearCacheDirs() {

        // Each directory is deleted in its own try, so a failure on the external cache still lets
        // the internal cache be cleared. getExternalCacheDir can return null, which
        // deleteRecursively treats as nothing to delete. The cache directories themselves are
        // removed, not just their contents.
        try {

            for (File dir : new File[]{getExternalCacheDir()}) deleteRecursively(dir);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        try {

            for (File dir : new File[]{getCacheDir()}) deleteRecursively(dir);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public int getThemePrimaryColor() {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references, so typedValue.data holds the final color value
        // rather than a resource id.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public void setLightStatusBar(View view, Activity activity) {
        Logger.tag(TAG).debug("setLightStatusBar: ");
        // The light-status-bar flag exists only from Marshmallow and turns the icons dark so they
        // stay visible on white. On Lollipop and Lollipop MR1 a light gray bar is used instead,
        // and below Lollipop nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.LTGRAY);
        }
    }


    public boolean isPermissionGranted(String permission, Context context) {

        int result = ContextCompat.checkSelfPermission(context, permission);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void setActionBarTitle(boolean isHome, String title) {

        // getSupportActionBar is null until setToolbar or the theme supplies an action bar, so
        // both overloads do nothing before then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    public void setActionBarTitle(boolean isHome, int resTitle) {

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString((resTitle)));
        }
    }

    /**
     * Method which set toolbar in all Activity
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Method which share file
     */
    public void shareFile(Uri filePath) {
        // The file goes out as EXTRA_STREAM with the app name as EXTRA_TEXT. The wildcard type
        // lets any app that accepts sends appear in the chooser.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getString(me.panavtec.drawableview.R.string.app_name));
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_STREAM, filePath);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
    }

    public void showDialogOnUiThread() {

        // The local variable shares its name with the progressDialog field but leaves the field
        // untouched.
        ShowDialogRunnable progressDialog = new ShowDialogRunnable(this);
        runOnUiThread(progressDialog);
    }

    public static SecureRandom secureRandom = new SecureRandom();

    public static Pattern emailPattern = Patterns.EMAIL_ADDRESS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The GDPR helper is initialized with this activity before its consent state is read
        // below.
        GDPR.getInstance().init(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Collection is turned on only if GDPR allows it, or consent data exists and the
        // location is NOT_IN_EAA or consent is PERSONAL_CONSENT. It is never turned off here.
        if (GDPR.getInstance().canCollectPersonalInformation()) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        } else if (GDPR.getInstance().getConsentState() != null
                && GDPR.getInstance().getConsentState().getConsent() != null) {
            if (GDPR.getInstance().getConsentState().getLocation() == GDPRLocation.NOT_IN_EAA) {
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            } else {
                if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.PERSONAL_CONSENT) {
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletion runs depth-first and stops at the first child that fails, returning false and
     * leaving that directory in place. A directory whose list() is null or empty goes straight to
     * delete. Example: for dir holding a.txt and sub/b.txt, it deletes a.txt, b.txt, sub and then
     * dir, and returns true. null, or a path that is neither file nor directory, returns false.
     */
    public final boolean deleteRecursively(File file) {

        if (file != null && file.isDirectory()) {

            String[] children = file.list();

            if (children != null) {

                if (children.length > 0) {

                    for (String child : children) if (!deleteRecursively(new File(file, child))) return false;

                    return file.delete();
                }
            }
            return file.delete();
        }
        return (file != null && file.isFile()) && file.delete();
    }

    public static final String[] dialogOptions = new String[]{"Close Gallery Vault","Open Another App","Open a Website"};

    public void showLoadingDialog() {

        // A dialog still showing is dismissed first, so the field never drops one it could no
        // longer close. The transparent background and wrap-content size leave only the layout
        // visible. setCancelable(false) blocks back presses, so the dialog stays until code
        // dismisses it.
        dismissProgressDialog();

        progressDialog = new AppCompatDialog(this, R.style.Theme_AppCompat_Translucent);

        progressDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        progressDialog.setContentView(R.layout.dialog_loading);

        progressDialog.setCancelable(false);

        progressDialog.show();
    }
    public void showWaitingDialog() {

        // Same steps as showLoadingDialog, with the please-wait layout.
        dismissProgressDialog();

        progressDialog = new AppCompatDialog(this, R.style.Theme_AppCompat_Translucent);

        progressDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        progressDialog.setContentView(R.layout.dialog_please_wait);

        progressDialog.setCancelable(false);

        progressDialog.show();

    }

    /**
     * showLoadingDialog and dismissProgressDialog under the names ImagePagerActivity calls.
     */
    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    /**
     * The field is cleared only while the dialog is showing. A dialog already closed stays
     * referenced until the next show call replaces it. A null field means nothing happens.
     */
    public void dismissProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();

            progressDialog = null;
        }
    }

    /**
     * Paints the view with the resolved colorPrimary; a null view is ignored.
     */
    public void setThemeLayout(View view) {
        if (view != null) {
            view.setBackgroundColor(getThemePrimaryColor());
        }
    }
}
