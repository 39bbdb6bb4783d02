/*
 * Robolectric tests of the launcher's start page: the speed-dial grid in row 0 of its list, the
 * history header in row 1, and visited pages from row 2 on, newest first. They also cover the
 * separate history screen, whose row 0 is its own header, plus the add-tab and tab-count buttons
 * and the options menu. History is made by calling the WebView client's visited-history callback
 * by hand, since no real page loads. Most checks poll with Launcher.settleUntil, because lists and
 * the grid fill in after the action that changes them. Child indexes stand for list positions
 * throughout, on the fixed 400dp by 1000dp screen set by the qualifiers.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HistoryFragment;

/** Issue 12, start page from the launcher: speed dial add, refuse, delete; history newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class StartPageTest {
    /**
     * The seven seeded sites in the order their tiles appear; a fresh grid has these plus a
     * trailing "Add site" tile, eight tiles in all.
     */
    static final List<String> SEEDED = Arrays.asList("Facebook", "Instagram", "Dailymotion", "Vimeo", "9gag",
            "ShareChat", "IMDB");

    /**
     * Launcher.awaitSeededSites is called before the launcher starts, so the tiles are read only
     * after that step.
     */
    static ActivityController<AppStartBrowserActivity> start() {
        Launcher.awaitSeededSites();
        return Launcher.start(null);
    }

    static AppStartFragment startPage(ActivityController<AppStartBrowserActivity> controller) {
        // The launcher's homeFragment is cast to AppStartFragment, so the tests rely on the home
        // fragment being the start page.
        return (AppStartFragment) controller.get().homeFragment;
    }

    /** The speed dial grid in row 0 of the start page's list. */
    static RecyclerView grid(AppStartFragment page) {
        RecyclerView.ViewHolder row = page.recyclerView.findViewHolderForAdapterPosition(0);
        // Returns null while row 0 has no view holder, letting callers poll until the grid
        // appears.
        return row == null ? null : ((AppStartFragment.HistoryItemAdapter.VideosViewHolder) row).recycler;
    }

    static List<String> tileLabels(AppStartFragment page) {
        List<String> labels = new ArrayList<>();
        RecyclerView grid = grid(page);
        // With no grid yet the loop runs zero times and gives an empty list, not a
        // NullPointerException; only laid-out children are counted.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return labels;
    }

    /** The colour that a view's shape background is filled with. */
    static int colour(View view) {
        // Only works when the background is a GradientDrawable with a colour list set; the list's
        // default colour is returned.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /**
     * For example with("Add site") gives the seven seeded labels followed by "Add site", matching
     * a fresh grid.
     */
    static List<String> with(String... labels) {
        List<String> list = new ArrayList<>(SEEDED);
        list.addAll(Arrays.asList(labels));
        return list;
    }

    /** Taps the add tile (the last one) and fills in and saves the add-site dialog; returns the dialog. */
    static Dialog addSite(AppStartFragment page, String name, String url) {
        RecyclerView grid = grid(page);
        // The last tile is the add tile, and the click goes to its container view.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_title)).setText(name);
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(url);
        // option_done_image saves. The dialog is returned so callers can check it stays open when
        // the entry is refused.
        dialog.findViewById(R.id.option_done_image).performClick();
        Launcher.settle();
        return dialog;
    }

    @Test
    public void addedSiteIsTheEighthTileAndSurvivesARestart() {
        ActivityController<AppStartBrowserActivity> controller = start();
        // Waits for the seeded tiles plus the add tile before reading their colours.
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(controller)).equals(with("Add site"))));
        // Each tile keeps its own site's colour.
        RecyclerView grid = grid(startPage(controller));
        // Tiles 0 and 1, the first two seeded sites, must each be filled with these exact colours.
        assertEquals(Color.parseColor("#3b5998"), colour(grid.getChildAt(0).findViewById(R.id.icon_background)));
        assertEquals(Color.parseColor("#d72f83"), colour(grid.getChildAt(1).findViewById(R.id.icon_background)));

        addSite(startPage(controller), "Example", "https://example.com/");
        List<String> added = with("Example", "Add site");
        // The new site sits just before the add tile: eighth, with "Add site" ninth.
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(controller)).equals(added)));

        // Destroying this launcher and starting another shows the site was stored, not only held
        // by the first one.
        controller.pause().stop().destroy();
        ActivityController<AppStartBrowserActivity> restarted = start();
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(restarted)).equals(added)));
    }

    @Test
    public void longPressShowsTheDeleteIconThatRemovesTheSite() {
        ActivityController<AppStartBrowserActivity> controller = start();
        addSite(startPage(controller), "Example", "https://example.com/");
        // 9 tiles means 7 seeded, the new one and the add tile.
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(controller)).size() == 9));
        // Child 7 is the added site, since the seeded tiles hold indexes 0 to 6; performLongClick
        // returns true only when a listener consumed the press.
        assertTrue(grid(startPage(controller)).getChildAt(7).performLongClick());
        Launcher.settle();
        View delete = grid(startPage(controller)).getChildAt(7).findViewById(R.id.delete_icon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // With the site deleted, the grid is back to the seeded tiles plus the add tile.
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(controller)).equals(with("Add site"))));
    }

    @Test
    public void aSiteWithAnEmptyAddressIsRefused() {
        ActivityController<AppStartBrowserActivity> controller = start();
        Dialog dialog = addSite(startPage(controller), "Example", "");
        // An empty address brings an "Invalid URL" toast, keeps the dialog open and leaves the
        // stored speed dial count at the seven seeded sites.
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(7, Launcher.speedDials());
    }

    /** Visits a page in the current tab as the WebView reports it. */
    static void visit(AppStartBrowserActivity activity, String url) {
        WebView webView = activity.currentWebView.getWebView();
        // loadUrl lets the shadow record the address as last loaded; the history callback is then
        // called by hand with it.
        webView.loadUrl(url);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
        Launcher.settle();
    }

    /**
     * Collects the text of view id from each child, starting at index from; with fewer children
     * the list comes back empty or short, so polling continues.
     */
    static List<String> texts(RecyclerView list, int from, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void visitedPagesShowNewestFirstOnTheStartPageAndInHistory() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        visit(activity, "https://example.com/first");
        visit(activity, "https://example.com/second");
        // Selecting the home item brings the start page back in front of the tab.
        activity.bottomNav.setSelectedItemId(R.id.navigation_home);
        RecyclerView rows = ((AppStartFragment) activity.homeFragment).recyclerView;
        List<String> newestFirst = Arrays.asList("https://example.com/second", "https://example.com/first");
        // Children 0 and 1 are the grid and the header, so visited pages start at 2, the later
        // visit first.
        assertTrue(Launcher.settleUntil(() -> texts(rows, 2, R.id.text_url).equals(newestFirst)));

        // The header's go_history view opens the history screen, which lists the same pages from
        // its child 1 on, after its header.
        rows.getChildAt(1).findViewById(R.id.go_history).performClick();
        Launcher.settle();
        assertTrue(Launcher.settleUntil(() -> texts(historyScreen(activity), 1, R.id.text_url).equals(newestFirst)));
    }

    static RecyclerView historyScreen(AppStartBrowserActivity activity) {
        // The history screen is the fragment tagged "start", and its root view is itself the
        // RecyclerView.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("start").getView();
    }

    static String lastLoadedUrl(AppStartBrowserActivity activity) {
        return shadowOf(activity.currentWebView.getWebView()).getLastLoadedUrl();
    }

    /** Starts the launcher, visits the pages and returns to the start page. */
    static AppStartBrowserActivity visited(String... urls) {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        for (String url : urls) {
            visit(activity, url);
        }
        activity.bottomNav.setSelectedItemId(R.id.navigation_home);
        RecyclerView rows = ((AppStartFragment) activity.homeFragment).recyclerView;
        // urls.length + 2 children: the grid row, the header and one row per visited address.
        assertTrue(Launcher.settleUntil(() -> rows.getChildCount() == urls.length + 2));
        return activity;
    }

    @Test
    public void tappingASiteOpensItInANewTab() {
        ActivityController<AppStartBrowserActivity> controller = start();
        // 8 tiles, the seeded ones plus the add tile, must be present before the first tile is
        // tapped.
        assertTrue(Launcher.settleUntil(() -> tileLabels(startPage(controller)).size() == 8));
        grid(startPage(controller)).getChildAt(0).performClick();
        Launcher.settle();
        // Tapping tile 0 opens a second tab that loads that site's address and hides the home
        // container.
        assertEquals(2, controller.get().webViews.size());
        assertEquals("https://www.facebook.com", lastLoadedUrl(controller.get()));
        assertEquals(View.GONE, controller.get().findViewById(R.id.home_container).getVisibility());
    }

    @Test
    public void historyRowOpensItsPageItsIconDeletesItAndTheHeaderClearsAll() {
        AppStartBrowserActivity activity = visited("https://example.com/first", "https://example.com/second");
        RecyclerView rows = ((AppStartFragment) activity.homeFragment).recyclerView;
        // With two visits, child 3 is the older one, "first".
        rows.getChildAt(3).performClick();
        Launcher.settle();
        assertEquals("https://example.com/first", lastLoadedUrl(activity));

        activity.bottomNav.setSelectedItemId(R.id.navigation_home);
        Launcher.settle();
        // Child 2 is the newest visit, "second"; its delete icon must leave only "first".
        rows.getChildAt(2).findViewById(R.id.del_icon).performClick();
        assertTrue(Launcher.settleUntil(() -> texts(rows, 2, R.id.text_url).equals(
                Arrays.asList("https://example.com/first"))));
        // The header's del_history clears everything, leaving just the grid row, one adapter item.
        rows.getChildAt(1).findViewById(R.id.del_history).performClick();
        assertTrue(Launcher.settleUntil(() -> rows.getAdapter().getItemCount() == 1));
    }

    @Test
    public void historyScreenOpensAPageDeletesOneAndClearsAll() {
        AppStartBrowserActivity activity = visited("https://example.com/first", "https://example.com/second");
        activity.showHistoryFragment();
        Launcher.settle();
        // 3 children: the history header and the two visits.
        assertTrue(Launcher.settleUntil(() -> historyScreen(activity).getChildCount() == 3));
        // Child 2 is the older entry, "first", so deleting it must leave "second" alone at index
        // 1.
        historyScreen(activity).getChildAt(2).findViewById(R.id.del_icon).performClick();
        assertTrue(Launcher.settleUntil(() -> texts(historyScreen(activity), 1, R.id.text_url).equals(
                Arrays.asList("https://example.com/second"))));
        // Tapping the remaining entry loads its page in the tab and hides the overlay container
        // that held the history screen.
        historyScreen(activity).getChildAt(1).performClick();
        Launcher.settle();
        assertEquals("https://example.com/second", lastLoadedUrl(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.overlay_container).getVisibility());

        activity.showHistoryFragment();
        Launcher.settle();
        // Reopened, the screen shows the header plus one entry; the header's del_history must then
        // leave the header alone.
        assertTrue(Launcher.settleUntil(() -> historyScreen(activity).getChildCount() == 2));
        historyScreen(activity).getChildAt(0).findViewById(R.id.del_history).performClick();
        assertTrue(Launcher.settleUntil(() -> historyScreen(activity).getChildCount() == 1));
    }

    @Test
    public void historyEntryMenuBookmarksOpensCopiesSharesAndShowsLists() {
        AppStartBrowserActivity activity = visited("https://example.com/first");
        RecyclerView rows = ((AppStartFragment) activity.homeFragment).recyclerView;
        // Row 2 is the single visited page; each call acts on that row's menu entry with the given
        // label.
        BookmarksTest.itemMenu(rows.getChildAt(2), "Add to bookmarks");
        BookmarksTest.itemMenu(rows.getChildAt(2), "Bookmarks");
        // The expected bookmark pairs the visited address with itself.
        BookmarksTest.assertShows(BookmarksTest.bookmarks(activity), "https://example.com/first|https://example.com/first");

        // Back closes the bookmarks screen before the row's menu is used again.
        activity.onBackPressed();
        BookmarksTest.itemMenu(rows.getChildAt(2), "Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        BookmarksTest.itemMenu(rows.getChildAt(2), "Share");
        // The share intent is wrapped in a chooser intent, so the text is read from the inner
        // intent under EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/first", share.getStringExtra(Intent.EXTRA_TEXT));
        BookmarksTest.itemMenu(rows.getChildAt(2), "History");
        // The "History" entry must put a HistoryFragment under the tag "start".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("start") instanceof HistoryFragment);

        activity.onBackPressed();
        BookmarksTest.itemMenu(rows.getChildAt(2), "Open in new tab");
        assertEquals(2, activity.webViews.size());
        assertEquals("https://example.com/first", lastLoadedUrl(activity));
    }

    @Test
    public void addIconOpensATabThatTheTabCountShowsAndTheCountOpensTheTabList() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        View page = activity.homeFragment.getView();
        page.findViewById(R.id.add_icon).performClick();
        Launcher.settle();
        // The count reads "2" after one added tab, as the launcher starts with one.
        assertEquals("2", ((TextView) page.findViewById(R.id.tab_count)).getText().toString());
        page.findViewById(R.id.tab_count).performClick();
        // The drawer's slide is driven by hand: the main looper advances 16 ms a frame and
        // computeScroll runs, for at most 60 frames, about a second, stopping once the END-side
        // drawer reports open.
        for (int frame = 0; frame < 60 && !activity.mainDrawer.isDrawerOpen(Gravity.END); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.mainDrawer.computeScroll();
        }
        // The drawer found open must be the one holding the view with id left_navigation.
        assertTrue(activity.mainDrawer.isDrawerOpen(activity.findViewById(R.id.left_navigation)));
    }

    /** Taps the start page's menu button and then the menu's row with the given id. */
    static void optionsMenu(AppStartBrowserActivity activity, int rowId) {
        // The menu button opens a dialog, and the row is looked up in that latest dialog.
        activity.homeFragment.getView().findViewById(R.id.menu_dialog_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        Launcher.settle();
    }

    @Test
    public void optionsMenuOpensSettingsAndSharesTheApp() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        optionsMenu(activity, R.id.settings_btn);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        optionsMenu(activity, R.id.menu_share);
        // After the share tap the menu is still the latest dialog, and its share row must read
        // "Share app".
        TextView shareRow = ShadowDialog.getLatestDialog().findViewById(R.id.menu_share);
        assertEquals("Share app", shareRow.getText().toString());
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a space and the store link carrying the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                " https://play.google.com/store/apps/details?id=com.video.downloader.allvideodownloader"));
    }

    @Test
    public void incognitoFromTheOptionsMenuAppliesToTabsOpenedAfterIt() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        optionsMenu(activity, R.id.menu_incognito);
        activity.homeFragment.getView().findViewById(R.id.add_icon).performClick();
        Launcher.settle();
        // A tab opened while incognito is on must get MIXED_CONTENT_NEVER_ALLOW.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.currentWebView.getWebView().getSettings().getMixedContentMode());
        optionsMenu(activity, R.id.menu_incognito);
        activity.homeFragment.getView().findViewById(R.id.add_icon).performClick();
        Launcher.settle();
        // Toggling it off again gives the next new tab compatibility mode; only tabs opened after
        // each toggle are checked.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.currentWebView.getWebView().getSettings().getMixedContentMode());
    }

    @Test
    public void desktopModeSwitchesTheTabsUserAgentBackAndForth() {
        AppStartBrowserActivity activity = visited("https://example.com/first");
        // The tab's starting user agent is kept to compare with after switching back.
        String mobile = activity.currentWebView.getUserAgent();
        optionsMenu(activity, R.id.desktop_mode_menu_item);
        // The desktop item must switch to a user agent containing the X11 Linux token.
        assertTrue(activity.currentWebView.getUserAgent().contains("X11; Linux x86_64"));
        optionsMenu(activity, R.id.desktop_reload);
        // The desktop_reload row must restore the starting user agent and leave the tab showing,
        // with the home container gone.
        assertEquals(mobile, activity.currentWebView.getUserAgent());
        assertEquals(View.GONE, activity.findViewById(R.id.home_container).getVisibility());
    }
}
