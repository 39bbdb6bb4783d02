/*
 * Robolectric tests that open SettingsActivity from the launcher's drawer, change a row there,
 * then restart the launcher and check that the change reaches the browser. The checks land on the
 * search address a tab loads, the next tab's WebSettings, the "settings" preferences, the folder
 * of a queued download and the history table. The launcher field is shared by all the helpers:
 * restart tears down the previous controller and starts a new one, and openSettings, search and
 * visit act on whichever is current, so every test calls restart first. Dialog helpers reach what
 * a tap opened through Robolectric shadows: the latest dialog, or the next started activity or
 * activity-for-result.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

import unnamed.DownloadItem;

/** Issue 13: the settings rows, opened from the launcher's drawer, are kept and read where the browser reads them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The launcher under test. JUnit builds a new instance per test, so it is null until that
     * test's first restart, and each restart replaces it.
     */
    private ActivityController<AppStartBrowserActivity> launcher;

    /**
     * Runs before every test, ahead of any launcher start; commit writes synchronously, so the
     * value is stored before the first activity reads it.
     */
    @Before
    public void noLiveSuggestions() {
        // The address bar would fetch suggestions from the web while the query is typed.
        prefs().edit().putBoolean("suggestions", false).commit();
    }

    /**
     * The preference file the tests read and write directly, so they can compare it with what the
     * screens did.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Starts the launcher again, as after the app was closed; with a URL, as when a link is opened with it. */
    private AppStartBrowserActivity restart(String url) {
        // Taking the old activity through pause, stop and destroy means the next launcher can only
        // show what was stored.
        if (launcher != null) {
            launcher.pause().stop().destroy();
        }
        // A null url passes a null intent; otherwise an ACTION_VIEW intent carries the parsed
        // address, as a link handed to the app would.
        launcher = Launcher.start(url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return launcher.get();
    }

    /** Opens Settings from the launcher's drawer. */
    private SettingsActivity openSettings() {
        AppStartBrowserActivity activity = launcher.get();
        // Robolectric records the intent the drawer item starts instead of launching it, so it is
        // fetched, checked and built by hand below.
        activity.rightNavigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and building it from the
        // recorded intent keeps any extras the launcher added.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Launcher.settle();
        return settings;
    }

    /** Taps a row of the settings screen and returns the dialog it opens. */
    private static AlertDialog tapRow(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        Launcher.settle();
        // The cast fails with ClassCastException if the row opened some other kind of dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Picks a list entry of a dialog that has no laid-out rows: getView builds a fresh row for the
     * position, and performItemClick passes it with the position doubling as id, which fires the
     * list's item click listener.
     */
    private static void choose(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Launcher.settle();
    }

    /** Types text into the address bar's search field and submits it; returns the address the tab loads. */
    private String search(String text) {
        AppStartBrowserActivity activity = launcher.get();
        activity.urlBar.performClick();
        Launcher.settle();
        // The tap on the address bar shows the SearchFragment; it is found by its tag.
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        fragment.getUrl.setText(text);
        // IME_ACTION_SEARCH stands in for the keyboard's search key, which submits the typed text.
        fragment.getUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launcher.settle();
        return shadowOf(activity.currentWebView.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void eachSearchEngineChoiceIsKeptAfterARestartAndUsedByTheNextSearch() {
        // expected[i] belongs to positions[i]: list entry 2 gives the first prefix, entry 4 the
        // second, and entry 0 the custom prefix typed into a follow-up dialog.
        String[] expected = {"https://www.bing.com/search?q=", "https://duckduckgo.com/?q=", "https://search.example/find?q="};
        int[] positions = {2, 4, 0};
        restart(null);
        for (int i = 0; i < positions.length; i++) {
            SettingsActivity settings = openSettings();
            choose(tapRow(settings, R.id.reset_setting), positions[i]);
            // Entry 0 opens a second dialog asking for the search address; its first EditText gets
            // the prefix, and the positive button saves it.
            if (positions[i] == 0) {
                AlertDialog urlDialog = (AlertDialog) ShadowDialog.getLatestDialog();
                findView(urlDialog.getWindow().getDecorView(), EditText.class).setText(expected[i]);
                urlDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            settings.finish();

            // Restarting between the choice and the search means the search must use the stored
            // choice, not one kept in memory.
            restart(null);
            assertEquals(expected[i] + "cats+and+dogs", search("cats and dogs"));
        }
    }

    @Test
    public void javascriptOffAndTheTextSizeReachTheNextPagesWebSettings() {
        restart(null);
        SettingsActivity settings = openSettings();
        // One click on the JavaScript box leaves it unchecked, which the last assertion reads back
        // after the restart.
        settings.findViewById(R.id.javascript_box).performClick();
        // Entry 0 of the text size list is expected to give a text zoom of 200.
        choose(tapRow(settings, R.id.font_size_setting), 0);
        settings.finish();

        restart(null);
        // A search makes the restarted launcher load a page, so its tab's WebView exists with the
        // stored settings applied.
        search("cats and dogs");
        WebSettings webSettings = launcher.get().currentWebView.getWebView().getSettings();
        assertFalse(webSettings.getJavaScriptEnabled());
        assertEquals(200, webSettings.getTextZoom());
        // A fresh settings screen on the restarted launcher must read the stored state back into
        // the box.
        assertFalse(((CheckBox) openSettings().findViewById(R.id.javascript_box)).isChecked());
    }

    @Test
    public void thePopupsBoxAndTheImagesRowEachChangeTheirOwnSetting() {
        // "popups" is stored as true before the launcher starts, so the box must open checked.
        prefs().edit().putBoolean("popups", true).putBoolean("notifications", false).commit();
        restart(null);
        SettingsActivity settings = openSettings();
        CheckBox popups = settings.findViewById(R.id.popups_box);
        assertTrue(popups.isChecked());
        popups.performClick();
        settings.findViewById(R.id.images_setting).performClick();
        // The default true in each read means the assertions pass only if false was actually
        // stored.
        assertFalse(prefs().getBoolean("popups", true));
        // The click went to the images row, not its box, yet it must also store false under
        // "images" and uncheck images_box.
        assertFalse(prefs().getBoolean("images", true));
        assertFalse(((CheckBox) settings.findViewById(R.id.images_box)).isChecked());
    }

    /** Opens the download folder row's chooser, picks the named folder (null: backs out) and hands Settings the answer. */
    private static void pickFolder(SettingsActivity settings, String name) {
        // The row with id start_page_setting starts the folder chooser for a result; Robolectric
        // records that request rather than starting it.
        settings.findViewById(R.id.start_page_setting).performClick();
        Launcher.settle();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        DirectoryChooserActivity chooser = Robolectric.buildActivity(DirectoryChooserActivity.class, request.intent).setup().get();
        if (name == null) {
            // Backing out picks no folder; the result is still forwarded below, so Settings gets
            // the outcome either way.
            chooser.onBackPressed();
        } else {
            ListView list = findView(chooser.getWindow().getDecorView(), ListView.class);
            // Each entry is compared with the name and every match is clicked, moving into that
            // folder; with no match nothing is clicked, and the button below takes the folder
            // already shown.
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
            // The chooser's last button selects the folder it shows.
            ViewGroup root = (ViewGroup) list.getParent();
            root.getChildAt(root.getChildCount() - 1).performClick();
        }
        // receiveResult hands the chooser's result code and data to Settings as if the chooser had
        // returned to it.
        shadowOf(settings).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Launcher.settle();
    }

    @Test
    public void aFolderPickedWithTheChooserTakesTheNextDownload() throws Exception {
        // mkdirs returns false if the folder already exists, so the assertion needs external
        // storage that holds no such folder yet.
        File folder = new File(Environment.getExternalStorageDirectory(), "My videos");
        assertTrue(folder.mkdirs());
        // A page whose video answers HEAD with its length, as the browser asks before it offers a video.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", "4");
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            // A length of -1 sends no body, as a HEAD answer must; 4 matches the four bytes
            // written below, and the Content-Length header is set by hand so HEAD reports it as
            // well.
            exchange.sendResponseHeaders(200, head ? -1 : 4);
            if (!head) {
                exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            }
            exchange.close();
        });
        server.start();
        try {
            String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
            // Restarting with the page address starts the launcher as if a link to that page were
            // opened with it.
            AppStartBrowserActivity activity = restart(page);
            SettingsActivity settings = openSettings();
            pickFolder(settings, "My videos");
            settings.finish();

            Launcher.settle();
            WebView webView = activity.currentWebView.getWebView();
            // Robolectric's WebView loads nothing, so the client's page-start callback is called
            // by hand with the page address.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
            Launcher.settle();
            // A request for clip.mp4 on the same server stands in for the page fetching a video;
            // the browser is then expected to ask the server for it and queue it in
            // pendingDownloads.
            shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, page.replace("page.html", "clip.mp4"));
            // The queueing does not happen on the spot, so the test settles repeatedly until a
            // pending download shows up.
            assertTrue(Launcher.settleUntil(() -> !activity.pendingDownloads.isEmpty()));
            activity.downloadBadge.performClick();
            Launcher.settle();
            // Measuring and laying out the list gives it a size, so it creates view holders and
            // position 0 has one to tap.
            activity.downloadList.measure(0, 0);
            activity.downloadList.layout(0, 0, 1000, 1000);
            activity.downloadList.findViewHolderForAdapterPosition(0).itemView.performClick();
            Launcher.settle();
            // The query runs on DownloadApp.sPausable, and get blocks until its list returns;
            // exactly one stored download must come back.
            List<DownloadItem> items = DownloadApp.sPausable.submit(() -> activity.downloadDao.getByStatusNot("")).get();
            assertEquals(1, items.size());
            // Canonical files make the comparison ignore relative parts and links; the download's
            // file must sit directly in the chosen folder.
            assertEquals(folder.getCanonicalFile(), new File(items.get(0).path).getParentFile().getCanonicalFile());
        } finally {
            // stop(0) shuts down without waiting on open exchanges; being in finally, it also runs
            // when an assertion fails.
            server.stop(0);
        }
    }

    /** The browsing history rows (content type 0) in the app's database. */
    private static long historyCount() {
        // Reads the app's database file directly, read-only, bypassing the app's own access code;
        // openDatabase throws if the file does not exist yet.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("AVDAppDatabase.db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM history WHERE contentType = 0", null);
        }
    }

    /** Lets the launcher's tab report a visited page, as the WebView does once a page loads. */
    private void visit(String url) {
        WebView webView = launcher.get().currentWebView.getWebView();
        // With isReload false, the client's visited-history callback is what the app is expected
        // to record in history.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
        Launcher.settle();
    }

    @Test
    public void clearHistoryEmptiesTheHistoryOnceConfirmed() throws Exception {
        restart("https://pages.example/one");
        visit("https://pages.example/one");
        // One launch plus one visit of the same address must give exactly one history row.
        assertEquals(1, historyCount());

        // The row with id download_path_setting asks for confirmation before history is cleared.
        AlertDialog confirm = tapRow(openSettings(), R.id.download_path_setting);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clearing is not immediate, so the count is polled up to 100 times at 20 ms, about
        // two seconds, stopping as soon as it reaches 0.
        for (int i = 0; i < 100 && historyCount() > 0; i++) {
            Thread.sleep(20);
            Launcher.settle();
        }
        assertEquals(0, historyCount());
    }

    @Test
    public void eachRowsDialogCancelledLeavesItsSettingAsItWas() {
        restart("https://pages.example/one");
        visit("https://pages.example/one");
        SettingsActivity settings = openSettings();
        // A snapshot of every stored preference, taken before any dialog opens, to compare with at
        // the end.
        Map<String, ?> before = prefs().getAll();

        int[] rows = {R.id.reset_setting, R.id.download_setting, R.id.user_agent_setting, R.id.home_page_setting,
                R.id.font_size_setting, R.id.display_mode_setting};
        // Backing out of each row's dialog must dismiss it without storing a choice.
        for (int row : rows) {
            tapRow(settings, row).onBackPressed();
            Launcher.settle();
        }
        // Entry 3 of the home page list opens a further dialog for a web address.
        choose(tapRow(settings, R.id.home_page_setting), 3);
        // The web address dialog that the home page's last choice opens.
        ((AlertDialog) ShadowDialog.getLatestDialog()).onBackPressed();
        // The negative button on the clear-history confirmation must leave the one history row in
        // place.
        tapRow(settings, R.id.download_path_setting).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pickFolder(settings, null);
        Launcher.settle();

        // Map equality compares every key and value, so a changed value or any newly written key
        // fails the test.
        assertEquals(before, prefs().getAll());
        assertEquals(1, historyCount());
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * view of the type, or null if none matches.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
