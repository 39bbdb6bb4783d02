/*
 * Tests the app's Room database, opened by file name as the app opens it, through its DAOs.
 * Queries and writes go to a single background thread, because Room rejects them on the main
 * thread by default. LiveData results are read by observing them on the main thread and idling its
 * looper until a value arrives. JUnit builds a new instance for each test, so every test gets a
 * fresh database and executor. close() shuts the executor, closes the database and then deletes
 * its file.
 */
package com.video.downloader.allvideodownloader.db.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AlbumItemDaoImpl;
import unnamed.AlbumSummary;
import unnamed.BreakItemDao;
import unnamed.DownloadDao;
import unnamed.DownloadEntry;
import unnamed.DownloadItem;
import unnamed.MediaItem;
import unnamed.TitledRecord;

/** The database as the app opens it, driven through its DAOs off the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "AVDAppDatabase.db").build();
    private final DownloadDao downloads = db.getDownloadDao();
    private final BreakItemDao vault = db.getBreakItemDao();
    /**
     * A single thread runs the submitted jobs one after another, in the order the test submits
     * them.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void close() {
        // The database is closed before its file is deleted.
        io.shutdown();
        db.close();
        app.deleteDatabase("AVDAppDatabase.db");
    }

    private <T> T background(Callable<T> job) throws Exception {
        // Waits at most 10 s, so a stuck query fails with a TimeoutException instead of hanging
        // the run. An exception in the job arrives wrapped in an ExecutionException.
        return io.submit(job).get(10, TimeUnit.SECONDS);
    }

    private void background(Runnable job) throws Exception {
        io.submit(job).get(10, TimeUnit.SECONDS);
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        List<T> seen = new ArrayList<>();
        // The observer is never removed. Every value Room delivers is collected, and the last one
        // is returned.
        live.observeForever(seen::add);
        // Up to 1000 rounds of idle plus a 5 ms sleep, about 5 s. Room computes on its own thread
        // and posts the value to the main looper, which idle() then delivers.
        for (int i = 0; i < 1000 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Room may compute the value again when a write just before it is reported late: the newest counts.
        assertFalse(seen.isEmpty());
        return seen.get(seen.size() - 1);
    }

    /**
     * The address goes into title and the label into url; the assertions below read them back that
     * way.
     */
    private static DownloadEntry entry(String address, String label, int status) {
        DownloadEntry entry = new DownloadEntry();
        entry.title = address;
        entry.url = label;
        entry.status = status;
        return entry;
    }

    @Test
    public void seededSpeedDialsComeBackInOrder() throws Exception {
        DownloadApp.appContext = app;
        // The schema is made first, so the seeding's own instance does not race to create it.
        db.getOpenHelper().getWritableDatabase();
        new DownloadApp().populateDefaultSites();
        List<DownloadEntry> dials = Collections.emptyList();
        // The seeding finishes later than this call, so the test polls: up to 250 rounds, 20 ms
        // apart, until seven speed dials of status 5 are seen.
        for (int i = 0; i < 250 && dials.size() < 7; i++) {
            Thread.sleep(20);
            dials = await(downloads.getEntries(5, "", -1));
        }
        // The seeded labels in the order the query must return them.
        String[] labels = {"Facebook", "Instagram", "Dailymotion", "Vimeo", "9gag", "ShareChat", "IMDB"};
        assertEquals(7, dials.size());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], dials.get(i).url);
            assertTrue(dials.get(i).title.startsWith("https://"));
            assertEquals(5, dials.get(i).status);
        }
    }

    @Test
    public void downloadRowIsUpdatedToCompletedAndReadByStatus() throws Exception {
        DownloadItem queued = new DownloadItem();
        queued.id = 42;
        queued.url = "http://127.0.0.1/video.mp4";
        queued.path = "/downloads/video.mp4";
        queued.status = "STATUS_QUEUED";
        queued.totalBytes = 100;
        queued.createdAt = 1000;
        background(() -> downloads.insert(queued));
        assertEquals(Collections.singletonList(queued.url), background(downloads::getAllUrls));

        // Read, change and update run in one job, so the update writes back the row just read.
        // That is why path and createdAt survive the update.
        background(() -> {
            DownloadItem item = downloads.get(42);
            item.status = "STATUS_COMPLETED";
            item.progress = 100;
            downloads.update(item);
        });

        List<DownloadItem> completed = await(downloads.observeByStatus("STATUS_COMPLETED"));
        assertEquals(1, completed.size());
        assertEquals(100, completed.get(0).progress);
        assertEquals(queued.path, completed.get(0).path);
        assertEquals(1000, completed.get(0).createdAt);
        assertEquals(1L, (long) background(() -> downloads.countByStatus("STATUS_COMPLETED")));
        // With the only row completed, nothing is left under any other status.
        assertTrue(background(() -> downloads.getByStatusNot("STATUS_COMPLETED")).isEmpty());

        background(() -> downloads.clearByStatus("STATUS_COMPLETED"));
        // clearByStatus removes the row, so a lookup by its id gives null.
        assertNull(background(() -> downloads.get(42)));
    }

    @Test
    public void historyAndBookmarkRowsAreKeptApartByStatus() throws Exception {
        background(() -> downloads.insertAll(Arrays.asList(
                entry("http://127.0.0.1/visited", "Visited", 0),
                entry("http://127.0.0.1/kept", "Kept", 4))));

        // Status 0 holds the history, here read with a cap of 20 rows. Status 4 holds the
        // bookmarks, here filtered by "kep", which matches "Kept".
        List<DownloadEntry> history = await(downloads.getEntries(0, "", 20));
        assertEquals(1, history.size());
        assertEquals("http://127.0.0.1/visited", history.get(0).title);
        List<DownloadEntry> bookmarks = await(downloads.getEntries(4, "kep", -1));
        assertEquals(1, bookmarks.size());
        assertEquals("Kept", bookmarks.get(0).url);
        assertEquals("Kept", await(downloads.findEntry("http://127.0.0.1/kept", 4)).url);
        // The same address under status 0 is not found: findEntry matches on the status too.
        assertNull(await(downloads.findEntry("http://127.0.0.1/kept", 0)));

        // clearAll empties the history (status 0) but leaves the bookmark row of status 4.
        background(downloads::clearAll);
        assertTrue(await(downloads.getEntries(0, "", -1)).isEmpty());
        assertEquals(1, await(downloads.getEntries(4, "", -1)).size());
    }

    @Test
    public void albumKeepsItsItemsUntilItIsDeleted() throws Exception {
        TitledRecord album = new TitledRecord();
        album.title = "Images";
        album.status = 1;
        background(() -> vault.insertAlbum(album));
        // The inserted album's id is read back from the sizeBytes field of the record
        // getAlbumByName returns.
        long albumId = background(() -> vault.getAlbumByName("Images")).sizeBytes;
        List<MediaItem> items = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            MediaItem item = new MediaItem();
            item.albumId = albumId;
            item.name = name;
            items.add(item);
        }
        background(() -> vault.insertItems(items));

        List<AlbumSummary> albums = await(vault.observeAlbumsLatestFirst());
        assertEquals(1, albums.size());
        assertEquals("Images", albums.get(0).download.title);
        assertEquals(2, albums.get(0).items.size());
        MediaItem first = albums.get(0).items.get(0);
        MediaItem second = albums.get(0).items.get(1);

        second.name = "renamed.jpg";
        background(() -> vault.updateItem(second));
        // The rename is checked through the observable single-item query.
        assertEquals("renamed.jpg", await(vault.observeItemById(second.id)).name);
        background(() -> vault.deleteItem(first));
        assertNull(background(() -> vault.getItemById(first.id)));
        // After one of the two items is deleted, the album's summary holds one item.
        assertEquals(1, await(vault.observeAlbums()).items.size());

        // Puts the id into sizeBytes before handing the album to the deletion handler, because the
        // id was read back from that field.
        album.sizeBytes = albumId;
        background(() -> ((AlbumItemDaoImpl) vault).albumDeletion.handle(album));
        // Deleting the album also removes its remaining item. The album, stored with status 1, is
        // no longer found by content type 1.
        assertNull(background(() -> vault.getItemById(second.id)));
        assertNull(background(() -> vault.getAlbumByContentType(1)));
    }

    @Test
    public void emptyTablesGiveEmptyResults() throws Exception {
        // On empty tables, list queries give empty lists, counts give 0 and single-row lookups
        // give null.
        assertTrue(background(() -> downloads.getByStatusNot("STATUS_COMPLETED")).isEmpty());
        assertTrue(background(() -> downloads.getByIds(Arrays.asList(1L, 2L))).isEmpty());
        assertEquals(0L, (long) background(() -> downloads.countByStatus("STATUS_IN_PROGRESS")));
        assertTrue(await(downloads.getEntries(0, "", 20)).isEmpty());
        assertEquals(0L, (long) await(downloads.observeCount()));
        assertTrue(await(vault.observeAlbumsLatestFirst()).isEmpty());
        assertNull(background(() -> vault.getAlbumByName("Images")));
    }
}
