/*
 * Handles taps on the browser activity's navigation drawer menu by item id. Each case either
 * starts another screen of the app, opens a page in a new browser tab and shows the browser,
 * shares a text message, or calls a drawer or feedback action on the activity. Every branch
 * returns false, so by the navigation view's contract the tapped item is not shown as selected.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.video.downloader.allvideodownloader.AppAboutActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.Intro;
import com.video.downloader.allvideodownloader.SettingsActivity;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final WebBrowserActivity activity;

    public NavigationItemListener(WebBrowserActivity webBrowserActivity) {
        this.activity = webBrowserActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Ids that match no case reach the default branch and do nothing.
        switch (menuItem.getItemId()) {
            case 2131296648:
                activity.startActivity(new Intent(activity, AppAboutActivity.class));
                return false;
            case 2131296649:
                // The first intent targets an app deep link; when no installed app handles that
                // scheme, startActivity throws ActivityNotFoundException and the same group is
                // opened as a web page instead.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://group/1000000000000000")));
                    return false;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/groups/1000000000000000")));
                    return false;
                }
            case 2131296650:
                // The drawer is closed before the feedback dialog is shown.
                activity.mainDrawer.closeDrawer(GravityCompat.START);
                activity.showFeedbackDialog();
                return false;
            case 2131296651:
                activity.startActivity(new Intent(activity, Intro.class));
                return false;
            case 2131296653:
                // The second argument is passed as true to addTab, and showBrowserView then brings
                // the browser view forward so the new tab is visible.
                activity.addTab("https://vendor.example/privacy/", true);
                activity.showBrowserView();
                return false;
            case 2131296654:
                activity.performDrawerAction();
                return false;
            case 2131296655:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return false;
            case 2131296656:
                // The share text is a string resource followed by a store listing link built from
                // the application's package name.
                activity.shareText(activity.getResources().getString(2131755404) + "   https://play.google.com/store/apps/details?id=" + DownloadApp.appContext.getPackageName());
                return false;
            case 2131296657:
                activity.addTab("https://vendor.example/terms-and-conditions/", true);
                activity.showBrowserView();
                return false;
            default:
                return false;
        }
    }
}
