/*
 * Plays one video in a full-screen activity, taking the source from the launching intent. The
 * source is one of three: a content URI sent with a VIEW action, a stored item id whose file is
 * decrypted into a temporary cache copy on an executor, or a plain file path turned into a URI.
 * Each source ends as a read-only ParcelFileDescriptor handed to the TexturedVideoView in
 * onPostCreate, after initViews has attached the touch, prepared and state listeners. The public
 * static helpers at the end let other classes read fields and trigger steps given an activity
 * instance. The paused flag and the playback position are saved to the instance-state bundle and
 * restored from it.
 */
package com.video.downloader.allvideodownloader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.video.downloader.allvideodownloader.view.TexturedVideoView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.rm3l.maoni.R;

import unnamed.ActivityHelper;
import unnamed.BookmarkViewModel;
import unnamed.BreakItemDao;
import unnamed.CancelDialogListener;
import unnamed.FileCrypto;
import unnamed.IntentKeys;
import unnamed.Logger;
import unnamed.MediaTypes;
import unnamed.PlatformFeatures;
import unnamed.SeekBackClickListener;
import unnamed.ProgressUpdater;
import unnamed.DeviceHelper;
import unnamed.FileUris;
import unnamed.SeekForwardClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.ConfirmDialogListener;
import unnamed.VideoTouchListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoStateListener;
import unnamed.ErrorDialogListener;
import unnamed.ErrorDismissListener;
import unnamed.SeekBarChangeListener;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Assigned in onPostCreate and set back to null in onDestroy; most methods here check it for
     * null before use.
     */
    public TexturedVideoView videoView;
    public SeekBar seekBar;
    public ImageButton playPauseButton;
    public TextView timeView;
    /**
     * Set when onPause pauses playback and restored from the "isPause" bundle key; other classes
     * read and change it through isPaused and setPaused.
     */
    public boolean paused = false;
    /**
     * -1 means no position has been restored; onRestoreInstanceState overwrites it with the saved
     * "position" value.
     */
    public int savedPosition = -1;
    /**
     * Created once and then reused, so the same instance that was posted can later be removed with
     * removeCallbacks.
     */
    public Runnable progressRunnable;
    public LinearLayout controlsLayout;
    public String TAG = VideoPlayerActivity.class.getSimpleName();
    public BreakItemDao albumDao;
    public ActionBar actionBar;
    public boolean ready = false;
    public ProgressBar loadingProgress;
    public BookmarkViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;


    /**
     * Looks up the platform's navigation_bar_height dimension by name. It returns 0 when that
     * resource is missing or the device has a permanent menu key, which is taken to mean there is
     * no on-screen bar to leave room for.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && !hasMenuKey) {
            return getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Same lookup as the navigation bar, using the status_bar_height dimension of the given
     * activity; returns 0 when the resource id is not found.
     */
    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Must run after videoView has been assigned, because the three listeners are attached to it.
     * The time label starts as "00:00", since formatTime(0) gives zero minutes and zero seconds,
     * each padded to two digits.
     */
    public final void initViews() {
        playPauseButton = findViewById(R.id.Play);
        controlsLayout = findViewById(R.id.controls);
        timeView = findViewById(R.id.time);
        timeView.setText(formatTime(0));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setVideoStateListener(new VideoStateListener(this));
    }

    /**
     * While the video plays, a ProgressUpdater is posted to run 200 ms later. Otherwise any
     * pending post is removed, so calling this after a pause stops the updates.
     */
    public final void scheduleProgressUpdate() {
        if (progressRunnable == null) {
            progressRunnable = new ProgressUpdater(this);
        }
        if (videoView.isPlaying()) {
            videoView.postDelayed(progressRunnable, 200);
        }
        else {
            videoView.removeCallbacks(progressRunnable);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_vedio_player);
        // Runs right after the layout is set and before anything reads the fields it may fill.
        ActivityHelper.inject(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.video_player);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_round_close);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }



        // Places the toolbar below the status bar. In landscape, when
        // DeviceHelper.layoutFlagsSupported is set, a right margin also keeps it clear of the
        // navigation bar on that side.
        FrameLayout.LayoutParams layoutParams1 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = getStatusBarHeight(this);


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && DeviceHelper.layoutFlagsSupported) {
            layoutParams1.rightMargin = getNavigationBarHeight();
        }
        toolbar.setLayoutParams(layoutParams1);
        toolbar.invalidate();

        // Pins the controls to the bottom edge. In landscape with the layout flags supported, the
        // navigation-bar gap goes on the right; otherwise it goes below the controls.
        FrameLayout.LayoutParams layoutParams2 =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && DeviceHelper.layoutFlagsSupported) {
            layoutParams2.rightMargin = getNavigationBarHeight();
        }else {

            layoutParams2.bottomMargin = getNavigationBarHeight();

        }


        findViewById(R.id.controls).setLayoutParams(layoutParams2);

        // Hides the action bar that was just configured and applies the immersive flags; the
        // window's status bar settings below depend on the API level.
        setFullscreen(true);
        // From Lollipop on, the translucent flag is cleared so the status bar can be painted
        // transparent; on KitKat only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Releasing the view and setting the field to null lets late callbacks, such as the decrypt
     * result, detect that the activity is gone.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Home closes the player. Delete only opens a confirmation dialog, and what happens on confirm
     * or cancel is left to the two listener objects. Every item still reaches the superclass
     * handler.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_delete) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle(R.string.delete_video);
            builder.setMessage(R.string.delete_confirm_text);
            builder.setPositiveButton(R.string.button_text_proceed, new ConfirmDialogListener(this));
            builder.setNegativeButton(R.string.cancel_button_content_txt, new CancelDialogListener(this));
            builder.show();

        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * The paused check makes the pause and the icon switch happen once, even when onPause runs
     * several times without playback resuming in between.
     */
    @Override public void onPause() {
        super.onPause();
        if (videoView != null && !paused) {
            paused = true;
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * The views are looked up here, after onCreate, and initViews relies on videoView being set
     * before it runs.
     */
    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        videoView =findViewById(R.id.vpVideoSurface);
        loadingProgress = findViewById(R.id.pbLoadingProgress);
        initViews();
        try {
            ParcelFileDescriptor descriptor = null;
            // A non-null action takes priority: only ACTION_VIEW with data is played, and any
            // other action loads nothing. The extras are consulted only when the intent has no
            // action.
            if (getIntent().getAction() != null) {
                if (getIntent().getAction().equals(Intent.ACTION_VIEW) && getIntent().getData() != null) {
                    descriptor = getContentResolver().openFileDescriptor(getIntent().getData(), "r");
                    if (videoView != null) {
                        videoView.setVideoURI(descriptor, null);
                    }
                }
            }  else if (getIntent().hasExtra("imageItem")) {
                // The default -1 marks a missing id, which leads to the error dialog in the else
                // branch, closed through ErrorDismissListener.
                final long filteredFileId = getIntent().getLongExtra("imageItem", -1);
                if (filteredFileId != -1) {

                    // The spinner stays visible until the decrypted copy is handed to the view on
                    // the UI thread.
                    loadingProgress.setVisibility(View.VISIBLE);
                    Logger.tag(TAG).debug("configureViewModel: called in mainFragment",new Object[0]);
                    // The item is looked up by id through the view model, built with the factory
                    // held in viewModelFactory.
                    viewModel = ViewModelProviders.of(this, viewModelFactory).get(BookmarkViewModel.class);
                    viewModel.getItem(filteredFileId)
                            .observe(this, item ->{
                                // Nothing is loaded when the item is null or no executor is set.
                                if (item != null&& executor != null) {

                                    // Decryption and file opening run on the executor, keeping
                                    // file I/O off the main thread.
                                    executor.execute(()->{
                                        Logger.tag(TAG).log("extension: "+ item.extension);
                                        try {
                                            // Play a copy placed in the app's private cache directory; the copy is
                                            // removed once it has been opened for playback
                                            File file = new File(item.path);
                                            // The copy is named with MediaTypes.generateName plus
                                            // the item's own extension and is placed in the app's
                                            // cache directory.
                                            File destFile = new File(getCacheDir(), File.separator + MediaTypes.generateName() +item.extension);
                                            final ParcelFileDescriptor  descriptor1;
                                            try {
                                                FileCrypto.decrypt(file, destFile);
                                                descriptor1 = ParcelFileDescriptor.open(destFile, ParcelFileDescriptor.MODE_READ_ONLY);
                                            } finally {
                                                destFile.delete();
                                            }

                                            // Views may only be touched on the main thread, so the
                                            // result is passed back through runOnUiThread.
                                            runOnUiThread(() ->{
                                                loadingProgress.setVisibility(View.GONE);
                                                // The view is null once onDestroy has run, so a
                                                // result arriving after the activity is gone is
                                                // dropped and its descriptor closed.
                                                if (videoView != null) {
                                                    videoView.setVideoURI(descriptor1, null);
                                                } else {
                                                    try { descriptor1.close(); } catch (IOException ignored) {}
                                                }
                                            });

                                        }catch (Exception e){
                                            e.printStackTrace();
                                            runOnUiThread(() ->{
                                                new AlertDialog.Builder(this)
                                                        .setMessage(android.R.string.VideoView_error_text_unknown)
                                                        .setPositiveButton( android.R.string.VideoView_error_button,
                                                                new ErrorDialogListener(this))
                                                        .setCancelable(false)
                                                        .show();

                                            });

                                        }
                                    });

                                }
                            });
                }else {
                    new AlertDialog.Builder(this)
                            .setMessage(android.R.string.VideoView_error_text_unknown)
                            .setPositiveButton( android.R.string.VideoView_error_button,
                                    new ErrorDismissListener(this))
                            .setCancelable(false)
                            .show();
                }
            }else {
                // Without a FILE_PATH extra the File constructor throws; the catch at the end logs
                // it and shows the error dialog, as does a file that cannot be opened.
                File file = new File(getIntent().getStringExtra(IntentKeys.FILE_PATH));

                Uri videoURI;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    videoURI = Uri.fromFile(file);
                }else {
                    videoURI = FileProvider.getUriForFile(this,getPackageName() + ".provider", file );
                }
                Logger.tag(TAG).log("onPostCreate: data "+ getIntent().getStringExtra(IntentKeys.FILE_PATH)+ "file exists " + file.exists());
                // Both URI kinds are opened read-only through the content resolver, the same way
                // as the VIEW case.
                descriptor = getContentResolver().openFileDescriptor(videoURI, "r");

                if (videoView != null) {
                    videoView.setVideoURI(descriptor, null);
                }
            }


        }catch (Exception e){
            // Covers failures from all three sources that happen on this thread, such as a missing
            // path or a file that cannot be opened.
            Logger.tag(TAG).log("onPostCreate: "+ e );
            new AlertDialog.Builder(this)
                    .setMessage(android.R.string.VideoView_error_text_unknown)
                    .setPositiveButton(android.R.string.VideoView_error_button, new ErrorDialogListener(this))
                    .setCancelable(false)
                    .show();
        }

    }


    /**
     * Missing keys fall back to false for "isPause" and 0 for "position", so any non-null bundle
     * replaces the -1 default of savedPosition.
     */
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.paused = savedInstanceState.getBoolean("isPause");
            Logger.tag(TAG).log("onRestoreInstanceState: isPause "+savedInstanceState.getBoolean("isPause", false));
            this.savedPosition = savedInstanceState.getInt("position");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // "isPause" is stored as the opposite of isPlaying, and the position is stored in the
        // units getCurrentPosition returns. The view is then paused if it allows it, so saving
        // state also halts playback.
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            Logger.tag(TAG).log("onSaveInstanceState: " + videoView.isPlaying());
            if (videoView.isPlaying()){
                outState.putBoolean("isPause", false);
            }else {
                outState.putBoolean("isPause", true);
            }
            outState.putInt("position", videoView.getCurrentPosition());

        }
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
        }



    }


    /**
     * Gives the same result as formatTime for the same number of milliseconds.
     */
    public static String formatDuration(final int duration) {
        return formatTime(duration);
    }


    /**
     * Converts milliseconds to h:mm:ss, leaving out the hour when it is zero. For example, 3725000
     * gives 3725 seconds, so s=5, m=2, h=1, and the result is "1:02:05". 59000 gives "00:59".
     * Minutes and seconds are zero-padded to two digits; hours are not padded.
     */
    public static String formatTime(final int milliseconds) {
        final int seconds = milliseconds / 1000;
        final int s = seconds % 60;
        final int m = (seconds / 60) % 60;
        final int h = (seconds / 3600);
        String time = "";
        if (h > 0) {
            time += h + ":";
        }
        if (m < 10){
            time += "0";
        }
        time += m;
        time += ":";
        if (s < 10){
            time += "0";
        }
        time += s;
        return time;
    }

    /**
     * Needs playPauseButton, which initViews assigns, to be non-null.
     */
    public final void setupButtonListeners() {
        findViewById(R.id.Rewind).setOnClickListener(new SeekBackClickListener(this));
        findViewById(R.id.Forward).setOnClickListener(new SeekForwardClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * The bar's maximum is the duration read once, at the time of this call, so it should be
     * called once the video's length is known.
     */
    public final void setupSeekBarListener() {
        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(videoView.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    /**
     * Shows the action bar and sets only the layout-stable and layout-fullscreen flags, without
     * SYSTEM_UI_FLAG_FULLSCREEN. The navigation bar is hidden only when
     * DeviceHelper.layoutFlagsSupported is set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void hideSystemUi() {
        if (actionBar!=null){
            actionBar.show();
        }

        int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (DeviceHelper.layoutFlagsSupported) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * The progress update is scheduled after start so that isPlaying can already report true and
     * the first update gets posted.
     */
    public final void startVideo() {
        if (videoView != null) {
            videoView.start();
        }
        this.scheduleProgressUpdate();
    }

    /**
     * Enabling hides the action bar, sets the window's FLAG_FULLSCREEN and builds the fullscreen,
     * hide-navigation and low-profile options. Disabling shows the action bar, clears that window
     * flag and keeps only the layout flags plus LAYOUT_HIDE_NAVIGATION.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void setFullscreen(boolean enable) {
        if (enable) {
            if (actionBar !=null){
                actionBar.hide();
            }
        } else {
            if (actionBar!=null){
                actionBar.show();
            }
        }
        // Navigation flags are only applied where the layout flags are supported
        int navigationOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (enable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            navigationOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            // When immersive mode is supported, the options are rebuilt with
            // SYSTEM_UI_FLAG_IMMERSIVE added before the fullscreen flag is applied.
            if (PlatformFeatures.immersiveSupported) {
                newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            if (actionBar!=null){
                actionBar.show();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The navigation flags chosen above are merged in only where the layout flags are
        // supported; otherwise only the layout and fullscreen flags are applied.
        if (DeviceHelper.layoutFlagsSupported) {
            newUiOptions |= navigationOptions;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * The static helpers from here on take the activity as an argument and either return one of
     * its fields or call one of its instance methods.
     */
    public static LinearLayout getControlsLayout(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.controlsLayout;
    }
    public static ActionBar obtainActionBar(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.actionBar;
    }

    public static void updateProgress(VideoPlayerActivity  videoActivity) {
        videoActivity.scheduleProgressUpdate();
    }

    public static ImageButton getPlayPauseButton(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.playPauseButton;
    }

    public static TextView getTimeView(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.timeView;
    }

    public static void requestHideSystemUi(VideoPlayerActivity  videoActivity) {
        videoActivity.hideSystemUi();
    }

    public static void startPlayback(VideoPlayerActivity  videoActivity) {
        videoActivity.startVideo();
    }

    public static void setupSeekBar(VideoPlayerActivity  videoActivity) {
        videoActivity.setupSeekBarListener();
    }

    public static void setupButtons(VideoPlayerActivity  videoActivity) {
        videoActivity.setupButtonListeners();
    }

    public static void setFullscreenFor(VideoPlayerActivity videoActivity, boolean enable) {
        videoActivity.setFullscreen(enable);
    }

    public static boolean isPaused(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.paused;
    }

    /**
     * Returns the value just stored, so a caller can set the flag and use it in the same
     * expression.
     */
    public static boolean setPaused(VideoPlayerActivity videoPlayerActivity, boolean paused) {
        videoPlayerActivity.paused = paused;
        return paused;
    }

    public static SeekBar getSeekBar(VideoPlayerActivity videoPlayerActivity) {
        return videoPlayerActivity.seekBar;
    }
}
