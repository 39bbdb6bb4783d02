/*
 * Turns picker, camera and permission results into lock requests for VaultIntentService.
 * onActivityResult reads the picked path or paths and calls startLockService at once in three
 * cases: the device runs API 18 or lower, the first path lies under primary external storage, or a
 * document tree URI is already saved in preferences. Otherwise it opens the storage dialog and
 * parks the request in pendingFile and pendingIntent. onDocumentTreeGranted starts that request
 * once the returned tree is checked and its grant persisted. onRequestPermissionsResult reopens
 * the matching picker when access is held, or shows a source chooser and a snackbar when a
 * rationale applies.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.io.File;
import java.util.ArrayList;

import unnamed.DocumentFileHelper;
import unnamed.FileUtil;
import unnamed.FolderPickListener;
import unnamed.ImagePermissionAction;
import unnamed.AlbumPermissionAction;
import unnamed.CameraPermissionAction;
import unnamed.FilePermissionAction;
import unnamed.Logger;
import unnamed.OptionsDialog;
import unnamed.AppPreferences;
import unnamed.ReselectFolderAction;
import unnamed.SourceChooserListener;
import unnamed.VaultClickListener;
import unnamed.VaultFolderClickListener;

/**
 * The request codes it handles are 101 (image picker), 102 (camera), 103 (video picker), 105 (file
 * chooser) and 106 (album chooser), as named in its log lines.
 */
public class VaultActivity extends BaseActivity {
    public static final String TAG = "VaultActivity";
    /**
     * Matched in onActivityResult for the document tree result; it must stay distinct from 101 to
     * 106 so the branches there do not overlap.
     */
    public static int documentTreeRequestCode = 989;
    public boolean isProcessing = false;
    /**
     * Raised while a picker or the camera is open; onActivityResult lowers it.
     */
    public boolean isPicking = false;
    /**
     * First path of a request that is waiting for storage access; onDocumentTreeGranted checks it
     * against the tree the user grants.
     */
    public File pendingFile;
    /**
     * Lock request built while no document tree is stored; onDocumentTreeGranted starts it only
     * after the tree check passes and the grant is persisted.
     */
    public Intent pendingIntent;

    /**
     * Static entry that lets other classes open the storage dialog on a given activity.
     */
    public static void openStorageDialog(VaultActivity vaultActivity) {
        vaultActivity.showStorageDialog();
    }

    /**
     * Dispatches on resultCode first, then on requestCode, and every RESULT_OK and RESULT_CANCELED
     * path ends by lowering isPicking. A picked list is routed as a whole by its first entry. For
     * example, with the storage root at /storage/emulated/0, a list starting
     * /storage/emulated/0/DCIM/a.jpg is sent straight away. A list starting on another volume
     * waits for a document tree unless one is already stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // After this branch the tree result still reaches the checks below, but its code
            // matches none of them.
            if (requestCode == documentTreeRequestCode) {
                Uri data = intent.getData();
                Logger.tag(TAG).log("resultOk: document tree uri " + data.toString());
                isPicking = false;
                onDocumentTreeGranted(pendingFile, intent.getFlags(), data);
            }
            if (requestCode == 102) {
                Logger.tag(TAG).log("resultOk: CAMERA_REQUEST");
                Uri capturedUri = this.imageUri;
            } else if (requestCode == 105 || requestCode == 106) {
                Logger.tag(TAG).log("resultOk: FILE_REQUEST");
                // A picked image (106) goes to the images album, anything else as a plain file.
                int type = requestCode == 106 ? 1 : 0;
                // With no result intent, picked stays null; a null from FileUtil.getFile also
                // means nothing is locked.
                File picked = intent == null ? null : FileUtil.getFile(this, intent.getData());
                if (picked != null) {
                    // Wrapped in a one-element list so a single file follows the same route as
                    // multi-select results.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(picked.getPath());
                    // JELLY_BEAN_MR2 is API 18; on those releases no document tree is asked for.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 || arrayList.get(0).startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        startLockService(type, arrayList);
                    } else if (AppPreferences.getInstance().getString("prefsDocumentTreeUri", "").equals("")) {
                        // files outside primary storage need a granted document tree first
                        showStorageDialog();
                        // Same action and extras that startLockService would send, held back until
                        // the tree is granted.
                        this.pendingFile = new File(arrayList.get(0));
                        this.pendingIntent = new Intent(this, VaultIntentService.class);
                        this.pendingIntent.setAction("com.gallery.lock.secure.action.lock");
                        this.pendingIntent.putExtra("com.gallery.lock.secure.extra.type", type);
                        this.pendingIntent.putStringArrayListExtra("com.gallery.lock.secure.extra.data", arrayList);
                    } else {
                        startLockService(type, arrayList);
                    }
                }
            } else if (requestCode == 101 || requestCode == 103) {
                if (requestCode == 101) {
                    if (intent != null) {
                        Logger.tag(TAG).log("onActivityResult for : STORAGE_REQUEST_IMAGE");
                        // The multi-image picker returns absolute paths under selectedImages;
                        // get(0) below requires the list to be non-empty, and only that element
                        // decides the route.
                        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selectedImages");
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 || stringArrayListExtra.get(0).startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                            // Type 1 is the image type, the same value a picked album image (106)
                            // uses.
                            startLockService(1, stringArrayListExtra);
                        } else if (AppPreferences.getInstance().getString("prefsDocumentTreeUri", "").equals("")) {
                            showStorageDialog();
                            this.pendingFile = new File(stringArrayListExtra.get(0));
                            this.pendingIntent = new Intent(this, VaultIntentService.class);
                            this.pendingIntent.setAction("com.gallery.lock.secure.action.lock");
                            this.pendingIntent.putExtra("com.gallery.lock.secure.extra.type", 1);
                            this.pendingIntent.putStringArrayListExtra("com.gallery.lock.secure.extra.data", stringArrayListExtra);
                        } else {
                            startLockService(1, stringArrayListExtra);
                        }
                    } else {
                        Logger.tag(TAG).log("onActivityResult for : STORAGE_REQUEST_IMAGE data was null");
                    }
                } else if (requestCode == 103 && intent != null) {
                    Logger.tag(TAG).log("onActivityResult for : STORAGE_REQUEST_VIDEO");
                    // Same extra key as the image picker, which was started with the video extra
                    // set for this code.
                    ArrayList<String> stringArrayListExtra2 = intent.getStringArrayListExtra("selectedImages");
                    Logger.tag(TAG).log("resultOk: STORAGE_REQUEST, selectedImages: " + stringArrayListExtra2.size());
                    Logger.tag(TAG).log(": external storage " + Uri.fromFile(Environment.getExternalStorageDirectory()) + " - " + new File(stringArrayListExtra2.get(0)).canWrite());
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 || stringArrayListExtra2.get(0).startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        // Type 2 marks videos.
                        startLockService(2, stringArrayListExtra2);
                    } else if (AppPreferences.getInstance().getString("prefsDocumentTreeUri", "").equals("")) {
                        showStorageDialog();
                        this.pendingFile = new File(stringArrayListExtra2.get(0));
                        this.pendingIntent = new Intent(this, VaultIntentService.class);
                        this.pendingIntent.setAction("com.gallery.lock.secure.action.lock");
                        this.pendingIntent.putExtra("com.gallery.lock.secure.extra.type", 2);
                        this.pendingIntent.putStringArrayListExtra("com.gallery.lock.secure.extra.data", stringArrayListExtra2);
                    } else {
                        startLockService(2, stringArrayListExtra2);
                    }
                }
            }
            // Lowered after any OK result, including codes not matched above.
            isPicking = false;
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 102) {
                Logger.tag(TAG).log("resultCancelled: CAMERA_REQUEST");
                if (this.imageUri != null) {
                    // remove the file prepared for the cancelled capture
                    File file = FileUtil.getFile(this, this.imageUri);
                    if (file != null && file.exists()) {
                        file.delete();
                        // imageUri is cleared only when the file was found and deleted, so a URI
                        // that resolves to no file stays set.
                        this.imageUri = null;
                    }
                }
            } else if (requestCode == 105) {
                Logger.tag(TAG).log("resultCancelled: FILE_REQUEST");
            } else if (requestCode == 106) {
                Logger.tag(TAG).log("resultCancelled: ALBUM_REQUEST");
            } else if (requestCode == 101) {
                Logger.tag(TAG).log("resultCancelled: STORAGE_REQUEST_IMAGE");
            } else if (requestCode == 103) {
                Logger.tag(TAG).log("resultCancelled: STORAGE_REQUEST_VIDEO");
            }
            isPicking = false;
        }
    }

    /**
     * Empty grantResults, as for an interrupted request, leaves everything unchanged. For each
     * code, if the permission is held, the matching picker or the camera opens. If the system
     * advises a rationale, the source chooser and an indefinite snackbar with an action listener
     * appear. Otherwise the method returns without feedback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String cameraPermission = "android.permission.CAMERA";
        String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 101:
                    if (isPermissionGranted(storagePermission, getApplicationContext())) {
                        startActivityForResult(new Intent(this, SelectMultipleImagesActivity.class), 101);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                        showSourceChooser(101, 2131755411);
                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755415, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(2131755373, new ImagePermissionAction(this));
                        snackbar.show();
                        break;
                    } else {
                        return;
                    }
                    break;
                case 102:
                    // The camera path needs both camera and storage permissions; the
                    // non-short-circuit | below evaluates both rationale checks and fires if
                    // either permission warrants one.
                    if (isPermissionGranted(cameraPermission, getApplicationContext()) && isPermissionGranted(storagePermission, getApplicationContext())) {
                        // Raised before launching so onActivityResult can lower it when the result
                        // arrives.
                        isPicking = true;
                        openCamera();
                        break;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission) | ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermission)) {
                        showSourceChooser(102, 2131755066);
                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755067, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(2131755373, new CameraPermissionAction(this));
                        snackbar.show();
                        break;
                    } else {
                        return;
                    }
                case 103:
                    if (isPermissionGranted(storagePermission, getApplicationContext())) {
                        // Code 103 opens the same picker as 101, switched to videos by the video
                        // extra.
                        startActivityForResult(new Intent(this, SelectMultipleImagesActivity.class).putExtra("video", true), 103);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                        showSourceChooser(101, 2131755411);
                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755415, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(2131755373, new VaultClickListener(this));
                        snackbar.show();
                        break;
                    } else {
                        return;
                    }
                    break;
                case 105:
                    if (isPermissionGranted(storagePermission, getApplicationContext())) {
                        isPicking = true;
                        // Limits the chooser to application, audio and text MIME types.
                        openFileChooser(105, new String[]{"application/*", "audio/*", "text/*"});
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                        showSourceChooser(105, 2131755167);
                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755415, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(2131755373, new FilePermissionAction(this));
                        snackbar.show();
                        break;
                    } else {
                        return;
                    }
                    break;
                case 106:
                    if (isPermissionGranted(storagePermission, getApplicationContext())) {
                        isPicking = true;
                        // Code 106 limits the chooser to images, whose result is locked with type
                        // 1.
                        openFileChooser(106, new String[]{"image/*"});
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                        showSourceChooser(106, 2131755411);
                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755415, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(2131755373, new AlbumPermissionAction(this));
                        snackbar.show();
                        break;
                    } else {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Builds the storage prompt from a layout holding cancel and choose_folder views; each
     * listener receives the dialog along with the activity.
     */
    public final void showStorageDialog() {
        OptionsDialog optionsDialog = new OptionsDialog(this);
        View inflate = getLayoutInflater().inflate(2131493038, null);
        TextView textView = inflate.findViewById(R.id.cancel);
        TextView textView2 = inflate.findViewById(R.id.choose_folder);
        textView.setClickable(true);
        textView.setOnClickListener(new FolderPickListener(this, optionsDialog));
        textView2.setClickable(true);
        textView2.setOnClickListener(new VaultFolderClickListener(this, optionsDialog));
        optionsDialog.setContentView(inflate);
        optionsDialog.show();
    }

    /**
     * Rejects the tree when DocumentFileHelper.findDocument cannot locate the pending file: it
     * shows an indefinite snackbar with a reselect action and stores nothing. Otherwise it
     * persists the grant and saves the tree URI under prefsDocumentTreeUri, so later picks skip
     * the dialog. It then starts the parked request if there is one.
     */
    @TargetApi(19)
    public final void onDocumentTreeGranted(File file, int flags, Uri uri) {
        DocumentFileHelper documentFile = DocumentFileHelper.fromTreeUri(this, uri);
        Logger.tag(TAG).log(": checkSDCardUri canWrite " + documentFile.canWrite());
        if (DocumentFileHelper.findDocument(file) == null) {
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), 2131755383, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(2131755390, new ReselectFolderAction(this));
            snackbar.show();
            return;
        }
        // flags & 3 keeps only the read (1) and write (2) grant bits, which
        // takePersistableUriPermission accepts; for example, flags 0x43 become 3.
        getContentResolver().takePersistableUriPermission(uri, flags & 3);
        AppPreferences.getInstance().putString("prefsDocumentTreeUri", uri.toString());
        Intent intent = this.pendingIntent;
        if (intent != null) {
            startService(intent);
        }
    }

    /**
     * Sends the lock action with the type and the full path list to VaultIntentService. Any
     * exception while building or starting it is logged and dropped, with no retry and no message
     * to the user.
     */
    public final void startLockService(int type, ArrayList<String> paths) {
        try {
            Intent intent = new Intent(this, VaultIntentService.class);
            intent.setAction("com.gallery.lock.secure.action.lock");
            intent.putExtra("com.gallery.lock.secure.extra.type", type);
            intent.putStringArrayListExtra("com.gallery.lock.secure.extra.data", paths);
            startService(intent);
        } catch (Exception e) {
            Logger.tag(TAG).log(": exception in adding file to vault" + e);
        }
    }

    /**
     * Shows a four-entry options dialog whose second entry is messageRes; SourceChooserListener
     * receives requestCode along with the activity.
     */
    public final void showSourceChooser(int requestCode, int messageRes) {
        showOptionsDialog(new SourceChooserListener(this, requestCode), new String[]{getString(2131755344), getString(messageRes), getString(2131755046), getString(2131755068)});
    }
}
