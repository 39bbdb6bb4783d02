package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the address bar searches or opens what is typed, with local and live suggestions and voice search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Each q text the suggestion endpoint received, in order; JUnit makes a new instance per test,
     * so it starts empty each time.
     */
    private final List<String> asked = new ArrayList<>();
    private MockWebServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = startServer(asked);
        // Pages are addressed through this base, so visited addresses are served by the same
        // server.
        base = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * A local server of pages that, at /complete?q=text, answers the live suggestions "text cats" and "text dogs" and
     * notes the text in asked; the settings (suggestionUrl) point the address bar at it.
     */
    static MockWebServer startServer(List<String> asked) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String query = request.getRequestUrl().queryParameter("q");
                if (!request.getPath().startsWith("/complete?")) {
                    // Any other path answers a page whose title is that path, e.g. /cats/two gives
                    // the title /cats/two.
                    return new MockResponse().setBody("<html><title>" + request.getPath() + "</title></html>");
                }
                asked.add(query);
                // Body in the shape [query, [suggestions]]; for q=cute it reads ["cute", ["cute
                // cats", "cute dogs"]].
                return new MockResponse().setBody("[\"" + query + "\", [\"" + query + " cats\", \"" + query + " dogs\"]]");
            }
        });
        // Port 0 picks a free port, so the preference below can only be written once the server
        // has started.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // commit writes synchronously, so an activity started afterwards already reads the new
        // suggestionUrl.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("suggestionUrl", "http://127.0.0.1:" + server.getPort() + "/complete?q=").commit();
        return server;
    }

    private static AppStartBrowserActivity openSearch(AppStartBrowserActivity activity) {
        (activity.findViewById(R.id.browser_ui).isShown() ? activity.urlBar : activity.findViewById(R.id.toolbar_text))
                .performClick();
        Launcher.settle();
        return activity;
    }

    private static void submit(AppStartBrowserActivity activity, String text) {
        openSearch(activity).searchFragment.getUrl.setText(text);
        // Fires the keyboard's search action as if pressed; the settle lets the resulting load be
        // posted before the caller checks the url.
        activity.searchFragment.getUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Launcher.settle();
    }

    /** The suggestion rows below the chip row: address and icon resource of each. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Starts at 1 because child 0 is the chip row; each row becomes its text_url plus the
        // icon's entry name, e.g. one + " ic_bookmark".
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.icon);
            rows.add(((TextView) row.findViewById(R.id.text_url)).getText() + " "
                    + row.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
        return rows;
    }

    private static List<String> chips(RecyclerView list) {
        List<String> chips = new ArrayList<>();
        // With no children laid out there are no chips yet, so an empty list is returned instead
        // of failing.
        if (list.getChildCount() > 0) {
            ChipGroup group = list.getChildAt(0).findViewById(R.id.suggestion_chips);
            for (int i = 0; i < group.getChildCount(); i++) {
                chips.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return chips;
    }

    @Test
    public void typedWordListsVisitedAndBookmarkedPagesAndATapOpensOne() {
        String one = base + "/Cats/one";
        String two = base + "/cats/two";
        AppStartBrowserActivity activity = Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(one))).get();
        // one is opened, visited and bookmarked, then two is typed and visited, so "cats" matches
        // one as a bookmark and both as history.
        TabsTest.visit(activity, one);
        TabsTest.pageMenu(activity, R.id.menu_add_bookmark);
        submit(activity, two);
        TabsTest.visit(activity, two);

        // The bookmarked address matches the typed word whatever its case.
        openSearch(activity).searchFragment.getUrl.setText("cats");
        RecyclerView list = activity.searchFragment.searchSuggestionRecycler;
        // Room computes the matches on its own threads, so this polls until three rows appear: the
        // bookmark first, then history with the later visit first.
        assertTrue(Launcher.settleUntil(() -> rows(list).size() == 3));
        assertEquals(List.of(one + " ic_bookmark", two + " ic_history", one + " ic_history"), rows(list));

        // Child 2 is the second row, two's history entry, because child 0 holds the chips.
        list.getChildAt(2).performClick();
        Launcher.settle();
        assertEquals(two, activity.currentWebView.getUrl());
        assertTrue(activity.findViewById(R.id.browser_ui).isShown());
    }

    @Test
    public void liveSuggestionsFromThreeLettersShowAsChipsThatSearch() {
        AppStartBrowserActivity activity = openSearch(Launcher.start(null).get());
        RecyclerView list = activity.searchFragment.searchSuggestionRecycler;
        // After two letters no request may reach the server: once cute is typed, asked holds only
        // that text.
        activity.searchFragment.getUrl.setText("cu");
        Launcher.settle();
        activity.searchFragment.getUrl.setText("cute");
        assertTrue(Launcher.settleUntil(() -> chips(list).size() == 2));
        assertEquals(List.of("cute"), asked);
        assertEquals(List.of("cute cats", "cute dogs"), chips(list));

        ((ChipGroup) list.getChildAt(0).findViewById(R.id.suggestion_chips)).getChildAt(1).performClick();
        Launcher.settle();
        // The space in the query is encoded as +.
        assertEquals("https://www.google.com/search?q=cute+dogs", activity.currentWebView.getUrl());
    }

    @Test
    public void submittedAddressOpensAndOtherTextIsSearched() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        submit(activity, "example.com");
        assertEquals("http://example.com", activity.currentWebView.getUrl());
        submit(activity, "127.0.0.1");
        assertEquals("http://127.0.0.1", activity.currentWebView.getUrl());
        submit(activity, "cute cats");
        assertEquals("https://www.google.com/search?q=cute+cats", activity.currentWebView.getUrl());

        // Empty or blank text opens nothing, and neither do the clear and close buttons.
        submit(activity, "");
        submit(activity, "   ");
        openSearch(activity).searchFragment.clear.performClick();
        assertEquals("", activity.searchFragment.getUrl.getText().toString());
        activity.searchFragment.back.performClick();
        Launcher.settle();
        // One tab still holds the last search, so none of the blank submits opened or loaded a
        // page.
        assertEquals(1, activity.webViews.size());
        assertEquals("https://www.google.com/search?q=cute+cats", activity.currentWebView.getUrl());
        assertTrue(activity.findViewById(R.id.browser_ui).isShown());

        // A keyboard's Enter searches on the press; its release after the search closed does nothing.
        TextView field = openSearch(activity).searchFragment.getUrl;
        field.setText("cute dogs");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Launcher.settle();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://www.google.com/search?q=cute+dogs", activity.currentWebView.getUrl());
    }

    @Test
    public void voiceSearchAsksForTheMicrophoneAndSearchesWhatItHears() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        // prepareHost granted the microphone, so it is denied here to make the first tap ask for
        // it.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        openSearch(activity).searchFragment.action.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.searchFragment.action.performClick();
        // The recognizer is started for a result; of the two guesses fed back, only the first,
        // cute cats, is searched.
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("cute cats", "cute cat"));
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        Launcher.settle();
        assertEquals("https://www.google.com/search?q=cute+cats", activity.currentWebView.getUrl());
    }
}
