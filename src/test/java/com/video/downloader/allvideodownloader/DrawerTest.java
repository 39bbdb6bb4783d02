/*
 * Tests the launcher's side drawer items and the intro screens, and provides static helpers to
 * open the drawer and search view trees. chooseInDrawer opens the drawer from the home page's
 * leading icon, runs the slide animation by hand, fires the menu item, settles the main looper and
 * slides again. Each test then reads the next started activity from Robolectric's shadow and often
 * builds that activity to inspect its views. Fake packages and intent resolutions on the shadow
 * package manager decide which branch feedback and the group link take.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.rm3l.maoni.ui.MaoniActivity;

/** Issue 17: the launcher's drawer (about, feedback, intro, share app, settings, privacy) and the intro. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Starts the launcher, opens the drawer with the start page's leading icon and chooses the item. */
    static AppStartBrowserActivity chooseInDrawer(int itemId) {
        // Each call starts a fresh launcher.
        AppStartBrowserActivity activity = Launcher.start(null).get();
        return chooseInDrawer(activity, itemId);
    }

    static AppStartBrowserActivity chooseInDrawer(AppStartBrowserActivity activity, int itemId) {
        activity.homeFragment.getView().findViewById(R.id.back_icon).performClick();
        // The drawer reports open only once its slide has run, so frames are driven before the
        // check.
        slide(activity);
        assertTrue(activity.mainDrawer.isDrawerOpen(Gravity.START));
        // Runs the item's selection as if it had been tapped.
        activity.rightNavigationView.getMenu().performIdentifierAction(itemId, 0);
        Launcher.settle();
        // Lets any closing slide started by the item finish.
        slide(activity);
        return activity;
    }

    /** Runs the frames of the drawers' slide: each frame's draw calls computeScroll. */
    static void slide(AppStartBrowserActivity activity) {
        // Sixty frames of 16 ms give about 960 ms of animation time; computeScroll advances the
        // drawer each frame, as a real draw pass would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.mainDrawer.computeScroll();
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown skips text in hidden views or under hidden ancestors, so only what is on screen
        // is collected, in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static View find(View root, Predicate<View> wanted) {
        // Depth-first pre-order search that returns the first match, or null when none matches.
        if (wanted.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Button button(View root, String text) {
        return (Button) find(root, view -> view instanceof Button && text.equals(((Button) view).getText().toString()));
    }

    @Test
    public void aboutShowsTheVersionFromTheManifest() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        AppAboutActivity screen = Robolectric.buildActivity(AppAboutActivity.class, about).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Video Downloader\nVersion 1.0"));
    }

    @Test
    public void introFromTheDrawerShowsFourSlidesAndDoneClosesIt() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_intro);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        ActivityController<Intro> controller = Robolectric.buildActivity(Intro.class, intro).setup();
        View root = controller.get().getWindow().getDecorView();
        List<String> slides = new ArrayList<>();
        // Four passes, each collecting the visible texts and then clicking Next if that button is
        // present.
        for (int i = 0; i < 4; i++) {
            Launcher.settle();
            slides.addAll(texts(root));
            Button next = button(root, "Next");
            if (next != null) {
                next.performClick();
            }
        }
        // The slides may be collected in any order; the message lists every text that was seen.
        assertTrue(slides.toString(), slides.containsAll(Arrays.asList("Browse any site",
                "Tap the download button when a video is found", "Watch your downloads in the player",
                "Hide private files in the PIN-locked vault")));
        button(root, "Done").performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void introIconOpensTheIntroAndStaysHiddenAfterwards() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        View icon = activity.homeFragment.getView().findViewById(R.id.intro_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intro.class.getName(), intro.getComponent().getClassName());
        ActivityController<Intro> controller = Robolectric.buildActivity(Intro.class, intro).setup();
        button(controller.get().getWindow().getDecorView(), "Skip").performClick();
        assertTrue(controller.get().isFinishing());
        // The launcher that opened the intro hides the icon at once, and a new launcher keeps it
        // hidden, so the choice outlives the activity.
        assertEquals(View.GONE, icon.getVisibility());

        AppStartBrowserActivity restarted = Launcher.start(null).get();
        assertEquals(View.GONE, restarted.homeFragment.getView().findViewById(R.id.intro_image).getVisibility());
    }

    @Test
    public void feedbackOpensMaoniWithoutAPlayStoreAndTheRatingDialogWithOne() {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        // Registers a mail handler for ACTION_SEND_MULTIPLE with type text/html, so the feedback
        // send has an app to resolve to.
        handledBy(activity, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/html"), "org.example.mail");
        // Each time feedback is given, send hands the message to the user's mail app.
        for (String text : Arrays.asList("The video list does not scroll", "Downloads stop halfway")) {
            chooseInDrawer(activity, R.id.nav_feedback);
            Intent feedback = shadowOf(activity).getNextStartedActivity();
            assertEquals(MaoniActivity.class.getName(), feedback.getComponent().getClassName());
            ActivityController<MaoniActivity> maoni = Robolectric.buildActivity(MaoniActivity.class, feedback).setup();
            // The message field is the first EditText that is shown.
            View message = find(maoni.get().getWindow().getDecorView(), view -> view instanceof EditText && view.isShown());
            ((EditText) message).setText(text);
            maoni.get().findViewById(org.rm3l.maoni.R.id.maoni_fab).performClick();
            // Maoni's activity is taken through pause, stop and destroy before the mail intent is
            // checked.
            maoni.pause().stop().destroy();
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(text));
        }

        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // With this package installed, feedback takes the other branch: a rating dialog with a
        // RatingBar, and no activity started.
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        chooseInDrawer(activity, R.id.nav_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), view -> view instanceof RatingBar) != null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAppSendsTheAppsStoreLink() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.video.downloader.allvideodownloader"));
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyOpensInANewTabAndTheCloseItemClosesTheDrawer() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_privacy);
        // Privacy opens a second tab, so two web views are expected.
        assertEquals(2, activity.webViews.size());
        assertEquals("https://vendor.example/privacy/",
                shadowOf(activity.currentWebView.getWebView()).getLastLoadedUrl());

        // Choosing this item must leave the drawer closed.
        chooseInDrawer(activity, R.id.nav_drawer_action);
        assertFalse(activity.mainDrawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void facebookGroupOpensInTheAppOrElseOnTheWeb() {
        AppStartBrowserActivity activity = chooseInDrawer(R.id.nav_facebook);
        // Without activity checks Robolectric records any started intent, so the app-scheme group
        // link is expected first.
        assertEquals("fb://group/1000000000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // From here a start with no resolving activity throws ActivityNotFoundException, so the
        // app link fails and only the web URL, resolved by the fake browser, is expected to be
        // started.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/1000000000000000"));
        handledBy(activity, web, "org.example.browser");
        chooseInDrawer(activity, R.id.nav_facebook);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Installs an app whose activity takes intents like intent. */
    private static void handledBy(AppStartBrowserActivity activity, Intent intent, String packageName) {
        // Package manager entry that makes intents matching this one resolve to an activity in
        // packageName.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }
}
