package com.video.downloader.allvideodownloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.IntentKeys;

/**
 * The launcher: the browser that restores the saved tabs, opens what its intent carries, and
 * saves the tabs when it goes to the background.
 */
public class AppStartBrowserActivity extends WebBrowserActivity {

    /** After onStart, so the start page fragment that a home tab refreshes is attached. */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // restoreTabs opens the intent's data itself; handleIntent would open it a second time.
        restoreTabs();
        if (getIntent().getDataString() == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveTabs();
    }

    /** The link that the link sheet handed on is saved under the file name typed there. */
    @Override
    public void addDownloadTask(String url, String fileName, String thumbnail, String pageUrl, boolean forceUnique) {
        String typedName = url != null && url.equals(getIntent().getDataString()) ? getIntent().getStringExtra(IntentKeys.EXTRA_NAME) : null;
        super.addDownloadTask(url, typedName != null ? typedName : fileName, thumbnail, pageUrl, forceUnique);
    }

    /** Opens url in the current tab, or in a new one when none is open. */
    public void loadUrl(String url) {
        searchOrNavigate(url);
    }

    public void openUrl(String url, boolean shouldClear) {
        addTab(url, shouldClear);
    }

    public void showBrowser() {
        showBrowserView();
    }

    public void returnToBrowser() {
        showBrowserView();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
