/*
 * Tests the Videos tab and the video player under Robolectric, using small files written into the
 * download folder. Each player test lists its files in the Videos tab of AppStartBrowserActivity
 * and taps a tile. It then builds VideoPlayerActivity from the intent that tap recorded and gives
 * the player the surface it waits for. The clicks, menu items and dialogs that follow are driven
 * through Robolectric shadows. ShadowMediaPlayer's media-info provider sets the duration each test
 * plays, and tearDown clears it so it cannot leak into the next test.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;
import com.video.downloader.allvideodownloader.view.TexturedVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.IntentKeys;

/** Issue 11: the Videos tab lists the videos on storage and the player plays one. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        // The download folder is the host's shared storage from here on.
        Launcher.prepareHost();
    }

    @After
    public void tearDown() {
        // The provider set with setMediaInfoProvider is static shadow state; without this reset a
        // later test would still get this test's duration.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void aStoredVideoIsListedAndPlaysPausesAndSeeksInThePlayer() {
        // Two videos and a text file, yet two tiles are expected: the upper-case ".MKV" is listed
        // and "notes.txt" is not.
        video("first.mp4");
        File second = video("second.MKV");
        write(new File(DownloadApp.getDownloadDir(), "notes.txt"));
        // MediaInfo(duration, preparation delay): a 120 000 ms clip that prepares at once. That
        // duration is why the seek bar's maximum is 120 000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        VideoPlayerActivity player = openFromVideosTab(2, second);
        TexturedVideoView view = player.videoView;
        assertTrue(view.isPlaying());
        assertEquals(120_000, player.seekBar.getMax());

        // The Play button toggles: the first click pauses and the second resumes.
        player.findViewById(R.id.Play).performClick();
        assertFalse(view.isPlaying());
        player.findViewById(R.id.Play).performClick();
        assertTrue(view.isPlaying());

        player.findViewById(R.id.Forward).performClick();
        // Idling the main looper runs the work the click posted, so the new position can be read.
        shadowOf(Looper.getMainLooper()).idle();
        int forward = view.getCurrentPosition();
        assertTrue("forward 30 s: " + forward, forward >= 30_000);
        player.findViewById(R.id.Rewind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rewind must move back more than 29 s. For example, a forward position of 30 000 must
        // rewind to below 1 000.
        assertTrue(view.getCurrentPosition() < forward - 29_000);

        // Calls the seek bar's listener directly with fromUser true, as a drag to 90 s would. The
        // time label then reads 90 s as mm:ss, "01:30".
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 90_000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getCurrentPosition() >= 90_000);
        assertEquals("01:30", player.timeView.getText().toString());

        View controls = player.findViewById(R.id.controls);
        // Each tap on the video toggles the controls: the first hides them and the second shows
        // them again.
        tap(view);
        assertEquals(View.GONE, controls.getVisibility());
        tap(view);
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void deleteFromThePlayerMenuRemovesTheFileAfterTheConfirm() {
        File clip = video("gone.mp4");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        VideoPlayerActivity player = openFromVideosTab(1, clip);
        shadowOf(player).clickMenuItem(R.id.action_delete);
        // The delete confirm is an appcompat AlertDialog. The missing-file dialog in the next test
        // is the platform android.app.AlertDialog, so the casts differ.
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must leave the file in place. Only the positive button on the second prompt
        // deletes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(clip.exists());
        shadowOf(player).clickMenuItem(R.id.action_delete);
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion and finish are checked only after the looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void aFileGoneSinceItWasListedShowsTheErrorDialog() {
        File gone = video("missing.mp4");
        // gone::delete runs after the grid has listed the file but before the tap. The intent
        // therefore names a path that no longer exists.
        VideoPlayerActivity player = openFromVideosTab(1, gone, gone::delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videosTabAsksForStorageUntilGranted() {
        video("clip.webm");
        Launcher.prepareHost();
        // With storage denied, the tab shows the permission layout instead of the grid.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStartBrowserActivity activity = Robolectric.buildActivity(AppStartBrowserActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Launcher.settle();
        activity.bottomNav.findViewById(R.id.navigation_videos).performClick();
        Launcher.settle();
        View root = ((VideosFragment) activity.videosFragment).rootView;
        assertEquals(View.VISIBLE, root.findViewById(R.id.permissionRelativeLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recycler).getVisibility());

        root.findViewById(R.id.setPermission).performClick();
        // The request code the Videos tab uses for its storage request; the same code is passed
        // back below.
        assertEquals(1765, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The test delivers the permission result itself, with both permissions granted. The grid
        // should then list the single "clip.webm".
        activity.onRequestPermissionsResult(1765, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView grid = root.findViewById(R.id.recycler);
        assertTrue(Launcher.settleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, root.findViewById(R.id.permissionRelativeLayout).getVisibility());
    }

    @Test
    public void viewIntentPlaysTheGivenVideo() {
        File clip = video("shared.3gp");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        // A content URI from the app's FileProvider, under the authority "<package>.provider",
        // rather than a file path. This is how another app would hand over a video.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                        RuntimeEnvironment.getApplication().getPackageName() + ".provider", clip), "video/3gpp");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, view).setup().get();
        // The player starts only once its TextureView reports a surface, as in openFromVideosTab.
        player.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.videoView.isPlaying());
    }

    private VideoPlayerActivity openFromVideosTab(int tiles, File file) {
        // The default step does nothing. Its return value is ignored anyway.
        return openFromVideosTab(tiles, file, () -> true);
    }

    /**
     * Opens the Videos tab, which shows the given number of tiles, runs the step, taps the file's tile and starts
     * the player as the system would.
     */
    private VideoPlayerActivity openFromVideosTab(int tiles, File file, BooleanSupplier beforeTap) {
        AppStartBrowserActivity activity = Launcher.start(null).get();
        activity.bottomNav.findViewById(R.id.navigation_videos).performClick();
        VideosFragment videos = (VideosFragment) activity.videosFragment;
        RecyclerView grid = videos.rootView.findViewById(R.id.recycler);
        // Waits until the adapter exists and holds exactly the expected number of tiles. This also
        // checks which files the tab leaves out.
        assertTrue(Launcher.settleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == tiles));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Finds the index of the tile whose path matches the file. If none matches, tile stays -1,
        // no view holder is found and the tap below fails the test.
        int tile = -1;
        for (int i = 0; i < tiles; i++) {
            tile = videos.adapter.items.get(i).getPath().equals(file.getAbsolutePath()) ? i : tile;
        }
        // Runs after the list is built, so a change made here is not seen by the grid.
        beforeTap.getAsBoolean();
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // player from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), intent.getStringExtra(IntentKeys.FILE_PATH));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Robolectric's TextureView never reports a surface: hand it one as the system would.
        player.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Lets the player's posted work run so playback has begun before the player is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing one down time, make a short
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static File video(String name) {
        File file = new File(DownloadApp.getDownloadDir(), name);
        // The 2048 zero bytes are never decoded. Playback in these tests comes from
        // ShadowMediaPlayer.
        write(file);
        return file;
    }

    private static void write(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        } catch (Exception e) {
            // Any I/O failure fails the test at once, and the helpers need no checked exceptions.
            throw new AssertionError(e);
        }
    }
}
