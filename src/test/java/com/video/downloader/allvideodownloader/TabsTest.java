/*
 * Drives the browser through its views and its WebView client callbacks, using addresses served by
 * a MockWebServer from SearchTest.startServer. Helpers stand in for user actions: visit replays
 * the calls a WebView makes while loading, type goes through the address bar and the search
 * fragment, pageMenu taps an item of the page menu, and closeTab uses a tab row's options dialog.
 * Each action ends with Launcher.settle so posted work has run before the assertions. tabUrls and
 * texts read what the tab list and other views show, and the tests compare those strings with the
 * served addresses.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.video.downloader.allvideodownloader.download.DownloadsActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkFragment;
import unnamed.DownloadEntry;
import unnamed.IntentExtras;

/** Issue 7: pages open in tabs from the launcher, the address bar and the page menu. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private MockWebServer server;
    private String pageA;
    private String pageB;

    /**
     * A new server for each test, shut down in stop; pageA and pageB differ only in their path.
     */
    @Before
    public void serve() throws Exception {
        server = SearchTest.startServer(new ArrayList<>());
        pageA = "http://127.0.0.1:" + server.getPort() + "/a";
        pageB = "http://127.0.0.1:" + server.getPort() + "/b";
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** What the WebView reports while it loads url in the current tab. */
    static void visit(WebBrowserActivity activity, String url) {
        // The shadow WebView loads nothing, so the history entry is pushed by hand; the back and
        // forward checks later rely on that history.
        WebView view = activity.currentWebView.getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        shadowOf(view).pushEntryToHistory(url);
        // Page start comes before the history update, the same order a real load reports them in.
        client.onPageStarted(view, url, null);
        client.doUpdateVisitedHistory(view, url, false);
        Launcher.settle();
    }

    /** Types text in the address bar (the home screen's or the browser's) and submits it. */
    static void type(WebBrowserActivity activity, String text) {
        // On the home screen the toolbar text stands in for the URL bar; either one opens the
        // search fragment, whose field takes the text.
        View bar = activity.findViewById(R.id.browser_ui).isShown()
                ? activity.urlBar : activity.findViewById(R.id.toolbar_text);
        bar.performClick();
        Launcher.settle();
        activity.searchFragment.getUrl.setText(text);
        // IME_ACTION_GO submits the field the same way the keyboard's Go key does.
        activity.searchFragment.getUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        Launcher.settle();
    }

    static void pageMenu(WebBrowserActivity activity, int item) {
        // find_button opens the page menu; the item is then looked up inside menuView, not the
        // activity's layout.
        activity.findViewById(R.id.find_button).performClick();
        activity.menuView.findViewById(item).performClick();
        Launcher.settle();
    }

    private static List<String> tabUrls(WebBrowserActivity activity) {
        ListView list = activity.findViewById(R.id.tab_list);
        List<String> urls = new ArrayList<>();
        // getView with a null convertView builds a fresh row for each position, so the list is
        // read even if it was never laid out or shown.
        for (int i = 0; i < list.getCount(); i++) {
            urls.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_url)).getText().toString());
        }
        return urls;
    }

    /** A history-table row keeps the address in title. */
    private static void addresses(List<DownloadEntry> rows, List<String> into) {
        // Observers fire on every change, so clearing first leaves into holding only the latest
        // list.
        into.clear();
        for (DownloadEntry row : rows) {
            into.add(row.title);
        }
    }

    /** The texts that the view and the views inside it show. */
    static List<String> texts(View view) {
        // Collects depth-first; a TextView contributes its own text, and a view that is neither a
        // TextView nor a group contributes nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static String barText(WebBrowserActivity activity) {
        return activity.urlBar.getText().toString();
    }

    @Test
    public void pagesOpenInTabsThatSwitchCloseAndComeBackAfterRestart() {
        // Launching with ACTION_VIEW opens pageA in a tab straight away, so the bar shows it
        // before any load callbacks.
        ActivityController<AppStartBrowserActivity> controller =
                Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA)));
        AppStartBrowserActivity activity = controller.get();
        assertEquals(pageA, barText(activity));
        visit(activity, pageA);

        // A new tab first shows the home container; typing pageB then loads it into that second
        // tab.
        pageMenu(activity, R.id.menu_new_tab);
        assertTrue(activity.findViewById(R.id.home_container).isShown());
        type(activity, pageB);
        visit(activity, pageB);
        assertEquals(2, activity.webViews.size());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());
        // Tabs are listed in the order they were opened.
        assertEquals(List.of(pageA, pageB), tabUrls(activity));

        activity.findViewById(R.id.tab_list_button).performClick();
        ListView list = activity.findViewById(R.id.tab_list);
        // Clicking a row switches to that tab, and the bar follows its address.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Launcher.settle();
        assertEquals(pageA, barText(activity));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Launcher.settle();
        assertEquals(pageB, barText(activity));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tab_menu).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the row's options dialog closes the tab, which closeTab relies on as well.
        shadowOf(options.getListView()).performItemClick(1);
        Launcher.settle();
        assertEquals(List.of(pageB), tabUrls(activity));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tab_count_text)).getText().toString());

        pageMenu(activity, R.id.menu_new_tab);
        type(activity, pageA);
        // After destroy, a launch with no intent brings back the saved tabs in order: pageB, then
        // the reopened pageA, while the closed first pageA stays gone.
        controller.pause().stop().destroy();
        ActivityController<AppStartBrowserActivity> running = Launcher.start(null);
        AppStartBrowserActivity restarted = running.get();
        assertEquals(List.of(pageB, pageA), tabUrls(restarted));

        // A link shared or handed to the running app opens in a new tab.
        String pageC = "http://127.0.0.1:" + server.getPort() + "/c";
        String pageD = "http://127.0.0.1:" + server.getPort() + "/d";
        // newIntent delivers to the running activity instead of creating one, so the same
        // restarted activity gains the tab.
        running.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, pageC));
        Launcher.settle();
        assertEquals(List.of(pageB, pageA, pageC), tabUrls(restarted));
        assertEquals(pageC, barText(restarted));
        // An intent with no action and only the LOAD_URL extra also opens a new tab.
        running.newIntent(new Intent().putExtra(IntentExtras.LOAD_URL, pageD));
        Launcher.settle();
        assertEquals(List.of(pageB, pageA, pageC, pageD), tabUrls(restarted));
    }

    private static void closeTab(WebBrowserActivity activity, int position) {
        ListView list = activity.findViewById(R.id.tab_list);
        list.getAdapter().getView(position, null, list).findViewById(R.id.tab_menu).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Launcher.settle();
    }

    @Test
    public void closingTheShownTabShowsTheNextOrElseThePreviousAndAHomeTabStays() {
        String pageC = "http://127.0.0.1:" + server.getPort() + "/c";
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        // Three tabs result: pageA, pageB and pageC; the middle one is then selected.
        for (String page : List.of(pageB, pageC)) {
            pageMenu(activity, R.id.menu_new_tab);
            type(activity, page);
            visit(activity, page);
        }
        ListView list = activity.findViewById(R.id.tab_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Launcher.settle();

        // The WebView is taken before closing so its destroy can be checked afterwards.
        WebView closed = activity.webViews.get(1).getWebView();
        // Closing the shown middle tab shows the next one, pageC; closing pageC, now last, falls
        // back to the previous one, pageA; closing that last tab empties the list and shows home.
        closeTab(activity, 1);
        assertEquals(pageC, barText(activity));
        assertTrue(shadowOf(closed).wasDestroyCalled());
        closeTab(activity, 1);
        assertEquals(pageA, barText(activity));
        assertEquals(List.of(pageA), tabUrls(activity));
        closeTab(activity, 0);
        assertEquals(List.of(), tabUrls(activity));
        assertTrue(activity.findViewById(R.id.home_container).isShown());

        // Typing on an empty home screen opens a tab, and bottom_new_tab adds a second one;
        // close_all_tabs then leaves a single about:home tab, which survives being closed again.
        type(activity, pageB);
        activity.findViewById(R.id.bottom_new_tab).performClick();
        Launcher.settle();
        activity.findViewById(R.id.close_all_tabs).performClick();
        Launcher.settle();
        assertEquals(List.of("about:home"), tabUrls(activity));
        closeTab(activity, 0);
        assertEquals(List.of("about:home"), tabUrls(activity));
        assertTrue(activity.findViewById(R.id.home_container).isShown());
    }

    @Test
    public void visitGoesToHistoryAndCopyUrlPutsItOnTheClipboard() {
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        visit(activity, pageA);

        pageMenu(activity, R.id.menu_copy_url);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy url puts the current page's address in the first item of the primary clip.
        assertEquals(pageA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pageMenu(activity, R.id.menu_history);
        View history = activity.findViewById(R.id.overlay_container);
        // The history screen fills after a read in the background, so settleUntil repeats settling
        // until the text shows up instead of settling once.
        assertTrue(Launcher.settleUntil(() -> texts(history).contains(pageA)));
    }

    @Test
    public void pageMenuSharesBookmarksAndOpensScreens() {
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        visit(activity, pageA);

        pageMenu(activity, R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share chooser wraps the send intent in EXTRA_INTENT, and that inner intent carries
        // the address as EXTRA_TEXT.
        assertEquals(pageA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        pageMenu(activity, R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.nav_downloads).performClick();
        assertEquals(DownloadsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Desktop mode switches to an agent naming X11 Linux, and a second tap restores the exact
        // agent that was there before.
        String agent = activity.currentWebView.getUserAgent();
        pageMenu(activity, R.id.menu_desktop_mode);
        assertTrue(activity.currentWebView.getUserAgent().contains("X11; Linux"));
        pageMenu(activity, R.id.menu_desktop_mode);
        assertEquals(agent, activity.currentWebView.getUserAgent());

        pageMenu(activity, R.id.menu_input);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.input_text)).setText("cats");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertTrue(activity.findViewById(R.id.bar_container).isShown());
        assertEquals("'cats'", ((TextView) activity.findViewById(R.id.find_query)).getText().toString());

        List<String> bookmarks = new ArrayList<>();
        List<String> favourites = new ArrayList<>();
        // observeForever needs no lifecycle owner; each emission replaces the collected addresses.
        activity.activityViewModel.getBookmarks().observeForever(list -> addresses(list, bookmarks));
        activity.activityViewModel.getFavorites().observeForever(list -> addresses(list, favourites));
        pageMenu(activity, R.id.menu_add_bookmark);
        assertTrue(Launcher.settleUntil(() -> bookmarks.contains(pageA)));
        // A second tap, once the first is stored, adds no second row.
        pageMenu(activity, R.id.menu_add_bookmark);
        pageMenu(activity, R.id.menu_add_favorite);
        assertTrue(Launcher.settleUntil(() -> favourites.contains(pageA)));
        // Still exactly one bookmark after the second tap, and adding a favourite leaves the
        // bookmark list unchanged.
        assertEquals(List.of(pageA), bookmarks);

        pageMenu(activity, R.id.menu_bookmarks);
        // The bookmarks item puts a BookmarkFragment under the "start" tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("start") instanceof BookmarkFragment);
    }

    @Test
    public void backForwardHomeAndPressBackTwiceToExit() {
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        visit(activity, pageA);
        type(activity, pageB);
        visit(activity, pageB);

        activity.findViewById(R.id.nav_back).performClick();
        // Back and forward follow the WebView history that visit built up.
        assertEquals(pageA, activity.currentWebView.getUrl());
        activity.findViewById(R.id.nav_forward).performClick();
        assertEquals(pageB, activity.currentWebView.getUrl());

        activity.findViewById(R.id.nav_home).performClick();
        Launcher.settle();
        assertTrue(activity.findViewById(R.id.home_container).isShown());
        assertFalse(activity.findViewById(R.id.browser_ui).isShown());

        // The first back press on the home screen only shows a toast and keeps the activity; a
        // second press finishes it.
        activity.onBackPressed();
        Launcher.settle();
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageRequestsAreFilteredAndItsDialogsAnswered() throws Exception {
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        visit(activity, pageA);
        WebView view = activity.currentWebView.getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();

        // Hosts of the block list and their subdomains get the blank response; other requests load.
        assertEquals(404, client.shouldInterceptRequest(view,
                Launcher.request("https://ads.doubleclick.net/ad.js")).getStatusCode());
        // A request to a host not on the list returns null, so the WebView fetches it itself;
        // shouldOverrideUrlLoading returns true for a listed host and false for others.
        assertNull(client.shouldInterceptRequest(view, Launcher.request(pageB)));
        assertTrue(client.shouldOverrideUrlLoading(view, Launcher.request("https://doubleclick.net/")));
        assertFalse(client.shouldOverrideUrlLoading(view, Launcher.request(pageB)));

        List<String> answers = new ArrayList<>();
        // The JsResult records its answer when the alert dialog's positive button confirms it.
        chrome.onJsAlert(view, pageA, "Hello", new JsResult(result -> answers.add("alert confirmed")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        // The handler records which message arrives: what 1 is the resend message and what 0 the
        // don't-resend one; the positive button sends the former.
        Handler page = new Handler(Looper.getMainLooper(), message -> answers.add(message.what == 1 ? "resent" : "not resent"));
        client.onFormResubmission(view, Message.obtain(page, 0), Message.obtain(page, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertEquals(List.of("alert confirmed", "resent"), answers);

        // An untrusted certificate asks the user; other certificate errors cancel the load at once.
        List<String> ssl = new ArrayList<>();
        // Records each call so the order of the two errors' outcomes can be checked.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                ssl.add("proceed");
            }

            @Override
            public void cancel() {
                ssl.add("cancel");
            }
        };
        SslCertificate certificate = new SslCertificate("127.0.0.1", "test", "01/01/2020", "01/01/2030");
        // SSL_EXPIRED cancels at once; SSL_UNTRUSTED shows a snackbar, and only its retry button
        // calls proceed, giving the order cancel, then proceed.
        client.onReceivedSslError(view, handler, new SslError(SslError.SSL_EXPIRED, certificate, pageB));
        client.onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, pageB));
        Launcher.settle();
        activity.findViewById(R.id.snackbar_retry).performClick();
        assertEquals(List.of("cancel", "proceed"), ssl);
    }

    @Test
    public void longPressedLinkOpensInANewTabAndFileInputGetsThePickedFile() {
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(pageA))).get();
        visit(activity, pageA);
        WebView view = activity.currentWebView.getWebView();
        long now = SystemClock.uptimeMillis();
        // Holding the touch for a second of looper time, with no ACTION_UP, lets the long-press
        // timeout pass.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The WebView answers the link request with the link under the finger.
        Message link = activity.linkHandler.obtainMessage();
        link.getData().putString("url", pageB);
        link.sendToTarget();
        Launcher.settle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's neutral button opens the pressed link in a new tab, added after pageA.
        options.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Launcher.settle();
        assertEquals(List.of(pageA, pageB), tabUrls(activity));

        List<Uri[]> picked = new ArrayList<>();
        // The callback collects the picked Uri arrays; only createIntent is used, to start the
        // picker.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        });
        // The picker is started for a result, and a RESULT_OK with data reaches the callback as a
        // one-element Uri array.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get(0)[0]);
    }
}
