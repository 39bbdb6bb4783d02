/*
 * Robolectric tests that drive the bookmarks screen of AppStartBrowserActivity through its real
 * views and dialogs. visit feeds a page into the current tab's WebView clients. pageMenu and
 * itemMenu click through the latest dialog, and bookmarksWith seeds bookmarks via the add dialog.
 * rows reads back what the RecyclerView shows. List updates may arrive later than the click that
 * caused them, so checks go through Launcher.settleUntil, whose result is asserted so that a
 * condition which never holds fails the test. The bookmarks list and the history list are both
 * found under the fragment tag "start".
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BookmarkFragment;
import unnamed.BookmarkItem;
import unnamed.HistoryFragment;

/** Issue 12, bookmarks from the launcher: add from the page menu and the list, search, edit, item menu, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BookmarksTest {

    /** Opens a page in the current tab as the WebView reports it: its title, then the visit. */
    static void visit(AppStartBrowserActivity activity, String title, String url) {
        WebView webView = activity.currentWebView.getWebView();
        webView.loadUrl(url);
        // Both callbacks are called directly on the shadow's registered clients, so the page's
        // title and visit reach the app without any real network load.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
        Launcher.settle();
    }

    /** Taps the browser's menu button and then the menu's row with the given id. */
    static void pageMenu(AppStartBrowserActivity activity, int rowId) {
        // The page menu opens as a dialog from the action bar's find_button, so the row is looked
        // up in the latest dialog rather than in the activity.
        activity.actionBar.getCustomView().findViewById(R.id.find_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        Launcher.settle();
    }

    static BookmarkFragment bookmarks(AppStartBrowserActivity activity) {
        // Whatever fragment holds the tag "start" is cast to BookmarkFragment, so call this only
        // while the bookmarks list is the one shown.
        return (BookmarkFragment) activity.getSupportFragmentManager().findFragmentByTag("start");
    }

    /** The title and address of each row the Bookmarks list shows, as "title|address". */
    static List<String> rows(BookmarkFragment fragment) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = fragment.recyclerView;
        // Only laid-out children are read, so a row the RecyclerView has not bound yet is missing.
        // A list that is not VISIBLE reads as no rows at all.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + "|"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.url)).getText());
        }
        return rows;
    }

    /** Waits until the list shows the rows, each as "title|address". */
    static void assertShows(BookmarkFragment fragment, String... rows) {
        // The whole list is compared in order, so an extra, missing or reordered row keeps it
        // waiting. With no rows given, it waits for an empty list.
        assertTrue(Launcher.settleUntil(() -> rows(fragment).equals(Arrays.asList(rows))));
    }

    /** Starts the launcher, opens Bookmarks from the page menu and adds each "title|address" with its add dialog. */
    static AppStartBrowserActivity bookmarksWith(String... bookmarks) {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        pageMenu(activity, R.id.menu_bookmarks);
        BookmarkFragment fragment = bookmarks(activity);
        for (String bookmark : bookmarks) {
            fragment.rootView.findViewById(R.id.add).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_title)).setText(bookmark.split("\\|")[0]);
            ((EditText) dialog.findViewById(R.id.edit_url)).setText(bookmark.split("\\|")[1]);
            dialog.findViewById(R.id.save).performClick();
            Launcher.settle();
        }
        // Waits until there are as many rows as bookmarks added, so callers can index rows by
        // position straight away.
        assertTrue(Launcher.settleUntil(() -> rows(fragment).size() == bookmarks.length));
        return activity;
    }

    /** Long-presses the row and chooses the entry with the given text in the menu it opens. */
    static void itemMenu(View row, String entry) {
        // performLongClick returns whether a long-click listener handled the press, so a row
        // without one fails here.
        assertTrue(row.performLongClick());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are matched by their shown text, and every match is clicked. An entry that
            // is absent clicks nothing and does not fail at this point.
            if (entry.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        Launcher.settle();
    }

    static void itemMenu(BookmarkFragment fragment, int position, String entry) {
        // The position is a child index among the RecyclerView's laid-out rows.
        itemMenu(fragment.recyclerView.getChildAt(position), entry);
    }

    @Test
    public void pageBookmarkedFromThePageMenuShowsInBookmarks() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        visit(activity, "Example Domain", "http://localhost/page");
        // The current page is bookmarked first, then the list is opened from the same menu to
        // check it.
        pageMenu(activity, R.id.menu_add_bookmark);
        pageMenu(activity, R.id.menu_bookmarks);
        BookmarkFragment fragment = bookmarks(activity);
        assertShows(fragment, "Example Domain|http://localhost/page");
    }

    @Test
    public void searchByTextAndByVoiceFiltersTheList() {
        AppStartBrowserActivity activity = bookmarksWith("Example|https://example.com/", "Other|https://facebook.com/other");
        BookmarkFragment fragment = bookmarks(activity);
        // Each row's icon circle keeps its own site's colour.
        List<String> rows = rows(fragment);
        // Rows are found by their text rather than by position, because the order of the two rows
        // is not asserted.
        assertEquals(Color.parseColor("#3b5998"), StartPageTest.colour(fragment.recyclerView
                .getChildAt(rows.indexOf("Other|https://facebook.com/other")).findViewById(R.id.icon)));
        assertEquals(Color.parseColor("#999999"), StartPageTest.colour(fragment.recyclerView
                .getChildAt(rows.indexOf("Example|https://example.com/")).findViewById(R.id.icon)));
        fragment.rootView.findViewById(R.id.clear_container).performClick();
        EditText search = fragment.rootView.findViewById(R.id.search_plate);
        // A partial lower-case query: exam matches Example but not Other.
        search.setText("exam");
        assertShows(fragment, "Example|https://example.com/");
        search.setText("matches nothing");
        // With no match, the helper waits for an empty list.
        assertShows(fragment);

        fragment.rootView.findViewById(R.id.mic).performClick();
        // The mic starts speech recognition for a result. The test hands back one recognised
        // phrase by hand, which must land in the search box and filter the list as if it had been
        // typed.
        Intent voice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("other")));
        shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, result);
        assertEquals("other", search.getText().toString());
        assertShows(fragment, "Other|https://facebook.com/other");
    }

    @Test
    public void editFromTheItemMenuReplacesTheBookmark() {
        BookmarkFragment fragment = bookmarks(bookmarksWith("Lion|https://lion.example/",
                "Tiger|https://tiger.example/", "Zebra|https://zebra.example/"));
        // Searches before the edit leave no stale rows behind once the search is cleared.
        fragment.rootView.findViewById(R.id.clear_container).performClick();
        EditText search = fragment.rootView.findViewById(R.id.search_plate);
        search.setText("zebr");
        assertShows(fragment, "Zebra|https://zebra.example/");
        search.setText("tiger");
        assertShows(fragment, "Tiger|https://tiger.example/");
        search.setText("");
        // Clearing the query brings all three bookmarks back before the edit starts.
        assertTrue(Launcher.settleUntil(() -> rows(fragment).size() == 3));
        // Tiger's position is found from its text, since the row order is not fixed.
        itemMenu(fragment, rows(fragment).indexOf("Tiger|https://tiger.example/"), "Edit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.edit_title);
        assertEquals("Tiger", title.getText().toString());
        title.setText("Bengal tiger");
        dialog.findViewById(R.id.save).performClick();
        // Each list the fragment takes after the save is the cleared search's (Lion is in it), none an earlier search's.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // fragment.items is compared by reference, so each new list the fragment takes is checked
        // once. A stale result from either earlier search (zebr gives only Zebra, tiger gives only
        // Tiger) would lack Lion and fail here.
        List<BookmarkItem> taken = fragment.items;
        for (int i = 0; i < 50; i++) {
            while (!main.isIdle()) {
                // Tasks run one at a time, so every list taken in between is seen, not just the
                // last one.
                main.runOneTask();
                if (fragment.items != taken) {
                    taken = fragment.items;
                    assertTrue(taken.stream().anyMatch(item -> item.title.equals("Lion")));
                }
            }
            Launcher.pause(20);
        }
        // The edited bookmark moves to the top: compare the rows in order of their text.
        List<String> all = Arrays.asList("Bengal tiger|https://tiger.example/", "Lion|https://lion.example/",
                "Zebra|https://zebra.example/");
        // Sorting the row texts makes the check independent of order while still requiring the new
        // title and exactly these three rows.
        assertTrue(Launcher.settleUntil(() -> rows(fragment).stream().sorted().collect(Collectors.toList()).equals(all)));
    }

    @Test
    public void deleteFromTheItemMenuEmptiesTheList() {
        BookmarkFragment fragment = bookmarks(bookmarksWith("Example|https://example.com/"));
        // Delete is chosen on the only row, at position 0.
        itemMenu(fragment, 0, "Delete");
        // Success means the empty message turns visible and afterwards no rows remain.
        assertTrue(Launcher.settleUntil(() -> fragment.rootView.findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE));
        assertEquals(Collections.emptyList(), rows(fragment));
    }

    @Test
    public void tapOpensThePageAndTheMenuSharesAndCopiesItsAddress() {
        AppStartBrowserActivity activity = bookmarksWith("Example|https://example.com/");
        BookmarkFragment fragment = bookmarks(activity);
        // A plain tap starts a new AppStartBrowserActivity with the address as its data, rather
        // than loading the page in the current tab.
        fragment.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppStartBrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://example.com/", open.getDataString());

        itemMenu(fragment, 0, "Share");
        // Share goes through a chooser, so the ACTION_SEND intent is read from the started
        // intent's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://example.com/", share.getStringExtra(Intent.EXTRA_TEXT));

        itemMenu(fragment, 0, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the bare address as the first item of the primary clip.
        assertEquals("https://example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void menuOpenShowsThePageInTheBrowserAndHistoryShowsTheHistory() {
        AppStartBrowserActivity activity = bookmarksWith("Example|https://example.com/");
        itemMenu(bookmarks(activity), 0, "Open");
        // Open, unlike a tap, loads the address into the current tab's WebView and hides the
        // overlay container that held the list.
        assertEquals("https://example.com/", shadowOf(activity.currentWebView.getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.overlay_container).getVisibility());

        // The bookmarks list is reopened from the page menu after Open hid it.
        pageMenu(activity, R.id.menu_bookmarks);
        itemMenu(bookmarks(activity), 0, "History");
        // History puts a HistoryFragment under the same "start" tag in place of the bookmarks
        // list.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("start") instanceof HistoryFragment);
    }
}
