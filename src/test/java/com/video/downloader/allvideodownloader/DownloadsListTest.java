/*
 * Checks the launcher's Downloads tab under Robolectric by making real downloads through
 * addDownloadTask against a local MockWebServer. The await helper polls the Room table until a row
 * reaches a status, then the tests open the tab and inspect its two DownloadListFragment pages:
 * stateFlag 0 holds unfinished rows and 1 holds completed ones. Rows are read by forcing the
 * RecyclerView through measure and layout, and row menus are driven by a long-press and the
 * AlertDialog's list. The tests flip the fields throttle, failures and secure mid-test to change
 * what the dispatcher answers next. A second server drops every connection, so redirects to https
 * on it fail.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.FileDownloader;
import com.video.downloader.allvideodownloader.download.DownloadsActivity;
import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;
import unnamed.DownloadItem;
import unnamed.DownloadListFragment;
import unnamed.IntentKeys;

/** Issue 10: the Downloads tab lists the downloads the download path makes, with each row's actions. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest {
    /**
     * Body served for every path not starting with /movie, 4,000 bytes filled from a fixed seed in
     * setUp, so the downloaded file can be compared byte for byte.
     */
    private final byte[] clip = new byte[4_000];
    /**
     * Body for /movie paths; while throttled at 2,000 bytes per 100 ms its 400,000 bytes take 20 s
     * to send, which leaves time to pause it mid-transfer.
     */
    private final byte[] movie = new byte[400_000];
    private final MockWebServer server = new MockWebServer();
    /** Ends each connection at once, so a TLS handshake with it fails. */
    private final MockWebServer tls = new MockWebServer();
    /**
     * Each Range header the server receives, prefixed with its path; it is written on the server's
     * threads and read on the test thread, so a thread-safe list is used.
     */
    private final List<String> ranges = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Read on the server's dispatch thread; the pause test clears it before resuming so the rest
     * of the movie arrives at full speed.
     */
    private volatile boolean throttle = true;
    /**
     * Counts /flaky.mp4 requests; only the first, seen while it is still 0, gets a 500 and later
     * ones get the clip, so a restart can succeed.
     */
    private int failures;
    /**
     * While true, /parked.mp4 redirects to the https server that drops the connection; the resume
     * test clears it so the next attempt is served the clip.
     */
    private volatile boolean secure = true;
    /**
     * Kept so a test can pause and resume the launcher activity.
     */
    private ActivityController<AppStartBrowserActivity> controller;
    private AppStartBrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // Fixed seeds give the same payloads on every run.
        new Random(10).nextBytes(clip);
        new Random(11).nextBytes(movie);
        // Serves byte ranges as FileDownloader asks for them; the movie comes slowly while throttled.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/flaky.mp4") && failures++ == 0) {
                    return new MockResponse().setResponseCode(500);
                }
                // The redirect target is the second server's URL with its scheme switched to
                // https, so the client attempts a TLS handshake on a server that disconnects at
                // once.
                if (request.getPath().equals("/parked.mp4") && secure) {
                    return new MockResponse().setResponseCode(302).setHeader("Location",
                            tls.url("/parked.mp4").toString().replace("http:", "https:"));
                }
                byte[] body = request.getPath().startsWith("/movie") ? movie : clip;
                String range = request.getHeader("Range");
                MockResponse response = new MockResponse().setHeader("ETag", "\"1\"");
                int from = 0;
                int to = body.length - 1;
                if (range != null) {
                    ranges.add(request.getPath() + " " + range);
                    // Parses "bytes=from-to" or the open form "bytes=from-"; the limit of -1 keeps
                    // an empty trailing field, so bounds always has two entries and an empty end
                    // means the last byte. For example, "bytes=1000-" on the 4,000-byte clip gives
                    // from 1000, to 3999 and Content-Range "bytes 1000-3999/4000".
                    String[] bounds = range.substring("bytes=".length()).split("-", -1);
                    from = Integer.parseInt(bounds[0]);
                    // A requested end past the body is clamped to its last byte.
                    to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
                    response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                }
                // The range is inclusive, so the slice length is to - from + 1: 3,000 bytes in the
                // example above, or the whole body when no Range was sent.
                response.setBody(new Buffer().write(body, from, to - from + 1));
                // Only the movie is ever slowed, so clip downloads finish quickly.
                if (body == movie && throttle) {
                    response.throttleBody(2_000, 100, TimeUnit.MILLISECONDS);
                }
                return response;
            }
        });
        server.start();
        tls.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets the same disconnect-at-start response that peek builds.
                return peek();
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        tls.start();
        // Started after both servers are listening, because each test begins downloading at once.
        controller = Launcher.start(null);
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Stops any unfinished FileDownloader task before the servers shut down.
        FileDownloader.getImpl().pauseAll();
        server.shutdown();
        tls.shutdown();
    }

    @Test
    public void completedAndRunningDownloadsShowOnTheirPages() throws Exception {
        DownloadItem done = download("/clip.mp4", "STATUS_COMPLETED");
        DownloadItem running = download("/movie.mp4", "STATUS_IN_PROGRESS");
        // An older row whose id is its position, as sequential ids give.
        DownloadItem older = new DownloadItem();
        older.id = 1;
        older.title = "older.mp4";
        older.status = "STATUS_COMPLETED";
        older.createdAt = done.createdAt - 1;
        // Runs the insert on the app's executor and blocks on get(), so the row exists before the
        // tab opens.
        DownloadApp.sPausable.submit(() -> activity.downloadDao.insert(older)).get();
        openDownloadsTab();

        assertShows(page(0), running.title);
        assertShows(page(1), done.title, older.title);
        assertEquals(activity.getString(R.string.download_completed), text(row(page(1), 0), R.id.download_status));
        assertEquals(activity.getString(R.string.in_progress), text(row(page(0), 0), R.id.download_status));

        // Each page keeps one observer of its list however often the screen pauses and resumes.
        ViewPager pager = activity.downloadsFragment.getView().findViewById(R.id.viewpager);
        // Visits page 1, then page 0; for each it records the lifecycle's observer count, pauses
        // and resumes the activity twice, and expects the same count, which fails if each resume
        // adds another observer.
        for (int state = 1; state >= 0; state--) {
            pager.setCurrentItem(state);
            Launcher.settle();
            LifecycleRegistry lifecycle = (LifecycleRegistry) page(state).getLifecycle();
            int observers = lifecycle.getObserverCount();
            controller.pause().resume().pause().resume();
            Launcher.settle();
            assertEquals(observers, lifecycle.getObserverCount());
        }
    }

    @Test
    public void aCompletedRowOpensItsFileAndItsMenuSharesCopiesOpensThePageAndDeletesAfterTheConfirm() throws Exception {
        DownloadItem done = download("/clip.mp4", "STATUS_COMPLETED");
        openDownloadsTab();
        DownloadListFragment completed = page(1);

        // On a completed video row this button opens the player activity with the file's path as
        // an extra.
        row(completed, completed.adapter.items.indexOf(done)).findViewById(R.id.button_cancel).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(done.path, player.getStringExtra(IntentKeys.FILE_PATH));
        // A completed non-video file; the same button is expected to send a chooser wrapping
        // ACTION_VIEW on a content URI from the app's own provider authority.
        DownloadItem document = download("/notes.pdf", "STATUS_COMPLETED");
        // Waits for the second completed row to reach the adapter before indexing it.
        assertTrue(Launcher.settleUntil(() -> completed.adapter.getItemCount() == 2));
        row(completed, completed.adapter.items.indexOf(document)).findViewById(R.id.button_cancel).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getPackageName() + ".provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/" + new File(document.path).getName()));

        menu(completed, done, R.string.menu_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(done.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Matched by its literal label, since this entry is found by text rather than by a string
        // resource.
        menu(completed, done, "Share");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/" + new File(done.path).getName()));

        // Opening the page switches to the browser, so the tab is reopened before the next menu
        // action.
        menu(completed, done, R.string.menu_open_page);
        assertEquals(done.pageUrl, shadowOf(activity.currentWebView.getWebView()).getLastLoadedUrl());
        openDownloadsTab();

        // The negative button must leave the file on disk; only the positive one removes both the
        // row and the file.
        menu(completed, done, R.string.menu_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        assertTrue(new File(done.path).exists());
        menu(completed, done, R.string.menu_delete);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.settleUntil(() -> titles(completed).equals(List.of(document.title))));
        assertFalse(new File(done.path).exists());
    }

    @Test
    public void pausedByATapAndResumedFromTheMenuTheDownloadFinishes() throws Exception {
        DownloadItem running = download("/movie.mp4", "STATUS_IN_PROGRESS");
        openDownloadsTab();
        DownloadListFragment inProgress = page(0);

        // Tapping a running row pauses it.
        row(inProgress, 0).performClick();
        await(running.url, "STATUS_PAUSED");

        throttle = false;
        // Waits until the page itself shows the paused status before resuming from the menu.
        assertTrue(Launcher.settleUntil(() -> "STATUS_PAUSED".equals(inProgress.adapter.getItem(0).status)));
        menu(inProgress, running, R.string.menu_resume);
        DownloadItem finished = await(running.url, "STATUS_COMPLETED");
        assertArrayEquals(movie, Files.readAllBytes(new File(finished.path).toPath()));
        // The last Range request must not be an open range from byte 0, which shows the resume
        // continued from the bytes already on disk.
        String resumedFrom = ranges.get(ranges.size() - 1);
        assertTrue(resumedFrom, !resumedFrom.endsWith("bytes=0-"));
        assertTrue(Launcher.settleUntil(() -> titles(page(0)).isEmpty()));
        assertShows(page(1), finished.title);
    }

    @Test
    public void aFailedRowRestartsOnATap() throws Exception {
        // The first request gets a 500, so the row ends in the error status and is listed on the
        // unfinished page.
        DownloadItem failed = download("/flaky.mp4", "DATA_STATUS_ERROR");
        openDownloadsTab();
        DownloadListFragment inProgress = page(0);
        assertEquals(activity.getString(R.string.error), text(row(inProgress, 0), R.id.download_status));

        row(inProgress, 0).performClick();
        DownloadItem restarted = await(failed.url, "STATUS_COMPLETED");
        // The restart must reuse the same file path and write the full clip there.
        assertEquals(failed.path, restarted.path);
        assertArrayEquals(clip, Files.readAllBytes(new File(restarted.path).toPath()));
    }

    @Test
    public void theDownloadsScreenResumesADownloadANetworkFailureParked() throws Exception {
        // The first answers send the file to https, where the handshake fails: a TLS failure parks it.
        DownloadItem parked = download("/parked.mp4", "STATUS_PAUSED");
        // The parked download's id is kept in the progressIds preference set until it completes,
        // after which the set must be empty.
        assertTrue(AppPreferences.getInstance().getStringSet("progressIds").contains(String.valueOf(parked.id)));
        // From here /parked.mp4 is served directly, so the next attempt can succeed.
        secure = false;

        activity.findViewById(R.id.nav_downloads).performClick();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadsActivity.class.getName(), screen.getComponent().getClassName());
        // Building the downloads screen is what restarts the parked download.
        Robolectric.buildActivity(DownloadsActivity.class, screen).setup();
        DownloadItem finished = await(parked.url, "STATUS_COMPLETED");
        assertEquals(parked.path, finished.path);
        assertArrayEquals(clip, Files.readAllBytes(new File(finished.path).toPath()));
        assertTrue(AppPreferences.getInstance().getStringSet("progressIds").isEmpty());
    }

    @Test
    public void aCompletedRowMovesToTheVaultOnceItIsSetUp() throws Exception {
        DownloadItem done = download("/clip.mp4", "STATUS_COMPLETED");
        openDownloadsTab();
        DownloadListFragment completed = page(1);

        // Before the vault is set up, the move shows a dialog whose positive button switches to
        // the vault tab and leaves the row in place.
        menu(completed, done, R.string.menu_move_to_vault);
        AlertDialog setup = (AlertDialog) ShadowDialog.getLatestDialog();
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertEquals(R.id.navigation_vault, activity.bottomNav.getSelectedItemId());
        assertShows(completed, done.title);

        // The vault's PIN setup marks it set up.
        AppPreferences.getInstance().putBoolean("prefsIsLockedModified", true);
        openDownloadsTab();
        // Once set up, the move starts the vault service with the file's path in a one-item list,
        // and the row leaves the page.
        menu(completed, done, R.string.menu_move_to_vault);
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VaultIntentService.class.getName(), lock.getComponent().getClassName());
        assertEquals(List.of(done.path), lock.getStringArrayListExtra("com.gallery.lock.secure.extra.data"));
        assertTrue(Launcher.settleUntil(() -> titles(completed).isEmpty()));
    }

    @Test
    public void anEmptyListShowsTheEmptyState() {
        openDownloadsTab();
        // Both pages must show the empty message and hide their list.
        for (int state = 0; state < 2; state++) {
            DownloadListFragment page = page(state);
            assertTrue(Launcher.settleUntil(() -> page.rootView.findViewById(R.id.emptyMessage).getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, page.recyclerView.getVisibility());
        }
    }

    private DownloadItem download(String file, String status) throws Exception {
        // Uses the path without its leading slash as the file name.
        activity.addDownloadTask(server.url(file).toString(), file.substring(1), "", "https://example.com/page", false);
        return await(server.url(file).toString(), status);
    }

    /** The row of the URL once it has the status (regex), within 30 s. */
    private DownloadItem await(String url, String status) throws Exception {
        DownloadItem row = null;
        // Each pass lets the main looper run 20 ms of callbacks, reads the rows off the main
        // thread and matches the URL. The status is matched as a regular expression, and the error
        // reports the last status seen.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // FileDownloader hands its callbacks to the main looper 10 ms apart.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Launcher.settle();
            row = DownloadApp.sPausable.submit(() -> {
                for (DownloadItem item : activity.downloadDao.getByStatusNot("")) {
                    if (item.url.equals(url)) {
                        return item;
                    }
                }
                return null;
            }).get();
            if (row != null && row.status.matches(status)) {
                return row;
            }
            // Real time must pass too, because the server's throttling and the download threads
            // run on the clock.
            Thread.sleep(20);
        }
        throw new AssertionError(url + " never " + status + ": " + (row == null ? "no row" : row.status));
    }

    private void openDownloadsTab() {
        activity.bottomNav.findViewById(R.id.navigation_downloads).performClick();
        Launcher.settle();
    }

    private DownloadListFragment page(int state) {
        // Pages are found among the downloads fragment's child fragments by their stateFlag, not
        // by pager position.
        for (Fragment fragment : activity.downloadsFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DownloadListFragment && ((DownloadListFragment) fragment).stateFlag == state) {
                return (DownloadListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + state);
    }

    private static void assertShows(DownloadListFragment page, String... titles) {
        // The wait's result is ignored; the assertEquals that follows reports both lists on
        // failure.
        Launcher.settleUntil(() -> titles(page).equals(List.of(titles)));
        assertEquals(List.of(titles), titles(page));
    }

    /** The titles the page shows: none while its list is hidden. */
    private static List<String> titles(DownloadListFragment page) {
        List<String> titles = new ArrayList<>();
        // A hidden list counts as showing no titles, so an empty-state page compares equal to an
        // empty list.
        if (page.recyclerView.getVisibility() != View.VISIBLE) {
            return titles;
        }
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            titles.add(text(row(page, i), R.id.download_name));
        }
        return titles;
    }

    private static View row(DownloadListFragment page, int position) {
        // The page's list comes from a live query computed on Room's own threads.
        Launcher.settleUntil(() -> page.adapter.getItemCount() > position);
        RecyclerView list = page.recyclerView;
        // Lays the list out at 1000 by 2000 px so RecyclerView binds holders for visible
        // positions; without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the row and picks the entry of the row menu. */
    private void menu(DownloadListFragment page, DownloadItem item, int entry) {
        menu(page, item, activity.getString(entry));
    }

    private void menu(DownloadListFragment page, DownloadItem item, String wanted) {
        row(page, page.adapter.items.indexOf(item)).performLongClick();
        Launcher.settle();
        // The row menu is taken to be the latest dialog; each entry is compared by its text.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (wanted.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // Clicking the item through the ListView fires the dialog's item listener, as a
                // tap would.
                items.performItemClick(null, i, i);
                Launcher.settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + wanted);
    }
}
