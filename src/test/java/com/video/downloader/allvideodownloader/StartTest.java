/*
 * Checks the launcher's first screen and the speed-dial sites added when the application is
 * created. Both tests wait with Launcher.awaitSeededSites before counting with
 * Launcher.speedDials. The tab names come from the bottom navigation menu, and the site names come
 * from siteTitles, which reads the tiles of the home fragment's first row.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 4: the real DownloadApp starts, seeds the speed-dial sites once, and the launcher shows the start page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Seven stored sites followed by the "Add site" tile, which is why the counts expect 7 while
     * this list has eight entries.
     */
    private static final List<String> SITES = Arrays.asList("Facebook", "Instagram", "Dailymotion", "Vimeo", "9gag",
            "ShareChat", "IMDB", "Add site");

    @Test
    public void launcherShowsBottomNavigationAndSeededSites() {
        // Waiting first keeps the count from being read before seeding has finished.
        Launcher.awaitSeededSites();
        assertEquals(7, Launcher.speedDials());
        AppStartBrowserActivity activity = Launcher.start(null).get();
        Menu menu = activity.bottomNav.getMenu();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            tabs.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Home", "Downloads", "Videos", "Vault"), tabs);
        // The home tab is the one selected when the launcher starts.
        assertEquals(R.id.navigation_home, activity.bottomNav.getSelectedItemId());
        assertEquals(SITES, siteTitles(activity));
    }

    @Test
    public void secondStartDoesNotSeedAgain() throws InterruptedException {
        Launcher.awaitSeededSites();
        assertEquals(7, Launcher.speedDials());
        // A new process start: the Application's onCreate runs again over the same files.
        ((DownloadApp) RuntimeEnvironment.getApplication()).onCreate();
        // Polling 25 times at 20 ms, about half a second in all, gives a second seeding time to
        // raise the count above 7 before an assertion runs.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            assertEquals(7, Launcher.speedDials());
        }
        assertEquals(SITES, siteTitles(Launcher.start(null).get()));
    }

    private static List<String> siteTitles(AppStartBrowserActivity activity) {
        // The tiles sit one level down: the first child of the home page's outer list holds the
        // inner R.id.recycler, which has one child per tile in the order they are shown.
        RecyclerView page = activity.homeFragment.getView().findViewById(R.id.recyclerview);
        ViewGroup tiles = page.getChildAt(0).findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            titles.add(((TextView) tiles.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
