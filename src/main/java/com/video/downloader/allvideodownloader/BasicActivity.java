package com.video.downloader.allvideodownloader;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

import java.io.File;

/**
 * Base of the browser's activities: action bar and status bar set-up, and removal of the
 * temporary files the app leaves in its cache directories. It is a VaultActivity, so the results
 * of the vault's pickers and permission requests that the vault tab starts through its activity
 * (the add button's request 103) reach VaultActivity's handlers.
 */
public class BasicActivity extends VaultActivity {

    /**
     * Makes the layout's toolbar the action bar, with an up button, and gives the status bar the
     * default colour.
     */
    public void setupActivity(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setupDefaultToolbar(activity);
    }

    public void initActivity(Activity activity) {
        setupActivity(activity);
    }

    /** Gives the status bar the theme's dark primary colour. */
    public void setupDefaultToolbar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /** Gives the status bar the colour of the bar's background, when that is a plain colour. */
    public void setupToolbar(View bar, Activity activity) {
        Drawable background = bar.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && background instanceof ColorDrawable) {
            activity.getWindow().setStatusBarColor(((ColorDrawable) background).getColor());
        }
    }

    /** Called after the user cleared the browser's cache. */
    public void onDataCleared() {
    }

    /**
     * Deletes the temporary files (such as decrypted vault copies) that lie directly in the cache
     * directories; the caches' own subdirectories stay.
     */
    public void cleanUpResources() {
        for (File dir : new File[]{getCacheDir(), getExternalCacheDir()}) {
            File[] files = dir != null ? dir.listFiles() : null;
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }
}
