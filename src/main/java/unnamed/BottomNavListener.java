/*
 * Bottom-navigation handler that keeps one of the activity's fragments visible. It tracks the
 * visible one in the activity's activeFragment and swaps it with a hide/show transaction when the
 * page changes. It then posts the matching screen update so it runs after the selection.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The bottom navigation: shows the chosen page's fragment and then the matching screen. The screen
 * is switched after the selection has been made, because the activity's show methods select
 * their item themselves when it is not selected yet.
 */
public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final WebBrowserActivity activity;

    public BottomNavListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment target;
        Runnable screen;
        // Items are matched by id; any id not listed here falls through to the home fragment and
        // home screen.
        switch (item.getItemId()) {
            case 2131296660:
                target = activity.downloadsFragment;
                screen = activity::showDownloadsView;
                break;
            case R.id.navigation_videos:
                target = activity.videosFragment;
                screen = this::showVideos;
                break;
            case 2131296663:
                target = activity.vaultFragment;
                screen = () -> activity.showVaultView(false);
                break;
            default:
                target = activity.homeFragment;
                screen = activity::showHomeScreen;
                break;
        }
        // Reselecting the visible page skips the transaction but still posts that page's screen
        // update.
        if (target != activity.activeFragment) {
            activity.fragmentManager.beginTransaction().hide(activity.activeFragment).show(target).commit();
            activity.activeFragment = target;
        }
        // Posting defers the screen switch until after this callback has returned and the item is
        // selected.
        activity.bottomNav.post(screen);
        // Returning true tells the view to show the item as selected.
        return true;
    }

    public void showVideos() {
        // Shows one content view and hides two others by id, then pauses the browser's web views
        // while the videos page is up.
        activity.findViewById(2131296525).setVisibility(View.VISIBLE);
        activity.findViewById(2131296375).setVisibility(View.GONE);
        activity.findViewById(2131296507).setVisibility(View.GONE);
        activity.pauseWebViews();
    }
}
