/*
 * Builds a settings screen whose rows and checkboxes read from and write to the shared
 * PreferenceStore singleton. loadSettings looks up the views, fills labels and check states from
 * stored values, and gives each control its own listener object holding this activity. Those
 * listeners reach back through the static get and set helpers and through the dialog and clear
 * methods here. The clearing methods post message codes 1 and 2 to a ToastHandler, which shows the
 * confirmation toasts. Choosing a download folder goes through EasyPermissions: once request 1767
 * is granted, a directory chooser opens, and its result is saved as the download path.
 */
package com.video.downloader.allvideodownloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebIconDatabase;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.Executor;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import org.rm3l.maoni.R;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityHelper;
import unnamed.ClearDataClickListener;
import unnamed.ClearDataConfirmListener;
import unnamed.CacheClickListener;
import unnamed.CookieToggleListener;
import unnamed.DisplayModeClickListener;
import unnamed.DownloadDao;
import unnamed.FontSizeClickListener;
import unnamed.ImagesRowClickListener;
import unnamed.HomePageClickListener;
import unnamed.HomePageEditListener;
import unnamed.SearchUrlSaveListener;
import unnamed.NightModeCheckListener;
import unnamed.ImagesCheckListener;
import unnamed.JavascriptToggleListener;
import unnamed.OptionLabels;
import unnamed.PopupsCheckListener;
import unnamed.PreferenceStore;
import unnamed.SearchEngineListClickListener;
import unnamed.UserAgentListClickListener;
import unnamed.LocationRowClickListener;
import unnamed.CookieRowClickListener;
import unnamed.SettingsCheckListener;
import unnamed.SettingsSwitchListener;
import unnamed.DownloadFolderClickListener;
import unnamed.ThemeClickListener;
import unnamed.UrlUtil;
import unnamed.UserAgentClickListener;
import unnamed.UserAgentSaveListener;
import unnamed.Logger;

public class SettingsActivity extends BasicActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the directory chooser; onActivityResult matches on this same field, so
     * launching and handling stay in step as long as both use it.
     */
    public static int directoryRequestCode = 9876;
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public boolean busy = false;
    public TextView themeLabel;
    public CheckBox nightModeBox;
    public CheckBox locationBox;
    public CheckBox javascriptBox;
    public CheckBox imagesBox;
    public CheckBox popupsBox;
    public CheckBox cookieBox;
    public CheckBox notificationsBox;
    public TextView displayModeLabel;
    public TextView homePageLabel;
    public TextView userAgentLabel;
    /**
     * Cached copies of stored values, refreshed by loadSettings and changed by listeners through
     * the static setters below.
     */
    public String homePage;
    public String userAgent;
    /**
     * Holds the value of getUserAgentChoice; loadSettings maps only the values 1 to 4 onto label
     * text.
     */
    public int displayMode;
    public Context context;
    /**
     * Assigned in onCreate before the first loadSettings call, which dereferences it straight
     * away.
     */
    public PreferenceStore settings;
    public DownloadDao downloadDao;
    public Executor executor;
    /**
     * Replaced by a new ToastHandler on every loadSettings call; clearCookies and clearWebData
     * post to it, so they depend on loadSettings having run first.
     */
    public Handler handler;

    /**
     * Sets up the toolbar first, then the settings; settings must be assigned before loadSettings
     * because loadSettings reads from it immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492968);
        this.initActivity(this);

        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        ActivityHelper.inject(this);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(2131755399);
            actionBar.setHomeAsUpIndicator(2131230924);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        this.settings = PreferenceStore.getInstance();
        this.loadSettings();
        // This is the application context rather than the activity; clearCache uses it for its
        // toast.
        this.context = DownloadApp.appContext;

    }

    /**
     * Reloads on every return to the screen so that values changed elsewhere show up; this also
     * rebinds every listener and replaces the handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadSettings();
    }

    public void bindFontSizeClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new FontSizeClickListener(this));
    }

    public void bindCookieClick(RelativeLayout layout) {
        layout.setClickable(true);
        layout.setOnClickListener(new CookieRowClickListener(this));
    }

    /**
     * Each bind helper attaches a fresh listener holding this activity; calling one again replaces
     * the earlier listener rather than adding a second one.
     */
    public final void bindNightModeToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new NightModeCheckListener(this));
    }

    public final void bindLocationToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new SettingsCheckListener(this));
    }

    public final void bindJavascriptToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new JavascriptToggleListener(this));
    }

    public final void bindCookieToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CookieToggleListener(this));
    }

    public final void bindImagesToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new ImagesCheckListener(this));
    }

    public final void bindNotificationsToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new SettingsSwitchListener(this));
    }

    public final void bindPopupsToggle(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new PopupsCheckListener(this));
    }

    public final void bindNightModeClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new ThemeClickListener(this));
    }

    public final void bindStartPageClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new DownloadFolderClickListener(this));
    }

    public final void bindDisplayModeClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new DisplayModeClickListener(this));
    }

    public final void bindUserAgentClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new UserAgentClickListener(this));
    }

    public final void bindCacheClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new CacheClickListener(this));
    }

    public final void bindClearDataClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new ClearDataClickListener(this));
    }

    public final void bindImagesClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new ImagesRowClickListener(this));
    }

    public final void bindSecurityClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new LocationRowClickListener(this));
    }

    public final void bindDownloadPathClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new ClearDataConfirmListener(this));
    }

    public void bindDownloadClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new UserAgentListClickListener(this));
    }

    public final void bindHomePageClick(RelativeLayout linearLayout) {
        linearLayout.setOnClickListener(new HomePageClickListener(this));
    }

    /**
     * Looks up its own row by id instead of taking it as a parameter like the other bind helpers.
     */
    public void bindResetClick() {
        this.findViewById(2131296561).setOnClickListener(new SearchEngineListClickListener(this));
    }

    /**
     * Sets labels and check states before binding listeners, so on the first pass setChecked fires
     * no new check listener. On later passes from onResume, the previous listeners are still
     * attached and will fire when a stored value differs from the box.
     */
    public final void loadSettings() {
        this.themeLabel = this.findViewById(2131296834);
        // Index 0 shows a fixed string resource; any other index n shows OptionLabels.labels[n -
        // 1], so index 3 displays labels[2]. An index past the end of the array throws.
        int theme = this.settings.getSearchEngineIndex();
        if (theme != 0) {
            this.themeLabel.setText(OptionLabels.labels[theme - 1]);
        } else {
            this.themeLabel.setText(this.getResources().getString(2131755117));
        }

        this.displayModeLabel = this.findViewById(2131296445);
        this.homePageLabel = this.findViewById(2131296444);
        this.userAgentLabel = this.findViewById(2131296443);

        this.displayMode = this.settings.getUserAgentChoice();
        this.homePage = this.settings.getHomePage();
        this.userAgent = this.settings.getUserAgent();
        // Shown exactly as stored, with no mapping to a label.
        this.userAgentLabel.setText(this.userAgent);

        // The checks use contains and run in this order, so a value holding "about:home" anywhere
        // gets the first label. Any other value is shown verbatim, and homePage must be non-null
        // here.
        if (this.homePage.contains("about:home")) {
            this.homePageLabel.setText(this.getResources().getString(2131755251));
        } else if (this.homePage.contains("about:blank")) {
            this.homePageLabel.setText(this.getResources().getString(2131755055));
        } else if (this.homePage.contains("about:bookmarks")) {
            this.homePageLabel.setText(this.getResources().getString(2131755062));
        } else {
            this.homePageLabel.setText(this.homePage);
        }

        // Only choices 1 to 4 set text; any other value, such as 0, leaves the label with whatever
        // text it already had.
        switch (this.displayMode) {
            case 1:
                this.displayModeLabel.setText(this.getResources().getString(2131755429));
                break;
            case 2:
                this.displayModeLabel.setText(this.getResources().getString(2131755430));
                break;
            case 3:
                this.displayModeLabel.setText(this.getResources().getString(2131755431));
                break;
            case 4:
                this.displayModeLabel.setText(this.getResources().getString(2131755428));
        }

        RelativeLayout homePageSetting = this.findViewById(2131296562);
        this.cookieBox = this.findViewById(2131296408);
        this.cookieBox.setChecked(this.settings.isCookiesEnabled());

        RelativeLayout downloadSetting = this.findViewById(2131296563);
        RelativeLayout cookieSetting = this.findViewById(2131296556);
        RelativeLayout fontSizeSetting = this.findViewById(2131296558);
        this.bindDownloadClick(downloadSetting);
        this.bindCookieClick(cookieSetting);
        this.bindFontSizeClick(fontSizeSetting);
        this.bindResetClick();
        this.bindHomePageClick(homePageSetting);
        this.bindCookieToggle(this.cookieBox);
        RelativeLayout userAgentSetting = this.findViewById(2131296559);
        RelativeLayout cacheSetting = this.findViewById(2131296560);
        RelativeLayout privacySetting = this.findViewById(2131296554);
        RelativeLayout displayModeSetting = this.findViewById(2131296715);
        RelativeLayout imagesSetting = this.findViewById(2131296555);
        RelativeLayout themeView = this.findViewById(2131296713);
        RelativeLayout startPageSetting = this.findViewById(2131296716);
        RelativeLayout downloadPathSetting = this.findViewById(2131296714);
        RelativeLayout clearDataSetting = this.findViewById(2131296557);
        this.nightModeBox = this.findViewById(2131296406);
        this.locationBox = this.findViewById(2131296407);
        this.javascriptBox = this.findViewById(2131296403);
        this.imagesBox = this.findViewById(2131296404);
        this.popupsBox = this.findViewById(2131296405);
        this.notificationsBox = this.findViewById(2131296409);
        this.nightModeBox.setChecked(this.settings.isNightModeEnabled());
        this.locationBox.setChecked(this.settings.isLocationEnabled());
        this.javascriptBox.setChecked(this.settings.isJavascriptEnabled());
        this.imagesBox.setChecked(this.settings.isImagesEnabled());
        this.popupsBox.setChecked(this.settings.isPopupsEnabled());

        this.notificationsBox.setChecked(this.settings.isNotificationsEnabled());
        // The box still shows the stored state but can only be toggled on API 21 and above.
        this.notificationsBox.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        this.bindUserAgentClick(userAgentSetting);
        this.bindCacheClick(cacheSetting);
        this.bindSecurityClick(privacySetting);
        this.bindDisplayModeClick(displayModeSetting);
        this.bindImagesClick(imagesSetting);
        this.bindNightModeClick(themeView);
        this.bindStartPageClick(startPageSetting);
        this.bindDownloadPathClick(downloadPathSetting);
        this.bindClearDataClick(clearDataSetting);
        this.bindNightModeToggle(this.nightModeBox);
        this.bindLocationToggle(this.locationBox);
        this.bindJavascriptToggle(this.javascriptBox);
        this.bindImagesToggle(this.imagesBox);
        this.bindPopupsToggle(this.popupsBox);
        this.bindNotificationsToggle(this.notificationsBox);
        // The no-argument Handler constructor binds to the current thread's Looper, here the main
        // thread, so the toasts run on the UI thread.
        this.handler = new ToastHandler(this.context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the event still goes to super, and its return value is
        // passed on.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showNameDialog() {
        // The field starts with the stored name, and the positive button hands it to
        // SearchUrlSaveListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131820809);
        builder.setTitle(this.getResources().getString(2131755117));
        EditText editText = new EditText(this);
        editText.setText(this.settings.getCustomSearchUrl());
        builder.setView(editText);
        builder.setPositiveButton(this.getResources().getString(android.R.string.ok), new SearchUrlSaveListener(this, editText));
        builder.show();
    }

    /**
     * Unlike showNameDialog, the field starts empty; the entered text goes to
     * UserAgentSaveListener when OK is pressed.
     */
    public void showUserAgentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131820809);
        builder.setTitle(this.getResources().getString(2131755439));
        EditText editText = new EditText(this);
        builder.setView(editText);
        builder.setPositiveButton(this.getResources().getString(android.R.string.ok), new UserAgentSaveListener(this, editText));
        builder.show();
    }

    /**
     * A throwaway WebView exists only to call clearCache(true), which also removes on-disk cache
     * files; the cache is app-wide, so this affects every WebView. It is destroyed right
     * afterwards.
     */
    public void clearCache() {
        WebView webView = new WebView(this);
        webView.clearCache(true);
        webView.destroy();
        Toast.makeText(this.context, DownloadApp.appContext.getResources().getString(2131755126), Toast.LENGTH_SHORT).show();
        this.onDataCleared();
    }

    /**
     * Wipes Web Storage first, then cookies. From API 21, removeAllCookies runs asynchronously
     * with no callback, so the toast can appear before it finishes. Older versions create the
     * CookieSyncManager before the legacy removeAllCookie call.
     */
    public void clearCookies() {
        WebStorage.getInstance().deleteAllData();
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(this);
            cookieManager.removeAllCookie();
        }

        // Code 2 selects the second toast case in ToastHandler.
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Clears form data and stored HTTP auth credentials. Below API 18 it also clears saved
     * passwords and icons through legacy calls, then clears history through UrlUtil.
     */
    public void clearWebData() {
        WebViewDatabase db = WebViewDatabase.getInstance(this);
        db.clearFormData();
        db.clearHttpAuthUsernamePassword();
        if (sdkVersion < 18) {
            db.clearUsernamePassword();
            WebIconDatabase.getInstance().removeAllIcons();
        }

        UrlUtil.clearHistory(this);
        // Code 1 selects the first toast case in ToastHandler.
        this.handler.sendEmptyMessage(1);
        // The extra cleanup runs off the UI thread and is skipped if either executor or
        // downloadDao is null. The toast above is sent before it finishes.
        if (this.executor != null && this.downloadDao != null) {
            this.executor.execute(() -> this.downloadDao.clearAll());
        }

    }

    /**
     * Rereads homePage from the store first, so the dialog shows the saved value rather than one a
     * listener set without saving. Any "about:" value, such as "about:blank", is replaced in the
     * field by a fixed web URL; other values are prefilled as they are.
     */
    public void showHomePageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131820809);
        builder.setTitle(this.getResources().getString(2131755131));
        EditText editText = new EditText(this);
        this.homePage = this.settings.getHomePage();
        if (!this.homePage.startsWith("about:")) {
            editText.setText(this.homePage);
        } else {
            editText.setText("http://www.google.com");
        }

        builder.setView(editText);
        builder.setPositiveButton(this.getResources().getString(android.R.string.ok), new HomePageEditListener(this, editText));
        builder.show();
    }

    /**
     * These static accessors let the listener classes read and change this activity's fields. They
     * return the live views, so callers can change what is shown, and the setters return the value
     * they assigned.
     */
    public static PreferenceStore getSettings(SettingsActivity settingsActivity) {
        return settingsActivity.settings;
    }

    public static TextView getThemeLabel(SettingsActivity settingsActivity) {
        return settingsActivity.themeLabel;
    }

    public static CheckBox getJavascriptBox(SettingsActivity settingsActivity) {
        return settingsActivity.javascriptBox;
    }

    public static CheckBox getNotificationsBox(SettingsActivity settingsActivity) {
        return settingsActivity.notificationsBox;
    }

    public static Context getContext(SettingsActivity settingsActivity) {
        return settingsActivity.context;
    }

    public static CheckBox getImagesBox(SettingsActivity settingsActivity) {
        return settingsActivity.imagesBox;
    }

    public static CheckBox getPopupsBox(SettingsActivity settingsActivity) {
        return settingsActivity.popupsBox;
    }

    public static int getDisplayMode(SettingsActivity settingsActivity) {
        return settingsActivity.displayMode;
    }

    public static int setDisplayMode(SettingsActivity settingsActivity, int n) {
        settingsActivity.displayMode = n;
        return n;
    }

    public static TextView getDisplayModeLabel(SettingsActivity settingsActivity) {
        return settingsActivity.displayModeLabel;
    }

    public static TextView getHomePageLabel(SettingsActivity settingsActivity) {
        return settingsActivity.homePageLabel;
    }

    public static String getHomePage(SettingsActivity settingsActivity) {
        return settingsActivity.homePage;
    }

    public static String setHomePage(SettingsActivity settingsActivity, String homePage) {
        settingsActivity.homePage = homePage;
        return homePage;
    }

    public static CheckBox getCookieBox(SettingsActivity settingsActivity) {
        return settingsActivity.cookieBox;
    }

    public static CheckBox getNightModeBox(SettingsActivity settingsActivity) {
        return settingsActivity.nightModeBox;
    }

    public static CheckBox getLocationBox(SettingsActivity settingsActivity) {
        return settingsActivity.locationBox;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so it can report back through the
        // PermissionCallbacks methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Maps message codes to toasts: 1 and 2 each show one fixed string, and any other code shows
     * nothing. The toasts are built on DownloadApp.appContext, not on the stored context.
     */
    private static class ToastHandler extends Handler {
        public final Context context;

        public ToastHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    Toast.makeText(DownloadApp.appContext, DownloadApp.appContext.getResources().getString(2131755249), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(DownloadApp.appContext, DownloadApp.appContext.getResources().getString(2131755107), Toast.LENGTH_SHORT).show();
            }

            // Handler's default handleMessage does nothing, so this call adds no behaviour.
            super.handleMessage(msg);
        }
    }

    /**
     * Only request 1767 leads anywhere; any other granted request is ignored. The chooser suggests
     * a new folder name the user may edit and accepts read-only folders. Its result arrives in
     * onActivityResult under directoryRequestCode.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1767) {
            Intent intent = new Intent(this, DirectoryChooserActivity.class);
            DirectoryChooserConfig.Builder config = DirectoryChooserConfig.builder();
            config.newDirectoryName("All Video Downloader");
            config.allowNewDirectoryNameModification(true);
            config.allowReadOnlyDirectory(true);
            intent.putExtra("config", config.build());
            this.startActivityForResult(intent, directoryRequestCode);
        }
    }

    /**
     * The app settings dialog appears only when some permission was permanently denied and read
     * and write external storage are not both held; a plain denial shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (!EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setThemeResId(2131820809);
                builder.build().show();
            }
        }
    }

    /**
     * Acts only on directoryRequestCode with a selected-directory result; any other result is just
     * logged. The path comes from the "selected_dir" extra, so data must be non-null in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == directoryRequestCode) {
            Logger.tag("SettingsActivity").debug("onActivityResult: " + (resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED));
            if (resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
                // Fetches the singleton again before writing the chosen path.
                this.settings = PreferenceStore.getInstance();
                this.settings.setDownloadPath(data.getStringExtra("selected_dir"));

                Logger.tag("SettingsActivity").debug("onActivityResult: " + data.getStringExtra("selected_dir"));
            }

        }
    }
}
