/*
 * Receives images or videos shared from other apps and adds them to the vault in the background.
 * onCreate runs injection, shows a waiting dialog and routes by intent action. A single share goes
 * to handleSingleMedia, a multiple share goes to handleMultipleMedia, and any other action or type
 * gets a toast. Both handlers run on executor, turn content URIs into files through FileUtil, and
 * finish the activity on every path. The single path hands the file to VaultIntentService, while
 * the multiple path encrypts the files itself and inserts them through vault.
 */
package com.video.downloader.allvideodownloader.vault.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.ActivityHelper;
import unnamed.FileUtil;
import unnamed.MediaTypes;
import unnamed.BreakItemDao;
import unnamed.TitledRecord;
import unnamed.MediaItem;
import unnamed.Logger;

public class ShareViaActivity extends BaseActivity {

    public Executor executor;
    /**
     * DAO used by handleMultipleMedia to look up the target album and insert the encrypted items.
     */
    public BreakItemDao vault;

    public final void handleSingleMedia(final Intent intent) {
        // The work runs on executor, so user feedback goes through the OnUiThread helpers.
        executor.execute(() -> {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {

                Logger.tag(TAG).d(": uri " + imageUri);
                ArrayList<String> arrayList = new ArrayList<>();
                File file = FileUtil.getFile(getApplicationContext(), imageUri);

                // Only an existing file is put in the list; a file that resolves but does not
                // exist still reaches the service below with an empty list.
                if ((file != null) && (file.exists())) {
                    Logger.tag(TAG).d("File: " + file.getAbsolutePath());
                    arrayList.add(file.getAbsolutePath());
                }

                if (file != null) {
                    // Type code from the extension: 1 if it is an image, otherwise 2 if it is a
                    // video, otherwise 0. The image check comes first.
                    int media = MediaTypes.isImage(FileUtil.getExtension(file.getName())) ? 1 : MediaTypes.isVideo(FileUtil.getExtension(file.getName())) ? 2 : 0;
                    try {
                        // The lock action, type code and path list are sent to VaultIntentService.
                        // If starting it throws, the error is only logged and the activity still
                        // finishes.
                        Intent vaultService = new Intent(this, VaultIntentService.class);
                        vaultService.setAction("com.gallery.lock.secure.action.lock");
                        vaultService.putExtra("com.gallery.lock.secure.extra.type", media);
                        vaultService.putStringArrayListExtra("com.gallery.lock.secure.extra.data", arrayList);
                        startService(vaultService);
                    } catch (Exception e) {
                        Logger.tag(TAG).d(": exception in adding file to vault" + e);
                    }
                    finish();

                } else {
                    showDialogOnUiThread();
                    showMessageOnUiThread("Error Occurred while saving file");
                    finish();
                }
            } else {
                showDialogOnUiThread();
                showMessageOnUiThread("Error Occurred while saving file");
                finish();
            }
        });
    }

    public final void handleMultipleMedia(final Intent intent) {
        executor.execute(() -> {
            // Each URI is resolved on its own. URIs without an existing file are dropped quietly,
            // and the batch fails only when none remain.
            ArrayList<Uri> arrayList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            if (arrayList != null && !arrayList.isEmpty()) {

                List<String> paths = new ArrayList<>();
                File file;

                for (Uri resUri : arrayList) {
                    file = FileUtil.getFile(getApplicationContext(), resUri);
                    if ((file != null) && (file.exists())) {
                        Logger.tag(TAG).d("File: " + file.getAbsolutePath());
                        paths.add(file.getAbsolutePath());
                    }
                }

                if (paths.size() > 0) {

                    // The album is chosen from the first path's extension alone, so a batch of one
                    // image and three videos all goes to the image album.
                    TitledRecord album;
                    if (MediaTypes.isImage(FileUtil.getExtension(new File(paths.get(0)).getName())))
                        album = vault.getAlbumByName(getString(2131755346));
                    else if (MediaTypes.isVideo(FileUtil.getExtension(new File(paths.get(0)).getName())))
                        album = vault.getAlbumByName(getString(2131755442));
                    else
                        album = vault.getAlbumByName(getString(2131755168));

                    try {
                        // Encryption and insertion share one try, so an exception from either
                        // shows the error and finishes.
                        List<MediaItem> mediaItems = MediaTypes.encryptFiles(album.sizeBytes, paths);
                        vault.insertItems(mediaItems);
                        showMessageOnUiThread(getString(2131755169));
                        finish();
                    } catch (Exception e) {
                        if (e.getMessage() != null)
                            Logger.tag(TAG).d("handleSendMultipleImages: " + e.getMessage());
                        showDialogOnUiThread();
                        showMessageOnUiThread("Error Occurred while saving file");
                        finish();
                    }
                } else {
                    showDialogOnUiThread();
                    showMessageOnUiThread("Error Occurred while saving file");
                    finish();
                }
            } else {
                showDialogOnUiThread();
                showMessageOnUiThread("Error Occurred while saving file");
                Logger.tag(TAG).d("uri is null");
                finish();
            }
        });
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        // The handlers read executor and vault, and inject(this) runs before either handler is
        // started.
        ActivityHelper.inject(this);

        showWaitingDialog();
        Intent intent = getIntent();

        // With a null intent no branch runs, and the activity is not finished here.
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // Only ACTION_SEND and ACTION_SEND_MULTIPLE with a non-null image/ or video/ type are
            // accepted; for example, ACTION_SEND with "image/png" goes to handleSingleMedia.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSingleMedia(intent);
                } else if (type.startsWith("video/")) {
                    handleSingleMedia(intent);
                } else {
                    Toast.makeText(this, "Please lock videos or images only", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleMultipleMedia(intent);
                } else if (type.startsWith("video/")) {
                    handleMultipleMedia(intent);
                } else {
                    Toast.makeText(this, "Please lock videos or images only", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "Please lock videos or images only", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
