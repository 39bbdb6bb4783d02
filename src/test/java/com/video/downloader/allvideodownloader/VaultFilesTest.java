/*
 * Runs the vault end to end on Robolectric's external storage. Before each test two images written
 * with ImageIO and a 50,000-byte random video are placed in Pictures and Movies, and their bytes
 * are kept in originals. openVault stores PIN settings and unlocks the launcher's vault tab
 * through VaultPinTest. pick walks the folder and file picker screens and hands their results back
 * by hand, and runVaultService runs VaultIntentService for the request last started. The tests
 * check that hidden files leave their folders and are stored without their original bytes, that
 * unhide, delete, share and restore act on the grid and pager selections, and that the grid shows
 * the result.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;
import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;
import com.video.downloader.allvideodownloader.vault.activity.SelectImageActivity;
import com.video.downloader.allvideodownloader.vault.activity.SelectMultipleImagesActivity;
import com.video.downloader.allvideodownloader.vault.activity.ShareViaActivity;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.MediaItem;

/** Issue 15: files are hidden in the vault, browsed, unhidden, deleted and shared into it. */
@RunWith(RobolectricTestRunner.class)
public class VaultFilesTest {
    /**
     * Shared with the shadow calls that grant or deny permissions and read started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppStartBrowserActivity> launcher;
    private VaultFragment vault;
    private File imageA;
    private File imageB;
    private File video;
    /**
     * Keyed by each file's original path; hideAll adds d.jpg, so hideAll's tests compare four
     * files and the others three.
     */
    private final Map<File, byte[]> originals = new HashMap<>();

    @Before
    public void seedFiles() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        imageA = image(new File(storage, "Pictures/a.jpg"), "jpg");
        imageB = image(new File(storage, "Pictures/b.png"), "png");
        byte[] videoBytes = new byte[50_000];
        // A fixed seed gives the video the same bytes on every run.
        new Random(15).nextBytes(videoBytes);
        video = new File(storage, "Movies/c.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), videoBytes);
        for (File file : new File[]{imageA, imageB, video}) {
            originals.put(file, Files.readAllBytes(file.toPath()));
        }
    }

    private static File image(File file, String format) throws Exception {
        // 40x30 with one red pixel; that size is checked later through the pager image's aspect
        // ratio.
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(5, 5, 0xff0000);
        file.getParentFile().mkdirs();
        ImageIO.write(picture, format, file);
        return file;
    }

    /** The launcher's vault tab, opened with the PIN an earlier session set. */
    private void openVault() {
        // These must be in place before Launcher.start so the vault tab finds a PIN already set;
        // pressing 1234 then unlocks it.
        AppPreferences.getInstance().putString("prefsPinPassword", "1234");
        AppPreferences.getInstance().putString("prefsPrimaryEmailId", "owner@example.com");
        AppPreferences.getInstance().putBoolean("prefsIsLockedModified", true);
        launcher = Launcher.start(null);
        vault = VaultPinTest.openVault(launcher);
        VaultPinTest.press(vault.pinFragment, "1234");
        assertTrue(VaultPinTest.isOpen(vault));
    }

    /** Lays the list out as a screen would and returns the holder's view at the position. */
    static View row(RecyclerView list, int position) {
        // Measuring 900 wide and at most 2000 high and then laying out creates the holders;
        // findViewHolderForAdapterPosition returns null for a position that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 900, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
    }

    /** Runs the vault service for the request the app started last, until its work is done. */
    private void runVaultService() {
        // Robolectric records started services without running them, so the recorded intent is
        // taken and the service is built and started with start id 1 here.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(VaultIntentService.class.getName(), request.getComponent().getClassName());
        Robolectric.buildService(VaultIntentService.class, request).create().startCommand(0, 1);
        Launcher.settle();
    }

    /**
     * Follows the pickers the launcher opened for the request: the first folder, then taps on the files at the
     * given positions, then the done button; picked paths go back through both screens to the vault service.
     */
    private SelectImageActivity pick(int requestCode, int... positions) {
        ShadowActivity.IntentForResult folders = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, folders.requestCode);
        SelectMultipleImagesActivity folderScreen =
                Robolectric.buildActivity(SelectMultipleImagesActivity.class, folders.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(folderScreen).getLastRequestedPermission();
        // No request is recorded when storage access was already granted, and then the folders
        // load without this step.
        if (asked != null) {
            // Storage access still missing is asked for; granted in the system's dialog, the folders load.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            folderScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // The folder list loads in the background, so the wait ends when the adapter has items.
        assertTrue(VaultPinTest.waitFor(() -> folderScreen.adapter.items != null));
        row(folderScreen.mRecyclerView, 0).performClick();
        ShadowActivity.IntentForResult files = shadowOf(folderScreen).getNextStartedActivityForResult();
        SelectImageActivity fileScreen = Robolectric.buildActivity(SelectImageActivity.class, files.intent).setup().get();
        for (int position : positions) {
            row(fileScreen.mRecyclerView, position).performClick();
        }
        fileScreen.mCardView.performClick();
        // The done button finishes the screen only when something is picked; then each screen's
        // result is passed back by hand, first to the folder screen and then to the launcher,
        // before the service runs.
        if (fileScreen.isFinishing()) {
            shadowOf(folderScreen).receiveResult(files.intent, Activity.RESULT_OK, shadowOf(fileScreen).getResultIntent());
            shadowOf(launcher.get()).receiveResult(folders.intent, Activity.RESULT_OK, shadowOf(folderScreen).getResultIntent());
            runVaultService();
        }
        return fileScreen;
    }

    private List<MediaItem> hidden() {
        List<MediaItem> items = new ArrayList<>();
        // Items are read in the adapter's order, so an index here is also a grid position.
        for (int i = 0; i < vault.adapter.getItemCount(); i++) {
            items.add(vault.adapter.getItem(i));
        }
        return items;
    }

    private static List<String> names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    private MediaItem hidden(String name) {
        for (MediaItem item : hidden()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        // Null when no hidden item has that name.
        return null;
    }

    /** Selects the grid's tiles at the positions (a long press, then taps) and picks the selection mode's action. */
    private void onSelection(int action, int... positions) {
        // The long press starts selection mode with the first tile; later taps add tiles to the
        // selection.
        row(vault.mRecyclerView, positions[0]).findViewById(R.id.imageView).performLongClick();
        for (int i = 1; i < positions.length; i++) {
            row(vault.mRecyclerView, positions[i]).findViewById(R.id.imageView).performClick();
        }
        // The callback is called directly with the action's menu item, as the selection mode's
        // toolbar would.
        vault.actionModeCallback.onActionItemClicked(vault.actionMode, vault.actionMode.getMenu().findItem(action));
        Launcher.settle();
    }

    /** The file that a chooser's share intent hands on. */
    @SuppressWarnings("unchecked")
    private byte[] sharedBytes(Intent chooser) throws Exception {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Object streams = share.getExtras().get(Intent.EXTRA_STREAM);
        // A single share carries one Uri, and a multiple share carries a list whose first entry is
        // used.
        Uri uri = streams instanceof Uri ? (Uri) streams : ((List<Uri>) streams).get(0);
        // The grid shares content URIs of the app's file provider, whose "external" root is external storage.
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Hides the video through the add button (after trying with nothing selected), and both images through the
     * image picker that the add button leads to once storage access was refused and then granted.
     */
    private void hideAll() throws Exception {
        vault.add.performClick();
        // Tapping position 0 twice selects the file and then clears it, so the done button leaves
        // the screen open with the no-selection toast.
        SelectImageActivity unpicked = pick(103, 0, 0);
        assertFalse(unpicked.isFinishing());
        assertEquals(unpicked.getString(R.string.str_no_image_selected), ShadowToast.getTextOfLatestToast());
        vault.add.performClick();
        pick(103, 0);
        // A folder gone by the time its files' screen opens shows none.
        File gone = new File(Environment.getExternalStorageDirectory(), "Gone");
        Intent goneFolder = new Intent(app, SelectImageActivity.class).putExtra("imageItem",
                new SelectMultipleImagesActivity.ImageItem(gone.getName(), gone.getPath(), 1, new File(gone, "x.jpg").getPath()));
        // A folder that does not exist on disk yields an adapter with zero items.
        assertEquals(0, Robolectric.buildActivity(SelectImageActivity.class, goneFolder).setup().get().adapter.getItemCount());

        // With access denied and a rationale due, the add button asks again; answering request 103
        // with a refusal brings up the rationale dialog, which confirm accepts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        vault.add.performClick();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        launcher.get().onRequestPermissionsResult(103, storage, new int[]{PackageManager.PERMISSION_DENIED});
        confirm();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // With access granted, answering request 101 opens the picker under code 101, where two
        // files are picked, bringing the vault to 3 items.
        launcher.get().onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        pick(101, 0, 1);
        assertTrue(VaultPinTest.waitFor(() -> vault.adapter.getItemCount() == 3));

        // The system's image chooser (106): a picked file is hidden, a pick that no file stands behind is not.
        File imageD = image(new File(imageA.getParentFile(), "d.jpg"), "jpg");
        originals.put(imageD, Files.readAllBytes(imageD.toPath()));
        for (Uri picked : new Uri[]{Uri.parse("content://nowhere/1"), Uri.fromFile(imageD)}) {
            launcher.get().onRequestPermissionsResult(106, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent chooser = shadowOf(launcher.get()).getNextStartedActivityForResult().intent;
            shadowOf(launcher.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // One service run after both picks takes the count from 3 to 4, so only d.jpg, the pick
        // backed by a file, is hidden.
        runVaultService();
        assertTrue(VaultPinTest.waitFor(() -> vault.adapter.getItemCount() == 4));
    }

    @Test
    public void hiddenFilesLeaveTheirFolderEncryptedAndUnhideRestoresThem() throws Exception {
        openVault();
        hideAll();
        for (File file : originals.keySet()) {
            assertFalse(file.exists());
            MediaItem item = hidden(file.getName());
            assertEquals(file.getParent(), item.parent);
            byte[] stored = Files.readAllBytes(new File(item.path).toPath());
            // ISO-8859-1 maps each byte to one char, so contains works as a search for the
            // original byte sequence within the stored file.
            assertFalse(new String(stored, "ISO-8859-1").contains(new String(originals.get(file), "ISO-8859-1")));
        }
        // The three images share one album id, and the video's album differs.
        assertEquals(hidden("a.jpg").albumId, hidden("b.png").albumId);
        assertEquals(hidden("a.jpg").albumId, hidden("d.jpg").albumId);
        assertFalse(hidden("a.jpg").albumId == hidden("c.mp4").albumId);

        // Opening an image from the grid shows that image in the pager.
        int position = hidden().indexOf(hidden("a.jpg"));
        row(vault.mRecyclerView, position).findViewById(R.id.imageView).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
        assertTrue(VaultPinTest.waitFor(() -> pager.mViewPager.getAdapter() != null));
        assertEquals("a.jpg", pager.items.get(pager.mViewPager.getCurrentItem()).name);
        // It pages through what the grid shows, in the grid's order.
        assertEquals(names(hidden()), names(pager.items));
        // Each pager page's view is found by its "myView" tag plus the page index.
        ImageView shown = pager.mViewPager.findViewWithTag("myView" + pager.mViewPager.getCurrentItem()).findViewById(R.id.image);
        // The decrypted 40x30 picture, not the square placeholder shown while it loads.
        assertTrue(VaultPinTest.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && 30 * shown.getDrawable().getIntrinsicWidth() == 40 * shown.getDrawable().getIntrinsicHeight()));

        // A video's play button hands the item to the player.
        row(vault.mRecyclerView, hidden().indexOf(hidden("c.mp4"))).findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the item's id as a long extra; -1 is returned if the extra is missing.
        assertEquals(hidden("c.mp4").id, play.getLongExtra("imageItem", -1));

        // A video whose folder's name a file now holds stays hidden, and the service says so.
        File movies = video.getParentFile();
        // A one-byte file now holds the Movies path, so the video cannot be restored into a Movies
        // folder.
        assertTrue(movies.delete());
        Files.write(movies.toPath(), new byte[1]);
        List<String> progress = new ArrayList<>();
        // Registered before the unhide so every progress broadcast of the run is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getStringExtra("DATA"));
            }
        }, new IntentFilter("vault_progress"));
        onSelection(R.id.action_unhide, hidden().indexOf(hidden("c.mp4")));
        confirm();
        runVaultService();
        // The run ends with COMPLETE but also reported ERROR, and the video stays in the vault.
        assertTrue(VaultPinTest.waitFor(() -> progress.contains("COMPLETE")));
        assertTrue(progress.contains("ERROR"));
        assertNotNull(hidden("c.mp4"));
        // Removing the file lets the final unhide recreate the Movies folder.
        Files.delete(movies.toPath());

        // Unhide all four from the grid's selection.
        onSelection(R.id.action_unhide, 0, 1, 2, 3);
        // All four tiles are unhidden in one request after confirming.
        confirm();
        runVaultService();
        for (File file : originals.keySet()) {
            // Every file is back at its original path with its exact original bytes.
            assertArrayEquals(originals.get(file), Files.readAllBytes(file.toPath()));
        }
        assertTrue(VaultPinTest.waitFor(() -> vault.empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void sharedImageLandsInVaultAndIsSharedAndDeletedFromTheGrid() throws Exception {
        openVault();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageA));
        ShareViaActivity shareScreen = Robolectric.buildActivity(ShareViaActivity.class, send).setup().get();
        Launcher.settle();
        // The share screen finishes itself once it has passed the file on to the vault service.
        assertTrue(shareScreen.isFinishing());
        runVaultService();
        assertTrue(VaultPinTest.waitFor(() -> hidden("a.jpg") != null));
        assertFalse(imageA.exists());
        MediaItem item = hidden("a.jpg");

        onSelection(R.id.action_share, 0);
        // The shared file holds the original bytes, not the stored form.
        assertArrayEquals(originals.get(imageA), sharedBytes(shadowOf(launcher.get()).getNextStartedActivity()));

        // The user leaves while the delete runs: the file still goes, and the vault shows it gone.
        List<Runnable> deleting = new ArrayList<>();
        // Swapping the executor for a list captures the delete task instead of running it, so it
        // can run after the launcher is destroyed.
        vault.executor = deleting::add;
        onSelection(R.id.action_delete, 0);
        confirm();
        launcher.pause().stop().destroy();
        // get() waits for the task on another thread and rethrows any failure it hit.
        Executors.newSingleThreadExecutor().submit(deleting.get(0)).get();
        Launcher.settle();
        assertFalse(new File(item.path).exists());
        assertFalse(imageA.exists());
        // A fresh launcher and vault read the state from storage and show the empty view.
        openVault();
        assertTrue(VaultPinTest.waitFor(() -> vault.empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void pagerSharesDeletesAndRestoresTheShownFile() throws Exception {
        openVault();
        ArrayList<Uri> streams = new ArrayList<>();
        for (File file : originals.keySet()) {
            // Only the three seeded files are shared here, since d.jpg is added only by hideAll.
            streams.add(Uri.fromFile(file));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        Robolectric.buildActivity(ShareViaActivity.class, send).setup();
        // The shared files are hidden with no service run started from this test.
        assertTrue(VaultPinTest.waitFor(() -> vault.adapter.getItemCount() == 3));
        for (File file : originals.keySet()) {
            assertFalse(file.exists());
        }

        row(vault.mRecyclerView, 0).findViewById(R.id.imageView).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
        assertTrue(VaultPinTest.waitFor(() -> pager.mViewPager.getAdapter() != null));
        MediaItem first = pager.items.get(0);
        // A stored file that can't be read ends the wait with a message and shares nothing.
        File stored = new File(first.path);
        File away = new File(first.path + ".away");
        // Moving the stored file away makes reading it fail for the next share.
        assertTrue(stored.renameTo(away));
        pager.findViewById(R.id.mfolderImages_image_share_button).performClick();
        // The failed read leaves no progress dialog, shows the error toast and starts no share.
        assertNull(pager.progressDialog);
        assertEquals(pager.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertTrue(away.renameTo(stored));
        pager.findViewById(R.id.mfolderImages_image_share_button).performClick();
        // The original location is rebuilt from the item's parent and name.
        File firstFile = new File(first.parent, first.name);
        assertArrayEquals(originals.get(firstFile), sharedBytes(shadowOf(pager).getNextStartedActivity()));

        pager.findViewById(R.id.mfolderImages_image_delete_button).performClick();
        confirm();
        // Deleting the shown file drops the pager to two items and removes its stored file.
        assertTrue(VaultPinTest.waitFor(() -> pager.items.size() == 2));
        assertFalse(new File(first.path).exists());

        MediaItem shown = pager.items.get(pager.mViewPager.getCurrentItem());
        pager.findViewById(R.id.mfolderImages_image_restore_button).performClick();
        confirm();
        runVaultService();
        // Restoring the shown item writes its original bytes back to its old folder, then the
        // pager finishes and the grid holds one item.
        File restored = new File(shown.parent, shown.name);
        assertArrayEquals(originals.get(restored), Files.readAllBytes(restored.toPath()));
        assertTrue(VaultPinTest.waitFor(() -> pager.isFinishing() && vault.adapter.getItemCount() == 1));
    }
}
