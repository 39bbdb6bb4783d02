/*
 * Runs a tabbed browser over AppWebView tabs, beside a four-fragment home area and an overlay for
 * search, history and bookmarks. webViews is shared with TabAdapter; addTab, showTab and deleteTab
 * keep currentWebView and currentTabIndex in step with it. Media links from mediaLinkFinder are
 * filtered to the current page into pendingDownloads, flagged by updateDownloadState, listed by
 * showDownloadableDialog and started by addDownloadTask. onCreate runs setUpViewModel before
 * initUI because TabAdapter writes to the injected view model; onPostCreate then binds the
 * download service and resumes interrupted downloads.
 */
package com.video.downloader.allvideodownloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.video.downloader.allvideodownloader.download.DownloadsActivity;
import com.video.downloader.allvideodownloader.download.DownloadsFragment;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;
import com.video.downloader.allvideodownloader.fragments.SearchFragment;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;
import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

import dagger.android.DispatchingAndroidInjector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import org.rm3l.maoni.Maoni;
import org.rm3l.maoni.email.MaoniEmailListener;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import unnamed.ActivityHelper;
import unnamed.ActivityListener;
import unnamed.Analytics;
import unnamed.AppComponent;
import unnamed.AppPreferences;
import unnamed.BookmarkDialog;
import unnamed.BookmarkFragment;
import unnamed.BookmarkItemAnimator;
import unnamed.BookmarkObserver;
import unnamed.BookmarkViewModel;
import unnamed.BottomNavListener;
import unnamed.BreakItemDao;
import unnamed.ClearUrlClickListener;
import unnamed.ClipboardHelper;
import unnamed.ConsentManager;
import unnamed.IframeUrlObserver;
import unnamed.ConsentPreparation;
import unnamed.ConsentState;
import unnamed.DaggerAppComponent;
import unnamed.DialogClickListener;
import unnamed.DialogCloseListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadDao;
import unnamed.DownloadEntry;
import unnamed.DownloadItem;
import unnamed.DownloadServiceHolder;
import unnamed.DownloadStatusAdapter;
import unnamed.DownloadableAdapter;
import unnamed.ExtraImageOptionListener;
import unnamed.ExtraLinkOptionListener;
import unnamed.FavoriteObserver;
import unnamed.FeedbackDialogBuilder;
import unnamed.FragmentInjectorHost;
import unnamed.GdprConstants;
import unnamed.GlobalLayoutListener;
import unnamed.HistoryFragment;
import unnamed.ImageOptionListener;
import unnamed.IntentExtras;
import unnamed.LinkOptionListener;
import unnamed.Logger;
import unnamed.MediaLink;
import unnamed.MenuClickListener;
import unnamed.NavigationItemListener;
import unnamed.OptionLabels;
import unnamed.OptionsDialog;
import unnamed.PackageUtils;
import unnamed.MediaEventLiveData;
import unnamed.MediaEventObserver;
import unnamed.PreferenceStore;
import unnamed.SaveClickListener;
import unnamed.ShowTabRunnable;
import unnamed.SnackbarAction;
import unnamed.SnackbarDismissListener;
import unnamed.SnackbarRetryListener;
import unnamed.SpacingItemDecoration;
import unnamed.SuggestionClickListener;
import unnamed.TabMenuClickListener;
import unnamed.TabObserver;
import unnamed.TabOptionListener;
import unnamed.TestDeviceIds;
import unnamed.TextOptionListener;
import unnamed.TitledRecord;
import unnamed.ToolbarClickListener;
import unnamed.UrlFilter;
import unnamed.UrlInfoClickListener;
import unnamed.UrlUtil;
import unnamed.MediaLinkFinder;
import unnamed.MimeTypes;
import unnamed.ViewUtils;
import unnamed.WeakActivityListener;
import unnamed.WebBrowserAdListener;
import unnamed.WebBrowserClickListener;
import unnamed.WebController;
import unnamed.YoutubeDialogClickListener;

public class WebBrowserActivity extends BasicActivity implements
        FragmentInjectorHost, EasyPermissions.PermissionCallbacks, ConsentManager.ConsentListener,
        View.OnClickListener, WebController, DownloadableAdapter.DownloadableListener {
    public static final String TAG = "WebBrowserActivity";
    public static final ViewGroup.LayoutParams matchParentParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Chooser callback for Lollipop and later. onActivityResult answers it under request code 1
     * and then clears it; a null result there reports that no file was chosen.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public TextView downloadDialogTitle;
    public Map<String, String> tabTitles;
    public TextView downloadTitleView;
    public OkHttpClient httpClient;
    public RecyclerView downloadList;
    /**
     * Runs DAO and preference work off the main thread: seeding saved download URLs, creating
     * default albums, resuming downloads and the onDestroy cleanup. ActivityHelper.inject in
     * setUpViewModel supplies it, so it is null before that call.
     */
    public Executor executor;
    public RelativeLayout adContainer;
    /**
     * Source of found media links. setUpViewModel observes it and seeds its savedUrls with the
     * URLs already in the download table, and addDownloadTask adds each newly started URL to
     * savedUrls.
     */
    public MediaLinkFinder mediaLinkFinder;
    public TabHandler controllerHandler;
    public MediaEventLiveData mediaEventLiveData;
    public AppCompatTextView urlBar;
    public Analytics analytics;
    public ImageView urlClearIcon;
    /**
     * Set as the listener on each task that addDownloadTask starts, so progress for every download
     * reaches this one adapter at most every 100 ms.
     */
    public DownloadStatusAdapter downloadListener;
    /**
     * Painted on browserContainer while a tab is being switched or closed and when the activity
     * finishes; showTab sets the container back to transparent once a WebView is attached.
     */
    public int primaryColor;
    /**
     * Matcher consulted by isAdBlocked, whose answers are memoized per URL in blockedUrlCache.
     */
    public UrlFilter urlFilter;
    public ActionBar actionBar;
    public BottomNavigationView bottomNav;
    public Toolbar toolbar;
    public RecyclerView historyList;
    /**
     * Used by createDefaultAlbums to look up and insert the three default albums.
     */
    public BreakItemDao albumDao;
    public ListView tabList;
    /**
     * Download records: counted in exitApp, cleared of completed entries once in onPostCreate, and
     * read and updated by resumeDownloadTasks.
     */
    public DownloadDao downloadDao;
    public NavigationView rightNavigationView;
    public NavigationView navigationView;
    public ProgressBar progressBar;
    public AppBarLayout actionMenuContainer;
    public FrameLayout browserContainer;
    public ImageView downloadIcon;
    public FrameLayout downloadBadge;
    public DrawerLayout drawerLayout;
    public RelativeLayout findBar;
    public RelativeLayout homeContainer;
    /**
     * URI string returned to the page's chooser when a file request ends with RESULT_OK but
     * carries no data, the photo case in onActivityResult.
     */
    public String pendingImageUrl;
    public Bitmap defaultIcon;
    /**
     * Orientation that hideCustomView restores after full-screen video.
     */
    public int originalOrientation;
    /**
     * Counts tabs created since restoreTabs reset it to zero; addTab calls resume() only on the
     * tab created while it is zero.
     */
    public int newTabCounter;
    public CustomFrameLayout fullScreenView;
    /**
     * All open tabs, handed by reference to TabAdapter through its super constructor, so any
     * change here needs notifyDataSetChanged before the tab list and tab count follow. Entries can
     * be null; onResume drops them.
     */
    public ArrayList<AppWebView> webViews;
    public OptionsDialog menuDialog;
    public MaterialCardView menuView;
    /**
     * Tab whose WebView is attached to browserContainer. It is null before the first tab, after
     * the close-all action, after clearAndFinish and after deleteTab closes the last real page,
     * which is why most callers test it first.
     */
    public AppWebView currentWebView;
    public ArrayList<String> tabUrls;
    public SearchFragment searchFragment;
    public String homeTitle;
    public AutoCompleteAdapter.SuggestionListener suggestionListener;
    public ViewModelProvider.Factory viewModelFactory;
    public BookmarkViewModel activityViewModel;
    /**
     * When non-null, the media-link observer in setUpViewModel keeps links even if they were
     * reported for a page other than the current tab's URL.
     */
    public AppWebView pendingWebView;
    public PreferenceStore settings;
    public LayoutInflater inflater;
    public TabAdapter tabAdapter;
    public ActivityListener activityCallback;
    public TestDeviceIds testDeviceIds;
    public Fragment homeFragment;
    public Fragment downloadsFragment;
    public boolean adsEnabled;
    public Fragment videosFragment;
    public Fragment vaultFragment;
    public FragmentManager fragmentManager;
    // Same layout as drawerLayout, looked up before the other views are bound
    public DrawerLayout mainDrawer;
    public Fragment activeFragment;
    public DispatchingAndroidInjector<Fragment> androidInjector;
    public VideoView videoView;
    public DownloadableAdapter resultAdapter;
    public View customViewContainer;
    public TabHandler linkHandler;
    /**
     * Media link whose download waits for the storage permission requested in onDownloadClicked;
     * onPermissionsGranted starts it under request code 1767.
     */
    public MediaLink pendingItem;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Bottom sheet built by showDownloadableDialog on its first call and reused afterwards; its
     * child views are kept in dialogTitleView, downloadDialogTitle, downloadTitleView,
     * downloadList and adContainer.
     */
    public BookmarkDialog downloadDialog;
    /**
     * Single-file upload callback used before Lollipop; onActivityResult answers it under request
     * code 1 and clears it.
     */
    public ValueCallback<Uri> uploadMessage;
    public TextView dialogTitleView;
    /**
     * Set by handleIntent after it opens a tab for an incoming URL; when that tab is closed while
     * in the foreground, deleteTab goes back to the home screen. addTab and a tab-list click reset
     * it.
     */
    public boolean pendingHome = false;
    /**
     * Flipped by toggleIncognito and read through isPrivateMode: it turns ads off in initUI, keeps
     * closed URLs out of settings, picks the sheet's navigation bar color and skips the
     * clear-on-exit steps.
     */
    public boolean privateMode = false;
    /**
     * Moves from 1 to 2 at the end of the first onCreate.
     */
    public int startupState = 1;
    public boolean tabsVisible = false;
    public List<DownloadEntry> downloadItems = new ArrayList<>();
    /**
     * Index of currentWebView in webViews, set by showTab through indexOf and adjusted by
     * deleteTab when an earlier tab is removed.
     */
    public int currentTabIndex = 0;
    public String pendingUrl = null;
    /**
     * Per-URL memo of urlFilter results; each distinct URL checked adds one entry.
     */
    public final HashMap<String, Boolean> blockedUrlCache = new HashMap<>();
    public ArrayList<String> recentUrls = new ArrayList<>();
    /**
     * Request code matched in onActivityResult for speech results; audioPermissionRequestCode
     * below is the one used for the RECORD_AUDIO prompt.
     */
    public final int voiceRequestCode = 9878;
    public final int audioPermissionRequestCode = 9899;
    /**
     * Gate for resumeDownloadTasks, which returns at once while it is false.
     */
    public boolean canResume = false;
    /**
     * Media links found for the current page, kept in arrival order and without repeats under
     * MediaLink equality. setCurrentUrl empties it when the page URL changes, and
     * onDownloadClicked removes each link whose download it starts.
     */
    public LinkedHashSet<MediaLink> pendingDownloads = new LinkedHashSet<>();
    public int storagePermissionRequestCode = 9876;
    /**
     * True for 2 seconds after the first back press on the home area; a second press inside that
     * window exits.
     */
    public boolean exitPending = false;
    /**
     * Set by exitApp before finish so that saveTabs leaves the saved tab URLs as they are.
     */
    public boolean isExiting = false;
    public boolean adsVisible = false;
    public boolean isRestored = false;
    public boolean isPaused = false;
    public boolean isResumingDownloads = false;
    public boolean isSearchingGoogle = false;
    /**
     * Last recognised phrase; an identical later result is ignored in onActivityResult.
     */
    public String lastVoiceResult = "";
    /**
     * Page URL the download state refers to. setCurrentUrl changes it and at the same moment
     * empties pendingDownloads.
     */
    public String currentUrl = "";
    public boolean isResuming = false;
    public int pendingTabIndex = -1;
    /**
     * URL for which the badge animation last ran, so updateDownloadState shakes the icon once per
     * page.
     */
    public String lastDownloadUrl = "";
    public boolean showHistory = false;
    /**
     * Set by showSearchFragment from whether the home area was visible, so that closing the
     * overlay returns to home or to the browser.
     */
    public boolean showHomeOnBack = true;
    public boolean pendingTabLoad = false;
    public String currentTabUrl = "";

    public WebBrowserActivity() {
    }

    /**
     * Static pass-throughs that reach the tab list, current URL and cleanup or pause steps through
     * an explicit activity reference, for helper classes that hold one.
     */
    public static AppWebView getCurrentWebView(WebBrowserActivity activity) {
        return activity.currentWebView;
    }

    public static void resumeDownloads(WebBrowserActivity activity) {
        activity.resumeDownloadTasks();
    }

    public static ArrayList<AppWebView> getWebViews(WebBrowserActivity activity) {
        return activity.webViews;
    }

    public static void callClearAndFinish(WebBrowserActivity activity) {
        activity.clearAndFinish();
    }

    public static void callPauseWebViews(WebBrowserActivity activity) {
        activity.pauseWebViews();
    }

    public static void callResetToolbar(WebBrowserActivity activity) {
        activity.resetToolbar();
    }

    public static String getCurrentUrl(WebBrowserActivity activity) {
        return activity.currentUrl;
    }

    /**
     * Reads this process's importance through getMyMemoryState and counts both foreground and
     * visible as in the foreground. onPostCreate and addDownloadTask bind the download service
     * only when this is true.
     */
    public boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Builds the consent setup for checkConsent and onConsentNeedsToBeRequested, so the check and
     * the dialog use the same three ad networks and privacy policy link.
     */
    public final GDPRSetup createGdprSetup() {
        GDPRSetup gdprSetup = new GDPRSetup(GdprConstants.PRIMARY_NETWORK, GdprConstants.SECONDARY_NETWORK,
                GdprConstants.EXTRA_NETWORK);
        gdprSetup.a("https://maker.example/privacy/");
        gdprSetup.a(false);
        gdprSetup.a();
        gdprSetup.b(true);
        return gdprSetup;
    }

    /**
     * Looks up the main views from the layout set in onCreate and wires the right drawer and
     * bottom navigation to listeners holding this activity. It must run after setContentView and
     * before initUI and the show methods, which use these fields without null checks.
     */
    public final void initViews() {
        progressBar = findViewById(2131296698);
        actionMenuContainer = findViewById(2131296838);
        // The menu container may be absent from the layout, so its color is set only when it is
        // found.
        if (actionMenuContainer != null)
            actionMenuContainer.setBackgroundColor(getResources().getColor(2131099894));

        navigationView = findViewById(2131296659);
        rightNavigationView = findViewById(2131296658);

        tabList = findViewById(2131296571);

        AppCompatTextView txtTabCount = findViewById(2131296805);
        txtTabCount.setBackgroundResource(2131231013);
        rightNavigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        // The drawer header may be missing; the version label inside it is filled only when header
        // 0 exists.
        if (rightNavigationView.getHeaderView(0) != null) {
            TextView versionTextView = rightNavigationView.getHeaderView(0).findViewById(2131296343);
            versionTextView.setText("1.0");
        }
        browserContainer = findViewById(2131296506);
        downloadIcon = findViewById(2131296461);

        downloadBadge = findViewById(2131296463);

        drawerLayout = findViewById(2131296465);

        homeContainer = findViewById(2131296525);

        bottomNav = findViewById(2131296366);

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));
    }

    /**
     * Makes sure the three albums named by string resources exist, on the executor, and then sets
     * the prefsAlbumAdded flag so onPostCreate stops calling this. Albums already stored are left
     * untouched, so a second run inserts nothing twice.
     */
    public final void createDefaultAlbums() {
        executor.execute(() -> {
            String[] names = new String[]{getString(2131755346), getString(2131755442), getString(2131755168)};

            for (int i = 0; i < names.length; i++) {
                TitledRecord album = albumDao.getAlbumByName(names[i]);
                // Category follows position: for i = 0 the ternary gives 0 and the if raises it to
                // 1, i = 1 gives 2, and i = 2 gives 0.
                int defaultCategory = i == 1 ? 2 : 0;
                if (i == 0) {
                    defaultCategory = 1;
                }
                if (album == null) {
                    album = new TitledRecord();
                    album.title = names[i];
                    album.status = defaultCategory;
                    album.timeStamp = System.currentTimeMillis();
                    albumDao.insertAlbum(album);
                    Logger.debug("Album with name  created " + album.title);
                }
            }

            // Written inside the background task after the loop, so the flag is only set once
            // every album has been checked.
            AppPreferences.getInstance().putBoolean("prefsAlbumAdded", true);
        });
    }

    public synchronized void onInitialized() {
    }

    public boolean isDownloadReady() {
        return DownloadServiceHolder.getInstance().isReady();
    }

    /**
     * Leaves full-screen video mode, doing nothing unless the custom view container, its callback
     * and a current tab all exist. It shows the tab's WebView again, reapplies the fullscreen
     * setting, removes fullScreenView from the decor view, drops the video listeners and restores
     * originalOrientation.
     */
    public void hideCustomView() {
        if (customViewContainer == null || customViewCallback == null || currentWebView == null) {
            return;
        }

        Log.d(TAG, "onHideCustomView");
        currentWebView.setWebViewVisibility(View.VISIBLE);
        // setKeepScreenOn can throw SecurityException; the failure is only logged so the rest of
        // the teardown still runs.
        try {
            customViewContainer.setKeepScreenOn(false);
        } catch (SecurityException e) {
            Log.e(TAG, "WebView is not allowed to keep the screen on");
        }

        setFullscreen(settings.isFullscreen());

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        if (decorView != null) {
            decorView.removeView(fullScreenView);
        }
        // The callback is told about the hidden view only below KitKat, and anything it throws is
        // swallowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Throwable e) {
            }
        }
        fullScreenView = null;
        customViewContainer = null;
        if (videoView != null) {
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }
        setRequestedOrientation(originalOrientation);
    }

    public void openLeftDrawer() {
        if (!mainDrawer.isDrawerOpen(Gravity.START))
            mainDrawer.openDrawer(Gravity.START);
    }

    public void openRightDrawer() {
        if (!mainDrawer.isDrawerOpen(Gravity.END))
            mainDrawer.openDrawer(Gravity.END);
    }

    /**
     * Pauses the current tab and its timers. Other tabs were already paused when showTab switched
     * away from them, so this quiets the browser when the home area or an overlay takes the
     * screen. pauseTimers acts on every WebView in the process.
     */
    public final void pauseWebViews() {
        if (currentWebView != null) {
            currentWebView.pause();
            currentWebView.pauseTimers();
        }
    }

    /**
     * With RECORD_AUDIO granted, starts free-form speech recognition in the default locale and
     * prompt text; the phrase returns in onActivityResult under voiceRequestCode, and a device
     * without a recognizer gets a snackbar. Without the permission it only asks for it; neither
     * branch of onPermissionsGranted handles that code, so voice search is started again by the
     * user after granting.
     */
    public void startVoiceSearch() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(2131755427));
            try {
                startActivityForResult(intent, voiceRequestCode);
            } catch (ActivityNotFoundException anfe) {
                Snackbar.make(drawerLayout, getString(2131755406), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    audioPermissionRequestCode);
        }
    }

    /**
     * One button for stop and reload: progress below 100 means the page is still loading, so it
     * stops; at 100 it reloads.
     */
    public void reloadOrStop() {
        if (currentWebView != null) {
            if (currentWebView.getProgress() < 100)
                currentWebView.stopLoading();
            else
                currentWebView.reload();
        }
    }

    /**
     * Opens the starting tabs from saved URLs and the launching intent's data. With tab restore
     * on, each non-empty piece from UrlUtil.splitUrls becomes a tab, an intent URL equal to a
     * restored one is not opened twice, and one empty tab opens when neither gives a URL. With
     * restore off only the intent URL, possibly null, is opened. newTabCounter is reset first so
     * addTab resumes the first tab added here.
     */
    public void restoreTabs() {
        newTabCounter = 0;
        String bundledUrl = null;
        if (getIntent() != null) {
            bundledUrl = getIntent().getDataString();
            if (bundledUrl != null && bundledUrl.startsWith("file://")) {
                Snackbar.make(browserContainer, 2131755056, Snackbar.LENGTH_SHORT).show();
                bundledUrl = null;
            }
        }
        if (settings.isRestoreTabs()) {
            int addedTabs = 0;
            String memoryUrl = settings.getSavedUrls();
            Logger.tag(TAG).d("showAdOrClose: memoryUrl " + memoryUrl);
            // Cleared before the tabs are rebuilt, so these URLs come back on a later start only
            // if saveTabs writes them again.
            settings.setSavedUrls("");
            for (String eachUrl : UrlUtil.splitUrls(memoryUrl)) {
                if (eachUrl.length() > 0) {
                    if (bundledUrl != null && bundledUrl.compareTo(eachUrl) == 0)
                        bundledUrl = null;
                    addTab(eachUrl, true);
                    addedTabs++;
                }
            }

            showBrowserView();
            if (bundledUrl != null) {
                addTab(bundledUrl, true);
                showBrowserView();
            } else if (addedTabs == 0) {
                addTab(null, true);
            }
        } else {
            addTab(bundledUrl, true);
            showBrowserView();
        }
    }

    /**
     * Writes every tab's non-null URL followed by the separator, so tabs a and b give
     * a|$|SEPARATOR|$|b|$|SEPARATOR|$|, the string restoreTabs splits. Nothing is written while
     * the activity is exiting or when tab restore is off.
     */
    public void saveTabs() {
        if (!isExiting) {
            if (settings.isRestoreTabs()) {
                String memoryUrl = "";
                for (int currentTab = 0; currentTab < webViews.size(); currentTab++)
                    if (webViews.get(currentTab).getUrl() != null) {
                        memoryUrl += webViews.get(currentTab).getUrl() + "|$|SEPARATOR|$|";
                    }
                settings.setSavedUrls(memoryUrl);
            }
        } else
            Logger.tag(TAG).d("showAdOrClose: memoryUrl flashed " + settings.getSessionUrls());
    }

    public void onPageLoaded() {
        urlBar.hasFocus();
    }

    public void onPageLoading() {
        urlBar.hasFocus();
    }

    /**
     * Empties the found media links, which belong to the page they were found on; setCurrentUrl
     * calls it on a URL change and resetDownloads on the UI thread.
     */
    @Override
    public void clear() {
        if (pendingDownloads != null)
            pendingDownloads.clear();
    }

    /**
     * ActivityHelper.inject runs first because the lines below use viewModelFactory, executor,
     * downloadDao, mediaLinkFinder and mediaEventLiveData.
     */
    public final void setUpViewModel() {
        ActivityHelper.inject(this);

        // The view model comes from the injected factory and is scoped to this activity, so the
        // observers below and TabAdapter share one instance.
        activityViewModel = ViewModelProviders.of(this, viewModelFactory).get(BookmarkViewModel.class);

        // Seeds savedUrls in the background with every URL already in the download table;
        // addDownloadTask adds new ones as tasks start.
        executor.execute(() -> mediaLinkFinder.savedUrls.addAll(downloadDao.getAllUrls()));

        // Each emission is a set of found links. A link is kept only when a tab is current and
        // either pendingWebView is set or the link's pageUrl equals the tab's currentUrl: with the
        // tab on page A, links reported for page B are skipped. Kept links without a thumbnail
        // borrow the finder's thumbnailUrl when it has one, and repeats collapse in
        // pendingDownloads.
        mediaLinkFinder.observe(this, set -> {
            Logger.tag(TAG).d("setUpViewModel: wait size " + set.size());
            for (MediaLink link : set) {
                if (currentWebView != null) {
                    Logger.tag(TAG).d("url match" + currentWebView.currentUrl.equals(link.pageUrl));
                    if (pendingWebView == null && !currentWebView.currentUrl.equals(link.pageUrl)) {
                        Logger.tag(TAG).d("setUpViewModel: currentUrl " + currentWebView.currentUrl);
                        Logger.tag(TAG).d("setUpViewModel: item base " + link.pageUrl);
                        continue;
                    }
                    if (!mediaLinkFinder.thumbnailUrl.isEmpty() && link.thumbnail.isEmpty())
                        link.thumbnail = mediaLinkFinder.thumbnailUrl;

                    pendingDownloads.add(link);
                }
            }
            Logger.tag(TAG).d("setUpViewModel: wait size " + pendingDownloads.size());
            // Runs after the loop even when nothing was added, so the badge matches the set after
            // every emission.
            updateDownloadState();
        });

        // Observers for iframe URLs, tab events and media events are helper classes that receive
        // this activity.
        mediaLinkFinder.iframeUrls.observe(this, new IframeUrlObserver(this));
        activityViewModel.tabEvents.observe(this, new TabObserver(this));
        mediaEventLiveData.observe(this, new MediaEventObserver(this));
        // Shows or hides the full_container overlay. When it is hidden while the browser view is
        // visible, the current tab is resumed and the toolbar rebuilt, undoing the pause applied
        // when the overlay opened.
        activityViewModel.fullScreenVisible.observe(this, isFullScreenVisible -> {
            if (isFullScreenVisible != null) {
                if (isFullScreenVisible) {
                    findViewById(2131296507).setVisibility(View.VISIBLE);
                    findViewById(2131296507).bringToFront();
                } else {
                    findViewById(2131296507).setVisibility(View.GONE);
                    if (findViewById(2131296375).getVisibility() == View.VISIBLE) {
                        if (currentWebView != null) {
                            currentWebView.resume();
                            currentWebView.resumeTimers();
                        }
                        resetToolbar();
                    }
                }
            }
        });
    }

    /**
     * Switches the current tab between a fixed desktop Linux user agent and the tab's default one,
     * by comparing the present agent with that exact string. Returns true when desktop mode is now
     * on, false when it was turned off or no tab exists; onClick uses the result to pick the menu
     * icon.
     */
    public boolean toggleDesktopMode() {
        if (currentWebView != null) {
            String userAgent = currentWebView.getUserAgent();
            if (userAgent.equals("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36")) {
                currentWebView.resetUserAgent();
                return false;
            } else {
                currentWebView.setUserAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
                return true;
            }
        }

        return false;
    }

    /**
     * Repaints actionMenuContainer and hands it to setupToolbar from the base activity; called
     * whenever the browser view comes back.
     */
    public final void resetToolbar() {
        actionMenuContainer.setBackgroundResource(2131099895);
        setupToolbar(actionMenuContainer, this);
    }

    /**
     * Finishes the activity after queuing a background check for running downloads. When none is
     * in progress and the API level is above 25, the download service leaves the foreground and
     * DownloadApp.foregroundStarted is cleared, so addDownloadTask starts the foreground
     * notification again next time. isExiting is set before finish so saveTabs keeps the saved
     * URLs.
     */
    public final void exitApp() {
        if (executor != null && downloadDao != null) {
            executor.execute(() -> {
                if (downloadDao.countByStatus("STATUS_IN_PROGRESS").longValue() == 0L
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    DownloadServiceHolder.getInstance().stopForeground(true);
                    DownloadApp.foregroundStarted = false;
                }
            });
        }
        isExiting = true;
        finish();
    }

    /**
     * Highlights every match of query in the current tab and shows the find bar with the term in
     * quotes. Its three buttons go to onClick: one steps back with findNext(false), one forward
     * with findNext(true), and one clears the matches and hides the bar.
     */
    public final void showFindBar(String query) {
        if (currentWebView != null)
            currentWebView.findAll(query);
        findBar = findViewById(2131296357);
        findBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(2131296702)).setText("'" + query + "'");
        findViewById(2131296667).setOnClickListener(this);
        findViewById(2131296350).setOnClickListener(this);
        findViewById(2131296420).setOnClickListener(this);
    }

    /**
     * Puts a BookmarkFragment into the full_container overlay under the tag start, replacing what
     * was there, and locks the drawer closed while it shows. showHistoryFragment uses the same
     * container and tag, so the two replace each other. The current tab stays paused until the
     * overlay is hidden.
     */
    public void showStartFragment() {
        BookmarkFragment fragment = new BookmarkFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(2131296507, fragment, "start");
        ft.commit();

        findViewById(2131296507).setVisibility(View.VISIBLE);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setDefaultToolbar(actionMenuContainer);
        pauseWebViews();
    }

    /**
     * Shows the home area and the fragment container and hides both the browser view and the
     * overlay. The selection check avoids setting the home navigation item again when it is
     * already chosen. The home fragment is refreshed, the drawer unlocked, the action bar shown
     * and the current tab paused.
     */
    @Override
    public void showHomeScreen() {
        if (bottomNav.getSelectedItemId() != 2131296662)
            bottomNav.setSelectedItemId(2131296662);

        findViewById(2131296526).setVisibility(View.VISIBLE);
        findViewById(2131296525).setVisibility(View.VISIBLE);
        findViewById(2131296375).setVisibility(View.GONE);
        findViewById(2131296507).setVisibility(View.GONE);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (homeFragment != null) {
            ((AppStartFragment) homeFragment).refresh();
        }

        setDefaultToolbar(actionMenuContainer);
        showActionBar();
        pauseWebViews();
    }

    /**
     * The reverse of showHomeScreen: shows the browser view, hides the home area and overlay,
     * hides the tab-list button in the custom action bar view and shows the download badge. It
     * needs actionBar from initUI and downloadBadge from initViews.
     */
    public void showBrowserView() {
        findViewById(2131296375).setVisibility(View.VISIBLE);
        findViewById(2131296525).setVisibility(View.GONE);
        findViewById(2131296507).setVisibility(View.GONE);
        actionBar.getCustomView().findViewById(2131296836).setVisibility(View.GONE);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        actionBar.getCustomView().setVisibility(View.VISIBLE);
        actionBar.setTitle(null);
        downloadBadge.setVisibility(View.VISIBLE);

        setupToolbar(toolbar, this);
        resetToolbar();
        resetToolbar();
    }

    /**
     * Builds the tab list, the custom action bar with the URL field and its buttons, the options
     * menu dialog and the default favicon. It must run after initViews, which finds tabList, and
     * after setUpViewModel, because the TabAdapter constructor writes the tab count to the view
     * model; webViews must already exist since the adapter wraps it.
     */
    @JavascriptInterface
    public void initUI() {
        tabAdapter = new TabAdapter(this, 2131492974);
        tabList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        tabList.setAdapter(tabAdapter);
        tabList.setOnItemClickListener(new ItemClickListener());
        tabList.setOnItemLongClickListener(new ItemLongClickListener());

        historyList = findViewById(2131296760);
        tabUrls = new ArrayList<>();
        tabTitles = new HashMap<>();
        settings = PreferenceStore.getInstance();

        toolbar = findViewById(org.rm3l.maoni.R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        webViews.clear();
        controllerHandler = new TabHandler(this);

        // Remember the browser container's visibility so layout changes can be detected
        LinearLayout container = findViewById(2131296375);
        container.setTag(container.getVisibility());
        container.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, container));

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(2131492983);
        actionBar.getCustomView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        urlBar = actionBar.getCustomView().findViewById(2131296746);
        urlClearIcon = actionBar.getCustomView().findViewById(2131296751);
        primaryColor = getResources().getColor(2131099701);
        UrlUtil.setIconSize(24);
        // Focus changes on the URL field open the search overlay and switch the field between the
        // page display and the raw URL; see FocusChangeListener.
        urlBar.setOnFocusChangeListener(new FocusChangeListener());

        urlBar.setClickable(true);
        // setupUrlBar later in this method sets another click listener on this view, and a view
        // keeps one click listener, so that later one is the one in effect.
        urlBar.setOnClickListener(this);
        urlClearIcon.setClickable(true);
        urlClearIcon.setOnClickListener(new ClearUrlClickListener(this));

        AppCompatImageButton tabListButton = actionBar.getCustomView().findViewById(2131296836);
        tabListButton.setClickable(true);
        tabListButton.setOnClickListener(new MenuClickListener(this));

        // The menu card is inflated once and reused; each item below is routed to onClick, where
        // its case also dismisses menuDialog.
        menuDialog = new OptionsDialog(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = (MaterialCardView) inflater.inflate(2131493034, null);
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, 2130772018), 0.3f);
        menuView.setLayoutAnimation(controller);

        menuView.findViewById(2131296614).setOnClickListener(this);
        menuView.findViewById(2131296606).setOnClickListener(this);
        menuView.findViewById(2131296607).setOnClickListener(this);
        menuView.findViewById(2131296609).setOnClickListener(this);
        menuView.findViewById(2131296616).setOnClickListener(this);
        menuView.findViewById(2131296608).setOnClickListener(this);
        menuView.findViewById(2131296611).setOnClickListener(this);
        menuView.findViewById(2131296497).setOnClickListener(this);
        menuView.findViewById(2131296610).setOnClickListener(this);
        menuView.findViewById(2131296615).setOnClickListener(this);

        menuDialog.setContentView(menuView);

        AppCompatImageButton findButton = actionBar.getCustomView().findViewById(2131296683);
        findButton.setClickable(true);
        findButton.setOnClickListener(new ToolbarClickListener(this));

        onInitialized();

        // Below API 19 the favicon database is opened in a private icons directory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
            WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());

        // Fallback favicon, converted to a Bitmap by drawableToBitmap.
        defaultIcon = drawableToBitmap(getResources().getDrawable(2131231022));
        // Ads stay off in private mode whatever the setting says.
        adsEnabled = settings.isAdsEnabled();
        adsEnabled &= !privateMode;

        if (urlBar != null) {
            setupUrlBar(urlBar);
        }
        String[] iframeFilter = new String[]{"https://market.android.com/details?id=" + DownloadApp.appContext.getPackageName(),
                "http://maker.example", "http://maker.example/about/",
                "http://maker.example/showcase/", "http://maker.example/portfolio/",
                "http://maker.example/contact/"};
    }

    /**
     * Asks ConsentManager whether the consent dialog is needed; the answer arrives in
     * onConsentNeedsToBeRequested or onConsentInfoUpdate.
     */
    public final void checkConsent() {
        ConsentManager.getInstance().checkIfNeedsToBeShown(this, createGdprSetup());
    }

    /**
     * May be called off the main thread, so the adapter refresh is posted to it; the refresh also
     * publishes the tab count.
     */
    @Override
    public void onTabsChanged() {
        runOnUiThread(() -> tabAdapter.notifyDataSetChanged());
    }

    /**
     * Shows the found media in a bottom dialog. The dialog and its views are built on the first
     * call and reused; the title, the count, the list adapter, the download button's links and the
     * banner check are refreshed on every call.
     */
    public void showDownloadableDialog() {
        if (pendingDownloads.size() > 0) {
            AppConfig.log("showDownloadable called" + pendingDownloads);

            // A snapshot of the set, so links that arrive while the sheet is open change neither
            // the list nor the links given to the download button.
            ArrayList<MediaLink> data = new ArrayList<>(pendingDownloads);
            if (data.size() > 0) {

                // First call only: inflate the sheet, keep its views in fields, and size the
                // window to full width at the bottom with a transparent background.
                if (downloadDialog == null) {
                    downloadDialog = new BookmarkDialog(this, 2131821279);

                    @SuppressLint("InflateParams")
                    RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(2131492966, null);
                    dialogTitleView = view.findViewById(2131296369);

                    downloadDialogTitle = view.findViewById(2131296364);
                    downloadTitleView = view.findViewById(2131296367);
                    downloadList = view.findViewById(2131296706);
                    adContainer = view.findViewById(2131296329);
                    downloadList.setHasFixedSize(true);
                    // A one-column grid, so items stack vertically with the spacing decoration
                    // between them.
                    downloadList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    int spacingInPixels = getResources().getDimensionPixelSize(2131165540);

                    downloadList.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
                    downloadList.setItemAnimator(new BookmarkItemAnimator());
                    downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
                    downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    // On Lollipop and later the navigation bar takes one of two colors, chosen by
                    // private mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        downloadDialog.getWindow().setNavigationBarColor(
                                getResources().getColor(isPrivateMode() ? 2131099782 : 2131099702));

                        view.setFitsSystemWindows(false);
                    }

                    downloadDialog.setContentView(view);
                }

                // Needs a current tab; the badge click that leads here returns earlier when there
                // is none.
                dialogTitleView.setText(currentWebView.getDisplayTitle());
                // For example, three links give the count 3 followed by the resource string.
                downloadDialogTitle.setText(data.size() + " " + getResources().getString(2131755143));
                // Wi-Fi is checked before mobile data; with neither connected the network line
                // keeps the text it had from the previous call.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo.isConnectedOrConnecting()) {
                    AppConfig.log("on Wifi");
                    downloadTitleView.setText(getResources().getString(2131755319));

                } else if (mobileInfo.isConnectedOrConnecting()) {
                    AppConfig.log("on Mobile");
                    downloadTitleView.setText(getResources().getString(2131755318));

                } else {
                    AppConfig.log("not connected");
                }

                // A new adapter over the snapshot on every call, with this activity as the click
                // listener that reaches onDownloadClicked.
                resultAdapter = new DownloadableAdapter(data, this, this);
                downloadList.setAdapter(resultAdapter);
                // Set again on each call so the button acts on this call's snapshot.
                downloadDialog.findViewById(2131296416).setOnClickListener(new DownloadClickListener(this, data));
                // The banner is created only while the ad container is empty, so it loads once and
                // stays for later openings of the sheet.
                if (adContainer.getChildCount() == 0) {
                    MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
                    AdView mAdView = new AdView(getActivity());
                    mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    AdRequest adRequest;
                    // Non-personalized consent adds the npa extra set to 1 to the AdMob request;
                    // any other consent builds a request that registers the test device.
                    if (ConsentManager.getInstance().getConsentState().getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");

                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else
                        adRequest = new AdRequest.Builder()
                                .addTestDevice(TestDeviceIds.TEST_DEVICE)
                                .build();

                    mAdView.setAdListener(new WebBrowserAdListener(this));
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                    mAdView.loadAd(adRequest);
                }
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                // Opened fully expanded rather than at the peek height.
                downloadDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                downloadDialog.show();
            }
        }
    }

    /**
     * Selects the downloads navigation item and brings the fragment container to the front; the
     * home area and browser view stay visible underneath it. The badge is hidden and the tab
     * paused.
     */
    public void showDownloadsView() {
        if (bottomNav.getSelectedItemId() != 2131296660)
            bottomNav.setSelectedItemId(2131296660);

        findViewById(2131296525).setVisibility(View.VISIBLE);
        findViewById(2131296375).setVisibility(View.VISIBLE);
        FrameLayout fragmentContainer = findViewById(2131296526);
        fragmentContainer.setVisibility(View.VISIBLE);
        fragmentContainer.bringToFront();

        downloadBadge.setVisibility(View.GONE);

        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        pauseWebViews();
    }

    /**
     * When PackageUtils.hasPlayStore reports true, a FeedbackDialogBuilder dialog with a
     * DialogClickListener is shown; otherwise the Maoni feedback screen starts with an email
     * listener and the file provider authority formed from the package name plus .provider.
     */
    public void showFeedbackDialog() {
        if (PackageUtils.hasPlayStore(getPackageManager())) {
            FeedbackDialogBuilder dialog = new FeedbackDialogBuilder(this, 2131820868);
            dialog.setMode(1);
            dialog.setIcon(2131558405);
            dialog.setListener(new DialogClickListener(this));
            dialog.build().show();
        } else {
            new Maoni.Builder(this, getPackageName() + ".provider")
                    .withListener(new MaoniEmailListener(this)).build().start(this);
        }
    }

    /**
     * Same flow as showStartFragment, with a HistoryFragment under the shared start tag.
     */
    public void showHistoryFragment() {
        HistoryFragment fragment = new HistoryFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(2131296507, fragment, "start");
        ft.commit();

        findViewById(2131296507).setVisibility(View.VISIBLE);
        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setDefaultToolbar(actionMenuContainer);
        pauseWebViews();
    }

    /**
     * Tells the user nothing downloadable was found on the current page. The dialog shows the
     * tab's URL, its info view switches to a details view carrying the URL and user agent, and
     * both cards close the dialog through one shared listener. Needs a current tab.
     */
    public final void showNoDownloadsDialog() {
        OptionsDialog dialog = new OptionsDialog(this, 2131820808);
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(2131492977, null);
        RelativeLayout detailsLayout = view.findViewById(2131296719);
        RelativeLayout headerLayout = view.findViewById(2131296357);
        TextView infoView = view.findViewById(2131296723);
        String url = currentWebView.getUrl();
        String userAgent = currentWebView.getUserAgent();
        ((AppCompatTextView) view.findViewById(2131296725)).setText(url);
        infoView.setOnClickListener(new UrlInfoClickListener(this, view, headerLayout, detailsLayout, url, userAgent));
        FrameLayout firstCard = view.findViewById(2131296396);
        FrameLayout secondCard = view.findViewById(2131296720);
        DialogCloseListener closeListener = new DialogCloseListener(this, dialog);
        firstCard.setOnClickListener(closeListener);
        secondCard.setOnClickListener(closeListener);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Handles four results in order: return from the app settings screen, the old single-file
     * upload, voice search and the newer file chooser. The voice and chooser branches return
     * early; the other codes also reach the base class at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16061 is the request code of the EasyPermissions app settings dialog opened from
        // onPermissionsDenied; when storage access was granted meanwhile, a snackbar confirms it.
        if (requestCode == 16061) {
            String[] storagePerms =
                    {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), storagePerms)) {
                Snackbar.make(findViewById(org.rm3l.maoni.R.id.container), 2131755412, Snackbar.LENGTH_SHORT).show();
            }
        }

        // Below Lollipop, request code 1 answers uploadMessage with the picked URI, or null on
        // cancel or missing data, and clears it so the next upload starts fresh.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && requestCode == 1) {
            if (uploadMessage == null) return;
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }

        if (requestCode == voiceRequestCode && data != null) {
            // Only the top recognition result is used.
            String spokenText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            if (!lastVoiceResult.equals(spokenText)) {
                lastVoiceResult = spokenText;
                searchOrNavigate(spokenText);
                showBrowserView();
            }
            return;
        }
        // The page's chooser callback is answered once: results stays null on cancel, holds
        // pendingImageUrl when RESULT_OK came without data, or the returned data string otherwise.
        // The callback is then cleared.
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    // No data means a photo may have been taken
                    if (pendingImageUrl != null) {
                        results = new Uri[]{Uri.parse(pendingImageUrl)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Undoes the top-most state first, in this order: the overlay, a non-home navigation item, the
     * download sheet, the left drawer, a hidden action bar, then the home area or the browser. For
     * example, with the overlay open and showHomeOnBack true, back hides the overlay and shows
     * home; another back on home starts the exit window.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(2131296507).getVisibility() == View.VISIBLE) {
            findViewById(2131296507).setVisibility(View.GONE);
            if (showHomeOnBack)
                showHomeScreen();
            else
                showBrowserView();

        } else if (bottomNav.getSelectedItemId() != 2131296662) {
            bottomNav.setSelectedItemId(2131296662);
        } else if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.cancel();
        } else if (mainDrawer.isDrawerOpen(Gravity.START)) {
            mainDrawer.closeDrawer(Gravity.START);
        } else if (!getSupportActionBar().isShowing())
            showActionBar();

        else if (findViewById(2131296525).getVisibility() == View.VISIBLE) {
            // Double press to exit: the first press shows a toast and sets exitPending, which a
            // handler clears after 2000 ms; a second press inside that time calls exitApp.
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, 2131755418, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> exitPending = false, 2000L);
            } else
                exitApp();

        } else if (findViewById(2131296375).getVisibility() == View.VISIBLE) {
            // In the browser, back walks the tab's history; a tab with no history, or no tab at
            // all, leads to the home screen.
            if (currentWebView != null)
                if (!currentWebView.canGoBack()) {
                    showHomeScreen();
                } else {
                    Logger.tag(TAG).d("onBackPressed: canGoBack");
                    if (!currentWebView.isInForeground())
                        hideCustomView();
                    else
                        currentWebView.goBack();
                }
            else
                showHomeScreen();

        } else {
            exitApp();
        }
    }

    /**
     * One click handler for the options menu items, find bar buttons, toolbar buttons and URL
     * field; menu cases also close menuDialog. Cases that read currentWebView's title or
     * currentUrl require a current tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a tab on about:home with shouldClear false, which makes addTab switch to the
            // home screen.
            case 2131296333:
            case 2131296614:
                addTab("about:home", false);
                if (menuDialog != null)
                    menuDialog.dismiss();
                break;
            case 2131296350:
                if (currentWebView != null && currentWebView.getWebView() != null)
                    currentWebView.getWebView().findNext(true);
                break;
            case 2131296420:
                if (currentWebView != null && currentWebView.getWebView() != null)
                    currentWebView.getWebView().clearMatches();
                if (findBar != null) {
                    findBar.setVisibility(View.GONE);
                }
                break;
            // Closes every tab. currentWebView is nulled first so that showTab, called through
            // addTab, does not pause a WebView destroyed here; a fresh about:home tab follows.
            case 2131296440:
                currentWebView = null;
                for (int index = 0; index < webViews.size(); index++) {
                    if (webViews.get(index) != null) {
                        webViews.get(index).destroy();
                    }
                }
                webViews.clear();
                addTab("about:home", true);
                tabAdapter.notifyDataSetChanged();
                break;
            // This id is downloadBadge. YouTube pages get their own dialog, pages with found media
            // get the download list, and other pages get the no-downloads dialog. Without a tab,
            // as after the last one was closed, the tap does nothing.
            case 2131296463:
                if (currentWebView == null)
                    break;
                if (currentWebView.getUrl() != null && currentWebView.getUrl().contains("youtube.com")) {
                    showYoutubeDialog();
                    return;
                }
                if (pendingDownloads != null) {
                    AppConfig.log("button_download clicked wait_count " + pendingDownloads.size());
                    if (pendingDownloads.size() > 0) {
                        showDownloadableDialog();
                        break;
                    }
                    if (currentWebView.currentUrl.contains("youtube.com")) {
                        showYoutubeDialog();
                        break;
                    }
                    showNoDownloadsDialog();
                    break;
                }
                if (currentWebView.getUrl() != null && currentWebView.getUrl().startsWith("about")) {
                    if (currentWebView.getUrl().contains("youtube.com")) {
                        showYoutubeDialog();
                        break;
                    }
                    showNoDownloadsDialog();
                }
                break;
            case 2131296497:
                showInputDialog();
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            // Goes back in the tab's history when possible; otherwise the current tab is closed.
            case 2131296510:
                if (currentWebView != null) {
                    if (currentWebView.canGoBack()) {
                        currentWebView.goBack();
                        break;
                    }
                    deleteTab(currentTabIndex);
                }
                break;
            case 2131296511:
                startActivity(new Intent(this, DownloadsActivity.class));
                break;
            case 2131296512:
                if (currentWebView != null && currentWebView.canGoForward())
                    currentWebView.goForward();
                break;
            case 2131296514:
                closeDrawer();
                showActionBar();
                showHomeScreen();
                break;
            case 2131296515:
                tabsVisible = false;
                showRightDrawer();
                break;
            case 2131296606:
                saveBookmark(currentWebView.getDisplayTitle(), currentWebView.currentUrl);
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            case 2131296607:
                saveFavorite(currentWebView.getDisplayTitle(), currentWebView.currentUrl);
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            case 2131296608:
                showStartFragment();
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            case 2131296609:
                ClipboardHelper.copyToClipboard(getApplicationContext(), currentWebView.currentUrl);
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            // The menu icon follows what toggleDesktopMode reports: one image when desktop mode is
            // now on, the other when it is off.
            case 2131296610:
                if (menuDialog != null && menuView != null) {
                    if (((WebBrowserActivity) getActivity()).toggleDesktopMode()) {
                        ((ImageView) menuView.findViewById(2131296531)).setImageResource(2131230936);
                    } else {
                        ((ImageView) menuView.findViewById(2131296531)).setImageResource(2131230937);
                    }
                    menuDialog.dismiss();
                }
                break;
            case 2131296611:
                showHistoryFragment();
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            case 2131296615:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                if (menuDialog != null)
                    menuDialog.dismiss();
                break;
            case 2131296616:
            case 2131296772:
                sharePage(currentWebView.getDisplayTitle(), currentWebView.currentUrl);
                if (menuDialog != null && menuDialog.isShowing())
                    menuDialog.dismiss();
                break;
            case 2131296667:
                if (currentWebView != null && currentWebView.getWebView() != null)
                    currentWebView.getWebView().findNext(false);
                break;
            case 2131296711:
                reloadOrStop();
                break;
            // A click on the URL field opens the search overlay prefilled with the current URL.
            case 2131296746:
                showSearchFragment(currentUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the activity up in a fixed order: bind the layout, inject and register observers in
     * setUpViewModel, create the tab list, find views, build the UI, then add the four home
     * fragments. A restored state reselects the saved bottom navigation item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492904);
        ButterKnife.bind(this);
        setUpViewModel();
        // Created before initUI, which hands it to TabAdapter.
        webViews = new ArrayList<>();
        // The same drawer as drawerLayout; the show methods lock and unlock it through this field.
        mainDrawer = findViewById(2131296465);
        initViews();
        initUI();
        fragmentManager = getSupportFragmentManager();
        homeFragment = new AppStartFragment();
        downloadsFragment = new DownloadsFragment();
        videosFragment = new VideosFragment();
        vaultFragment = new VaultFragment();
        activeFragment = homeFragment;

        // Only the home fragment stays visible; the others are added hidden
        FragmentTransaction vaultTransaction = fragmentManager.beginTransaction();
        vaultTransaction.add(2131296526, vaultFragment, "3");
        vaultTransaction.hide(vaultFragment);
        vaultTransaction.commit();
        FragmentTransaction videosTransaction = fragmentManager.beginTransaction();
        videosTransaction.add(2131296526, videosFragment, "2");
        videosTransaction.hide(videosFragment);
        videosTransaction.commit();
        FragmentTransaction downloadsTransaction = fragmentManager.beginTransaction();
        downloadsTransaction.add(2131296526, downloadsFragment, "1");
        downloadsTransaction.hide(downloadsFragment);
        downloadsTransaction.commit();
        FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
        // Tags 0 to 3 follow the numbering of the fragment_0 to fragment_3 keys in the saved
        // instance state.
        homeTransaction.add(2131296526, homeFragment, "0");
        homeTransaction.commit();

        // Injects testDeviceIds through a component built on the application, then registers it
        // with this activity.
        AppComponent.Builder builder = DaggerAppComponent.builder();
        builder.application((DownloadApp) DownloadApp.getAppContext());
        builder.build().inject(testDeviceIds);
        testDeviceIds.register(this);
        if (savedInstanceState != null) {
            Logger.tag(TAG).d("onSaveInstanceState: ");
            // Reselects the bottom navigation item saved under index.
            bottomNav.setSelectedItemId(savedInstanceState.getInt("index"));
        } else {
            Logger.tag(TAG).d("onSaveInstanceState: was null");
        }
        if (startupState == 1) {
            startupState = 2;
        }
        homeTitle = getString(2131755433);
    }

    /**
     * Drops the download service listener before the activity goes, then runs cleanUpResources on
     * the executor instead of the main thread.
     */
    @Override
    public void onDestroy() {
        AppConfig.log(TAG, "onDestroy");
        unregisterActivityListener();
        if (executor != null)
            executor.execute(() -> cleanUpResources());

        super.onDestroy();
    }

    /**
     * Enter with the URL field focused submits its text through searchOrNavigate, and the event
     * still goes to the base class. For the one manufacturer string checked here, at API 16 and
     * below, the menu key press is consumed and handled on key up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (urlBar.hasFocus()) {
                searchOrNavigate(urlBar.getText().toString());
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN
                && Build.MANUFACTURER.compareTo("LGE") == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pairs with onKeyDown: on those devices releasing the menu key opens the options menu
     * directly.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN
                && Build.MANUFACTURER.compareTo("LGE") == 0) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Marks the activity paused and pauses the current tab. pauseTimers acts on the whole process,
     * so JavaScript timers in every tab stop until onResume or showTab resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();

        AppConfig.log(TAG, "onPause");
        isPaused = true;
        if (currentWebView != null) {
            AppConfig.log("webViews paused ");
            currentWebView.pauseTimers();
            currentWebView.pause();
        }
    }

    /**
     * Runs once views and view model exist. The first time the progress_download_removed flag is
     * missing, completed download records are cleared in the background. It then publishes the tab
     * count, refreshes the badge, checks consent, creates the default albums once, binds the
     * download service when it is not ready and the app is in the foreground, and tries to resume
     * downloads.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
        if (!preferences.getBoolean("progress_download_removed", false)) {
            AppPreferences.getInstance(getApplicationContext()).putBoolean("progress_download_removed", true);
            if (executor != null && downloadDao != null) {
                executor.execute(() -> downloadDao.clearByStatus("STATUS_COMPLETED"));
            }
        }
        activityViewModel.tabCount.setValue(webViews.size());
        updateDownloadState();
        checkConsent();
        if (!AppPreferences.getInstance().getBoolean("prefsAlbumAdded", false)) {
            createDefaultAlbums();
        }
        Logger.tag(TAG).d("onPostCreate: isForeGround " + isAppInForeground());
        if (!DownloadServiceHolder.getInstance().isReady() && isAppInForeground()) {
            DownloadServiceHolder.getInstance().bind();
            registerActivityListener(new WeakReference<Activity>(this));
        }
        resumeDownloadTasks();
    }

    /**
     * Picks the toolbar for the visible area: the default toolbar when only the home area shows,
     * the browser toolbar when the browser view or overlay shows.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        if (findViewById(2131296375).getVisibility() != View.VISIBLE
                && findViewById(2131296507).getVisibility() != View.VISIBLE) {
            if (findViewById(2131296525).getVisibility() == View.VISIBLE) {
                setDefaultToolbar(actionMenuContainer);
            }
        } else {
            resetToolbar();
        }
        if (findViewById(2131296375).getVisibility() == View.VISIBLE) {
            resetToolbar();
        }
    }

    /**
     * Passes the result on to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reads back what onSaveInstanceState wrote. Tabs are rebuilt from the saved URL list only
     * when webViews is null; onCreate has already made it a new list, so then the saved URLs are
     * only logged. The four fragments, the navigation item and the browser_ui, home_container and
     * full_container visibilities come back from their keys.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.tag(TAG).d("onRestoreInstanceState: " + savedInstanceState.getInt("index"));
        if (tabAdapter == null) {
            tabAdapter = new TabAdapter(this, 2131492974);
        }
        ArrayList<String> savedUrls = savedInstanceState.getStringArrayList("webViews");
        if (webViews == null) {
            webViews = new ArrayList<>();
            for (String url : savedUrls) {
                addTab(url, false);
            }
        } else {
            Logger.tag(TAG).d("onSaveInstanceState: webViewsList size " + webViews.size());
        }
        if (savedInstanceState != null) {
            homeFragment = getSupportFragmentManager().getFragment(savedInstanceState, "fragment_0");
            downloadsFragment = getSupportFragmentManager().getFragment(savedInstanceState, "fragment_1");
            videosFragment = getSupportFragmentManager().getFragment(savedInstanceState, "fragment_2");
            vaultFragment = getSupportFragmentManager().getFragment(savedInstanceState, "fragment_3");
        }
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(savedInstanceState.getInt("index"));
        }
        if (findViewById(2131296375) != null) {
            findViewById(2131296375).setVisibility(savedInstanceState.getInt("browser_ui"));
        }
        if (findViewById(2131296525) != null) {
            findViewById(2131296525).setVisibility(savedInstanceState.getInt("home_container"));
        }
        if (findViewById(2131296507) != null) {
            findViewById(2131296507).setVisibility(savedInstanceState.getInt("full_container"));
        }
    }

    /**
     * Resumes the current tab only when the browser view is visible, so a tab under the home area
     * or overlay stays paused. Every tab is reattached to this activity, and null entries are
     * removed from webViews with a tab list refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

        if (findViewById(2131296375).getVisibility() == View.VISIBLE)
            if (currentWebView != null) {
                currentWebView.resume();
                currentWebView.resumeTimers();
            }
        if (webViews != null) {
            for (int index = 0; index < webViews.size(); index++) {
                if (webViews.get(index) != null) {
                    webViews.get(index).attach(this);
                } else {
                    webViews.remove(index);
                    if (tabAdapter != null) {
                        tabAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        supportInvalidateOptionsMenu();
    }

    /**
     * Saves each tab's currentUrl as a list, the selected navigation item, three view visibilities
     * and the four fragments. For example, two tabs give a two-entry list under webViews, and each
     * visibility is stored as its View constant, such as VISIBLE or GONE.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.tag(TAG).d("onSaveInstanceState: ");
        ArrayList<String> urls = new ArrayList<>();
        for (AppWebView view : webViews) {
            urls.add(view.currentUrl);
        }
        outState.putStringArrayList("webViews", urls);
        Logger.tag(TAG).d("onSaveInstanceState: webViewsList size " + webViews.size());
        outState.putInt("index", bottomNav.getSelectedItemId());
        outState.putInt("browser_ui", findViewById(2131296375).getVisibility());
        outState.putInt("home_container", findViewById(2131296525).getVisibility());
        outState.putInt("full_container", findViewById(2131296507).getVisibility());
        getSupportFragmentManager().putFragment(outState, "fragment_0", homeFragment);
        getSupportFragmentManager().putFragment(outState, "fragment_1", downloadsFragment);
        getSupportFragmentManager().putFragment(outState, "fragment_2", videosFragment);
        getSupportFragmentManager().putFragment(outState, "fragment_3", vaultFragment);
    }

    /**
     * Below KitKat, when the level is above TRIM_MEMORY_MODERATE, each tab's WebView is asked to
     * free memory.
     */
    @Override
    public void onTrimMemory(int level) {
        if (level > TRIM_MEMORY_MODERATE && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AppConfig.log(TAG, "Low Memory, Free Memory");
            for (AppWebView v : webViews)
                v.getWebView().freeMemory();
        }
    }

    /**
     * Shown instead of the media list on youtube.com pages; its one card is handled by
     * YoutubeDialogClickListener, which gets the dialog so it can close it.
     */
    public final void showYoutubeDialog() {
        OptionsDialog dialog = new OptionsDialog(this, 2131820808);
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(2131492978, null);
        view.findViewById(2131296396).setOnClickListener(new YoutubeDialogClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    public void showRightDrawer() {
        mainDrawer.openDrawer(Gravity.END);
    }

    /**
     * Restarts downloads cut off by an earlier run, on the executor. The stored process id is
     * compared with the current one; when they differ, each unfinished record that is neither
     * already paused nor in progressIds is marked paused and its task started again. Then every id
     * in progressIds is restarted from its record and the set is removed so those ids are not
     * restarted twice.
     */
    public final void resumeDownloadTasks() {
        if (!canResume) {
            return;
        }
        AppConfig.log(TAG, "tryResuming:");

        if (executor != null && downloadDao != null) {
            executor.execute(() -> {
                isResumingDownloads = true;
                long currentProcessId = android.os.Process.myPid();
                Set<String> progressIds = AppPreferences.getInstance(DownloadApp.getAppContext()).getStringSet("progressIds");

                // A different process id means the app was restarted while downloads were running
                if (currentProcessId != AppPreferences.getInstance(this).getLong("last_process_id", 0L)) {
                    Logger.tag(TAG).d("tryResuming: proceess not matched getting downloads in progress");

                    // Worked case: stored id 1200, current id 1350, progressIds holding 9. Queued
                    // record 7 becomes STATUS_PAUSED and gets a new task, record 9 is skipped here
                    // and restarted by the loop below, and paused record 5 stays as it is.
                    List<DownloadItem> downloads = downloadDao.getByStatusNot("STATUS_COMPLETED");

                    for (DownloadItem item : downloads) {
                        // Records that are already paused stay paused and are not restarted, nor are
                        // those among the progress ids restarted below. All others are marked
                        // paused and their task is started again.
                        if (!item.status.equals("STATUS_PAUSED") && !progressIds.contains(String.valueOf(item.id))) {
                            item.status = "STATUS_PAUSED";
                            addDownloadTask(item.url, item.title, item.thumbnailPath, item.pageUrl, false);
                        }
                    }
                    // Saves the status changes of all fetched records in one update.
                    downloadDao.update(downloads);
                }

                // Written whether or not the ids matched, so a second call in the same process
                // skips the loop above.
                AppPreferences.getInstance(this).putLong("last_process_id", currentProcessId);

                Logger.tag(TAG).d("tryResuming: got  progress ids " + progressIds);

                // progressIds holds record ids as strings; they are parsed to longs for the
                // lookup.
                List<Long> ids = new ArrayList<>();
                for (String item : progressIds)
                    ids.add(Long.parseLong(item));

                for (DownloadItem item : downloadDao.getByIds(ids)) {
                    addDownloadTask(item.url, item.title, item.thumbnailPath, item.pageUrl, false);
                }
                AppPreferences.getInstance(DownloadApp.getAppContext()).remove("progressIds");
            });
        } else
            Logger.tag(TAG).d("tryResuming: executor and dao were null");
    }

    /**
     * Removes the listener added by registerActivityListener and forgets it, so the download
     * service holder stops calling back into this activity.
     */
    public final void unregisterActivityListener() {
        DownloadServiceHolder.getInstance().removeListener(activityCallback);
        activityCallback = null;
    }

    /**
     * Stores the title and URL through the view model and shows the URL in a snackbar.
     */
    @JavascriptInterface
    public void saveBookMark(String title, String url) {
        activityViewModel.insertItem(title, url);
        AppConfig.log(TAG, "Title: " + title + ",\n URL: " + url);
        showToast(url);
    }

    public void setDefaultToolbar(View actionBar) {
        setupDefaultToolbar(this);
    }

    @JavascriptInterface
    public void showToast(String message) {
        Snackbar.make(findViewById(org.rm3l.maoni.R.id.container), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Sets the download badge from pendingDownloads on the UI thread, since background observers
     * call it. youtube.com pages get the idle background whatever the set holds. With links
     * present the badge takes the active background, and the first time for a given currentUrl it
     * is made visible and the icon shakes.
     */
    public void updateDownloadState() {
        runOnUiThread(() -> {
            if (currentUrl.contains("youtube.com")) {
                downloadBadge.setBackgroundResource(2131230908);
                return;
            }
            Logger.tag(TAG).d("updateCurrentDownloads: " + pendingDownloads.size());
            if (pendingDownloads.size() > 0) {
                if (!lastDownloadUrl.equals(currentUrl)) {
                    lastDownloadUrl = currentUrl;
                    downloadBadge.setVisibility(View.VISIBLE);
                    // The shake moves the icon from 8% of its height above its place down to it in
                    // 100 ms; repeat count 5 in reverse mode gives 6 runs, about 600 ms in all.
                    Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                            Animation.RELATIVE_TO_SELF, -0.08f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(100L);
                    animation.setRepeatCount(5);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    downloadIcon.setAnimation(animation);
                }
                downloadBadge.setBackgroundResource(2131230901);
            } else
                downloadBadge.setBackgroundResource(2131230908);
        });
    }

    /**
     * Removes all cookies with the call the device supports: below API 20 through
     * CookieSyncManager and removeAllCookie, from API 21 with removeAllCookies and no callback.
     */
    @SuppressLint("NewApi")
    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            CookieSyncManager.createInstance(this);
            cookieManager.removeAllCookie();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        }
    }

    /**
     * Refreshes the tab list and writes the tab count both to the counter text and to the view
     * model's tabCount.
     */
    public final void updateTabCount() {
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
        AppCompatTextView txtTabCount = findViewById(2131296805);
        txtTabCount.setText("" + webViews.size());
        activityViewModel.tabCount.setValue(webViews.size());
    }

    /**
     * Clears stored history through the view model, then WebView form data and HTTP auth
     * credentials; below API 18 saved passwords and icons go too, and UrlUtil finally clears web
     * storage.
     */
    public void clearBrowsingData() {
        activityViewModel.clearHistory();
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webViewDatabase.clearUsernamePassword();
            WebIconDatabase.getInstance().removeAllIcons();
        }
        UrlUtil.clearWebStorage(this);
    }

    /**
     * Applies the clear-on-exit settings for cache, history and cookies unless in private mode,
     * destroys every tab, empties the list and finishes with a custom transition. currentWebView
     * is nulled before the loop so the field does not keep a destroyed tab.
     */
    public final void clearAndFinish() {
        browserContainer.setBackgroundColor(primaryColor);

        if (settings.isClearCacheOnExit() && currentWebView != null && !isPrivateMode()) {
            currentWebView.clearCache(true);
            AppConfig.log(TAG, "Cache Cleared");
        }

        if (settings.isClearHistoryOnExit() && !isPrivateMode()) {
            clearBrowsingData();
            AppConfig.log(TAG, "History Cleared");
        }

        if (settings.isClearCookiesOnExit() && !isPrivateMode()) {
            clearCookies();
            AppConfig.log(TAG, "Cookies Cleared");
        }

        currentWebView = null;
        for (int index = 0; index < webViews.size(); index++) {
            if (webViews.get(index) != null) {
                webViews.get(index).destroy();
            }
        }
        webViews.clear();
        tabAdapter.notifyDataSetChanged();
        finish();
        overridePendingTransition(2130771980, 2130771986);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Same as the overlay branch of onBackPressed: hide full_container and go to the area recorded
     * in showHomeOnBack.
     */
    public void hideFullContainer() {
        findViewById(2131296507).setVisibility(View.GONE);
        if (showHomeOnBack)
            showHomeScreen();
        else
            showBrowserView();
    }

    /**
     * Asks for text in an EditText; SaveClickListener gets that field and acts when the positive
     * button is pressed.
     */
    public final void showInputDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 2131820809);
        dialogBuilder.setTitle(getResources().getString(2131755170));
        RelativeLayout viewInflated = (RelativeLayout) LayoutInflater.from(this).inflate(2131493039, null);
        EditText input = viewInflated.findViewById(2131296471);
        dialogBuilder.setView(viewInflated);
        dialogBuilder.setPositiveButton(getResources().getString(2131755387), new SaveClickListener(this, input));
        dialogBuilder.show();
    }

    /**
     * callDeleteTab and callTabOptions let listener classes close a tab or open its menu by list
     * position.
     */
    public static void callDeleteTab(WebBrowserActivity activity, int position) {
        activity.deleteTab(position);
    }

    public static void callTabOptions(WebBrowserActivity activity, int position) {
        activity.showTabOptions(position);
    }

    /**
     * Returns whether url matches the filter, computing it once per distinct URL and serving
     * repeats from blockedUrlCache. The method is synchronized so the HashMap is used by one
     * thread at a time.
     */
    @Override
    public synchronized boolean isAdBlocked(String url) {
        if (!blockedUrlCache.containsKey(url)) {
            boolean blocked = urlFilter.matches(url);
            blockedUrlCache.put(url, blocked);
            return blocked;
        } else {
            return blockedUrlCache.getOrDefault(url, false);
        }
    }

    public final synchronized void deleteTab(int position) {
        if (position >= webViews.size()) {
            Logger.tag(TAG).d("deleteTab: position >= webViewsList.size()");
            return;
        }
        if (position == -1) {
            position = 0;
        }

        final int current = currentTabIndex;
        Logger.tag(TAG).d("deleteTab: current " + current + " position " + position);
        final AppWebView webReference = webViews.get(position);
        if (webReference == null) {
            Logger.tag(TAG).d("deleteTab:  reference was null");
            return;
        }
        boolean ignoreUrl = webReference.getUrl() == null || webReference.getUrl().startsWith("file://") || isPrivateMode();
        if (!ignoreUrl)
            settings.setLastClosedUrl(webReference.getUrl());

        boolean isHomeVisible = webReference.isInForeground();
        if (isHomeVisible) {
            browserContainer.setBackgroundColor(primaryColor);
            Logger.tag(TAG).d("deleteTab: bg set");
        }
        // A tab before the current one is closed: the current tab stays and its index shifts down.
        // Example: tabs A, B, C with C current at 2; closing A leaves B, C with index 1.
        if (current > position) {
            webViews.remove(position);
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
            currentTabIndex = current - 1;
            webReference.destroy();
            updateTabCount();
            Logger.tag(TAG).d("deleteTab: (current > position)");
        } else if (webViews.size() > position + 1) {
            if (current == position) {
                showTab(webViews.get(position + 1));
                webViews.remove(position);
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
                currentTabIndex = position;

                Logger.tag(TAG).d("deleteTab: (current == position)");
            } else {
                webViews.remove(position);
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
            }

            webReference.destroy();
            updateTabCount();
            Logger.tag(TAG).d("deleteTab: (webViewsList.size() > position + 1)");
        } else if (webViews.size() > 1) {
            if (current == position) {
                showTab(webViews.get(position - 1));
                webViews.remove(position);
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
                currentTabIndex = position - 1;
                Logger.tag(TAG).d("deleteTab: (current == position)");

            } else {
                webViews.remove(position);
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
            }
            webReference.destroy();
            updateTabCount();
            Logger.tag(TAG).d("deleteTab: (webViewsList.size() > 1)");

        } else if (currentWebView.getUrl() != null && !currentWebView.getUrl().startsWith("file://")
                && !currentWebView.getUrl().equals("about:home")) {
            webViews.remove(position);
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }

            if (settings.isClearCacheOnExit() && currentWebView != null && !isPrivateMode()) {
                currentWebView.clearCache(true);
                AppConfig.log(TAG, "Cache Cleared");
            }

            if (settings.isClearHistoryOnExit() && !isPrivateMode()) {
                clearBrowsingData();
                AppConfig.log(TAG, "History Cleared");
            }

            if (settings.isClearCookiesOnExit() && !isPrivateMode()) {
                clearCookies();
                AppConfig.log(TAG, "Cookies Cleared");
            }
            webReference.pauseTimers();
            webReference.destroy();
            currentWebView = null;
            tabAdapter.notifyDataSetChanged();
            showHomeScreen();
        } else {
            showHomeScreen();
        }

        tabAdapter.notifyDataSetChanged();
        // A tab opened from an intent sets pendingHome; closing it while it was in the foreground
        // returns to home.
        if (pendingHome && isHomeVisible) {
            pendingHome = false;
            showHomeScreen();
        }
        AppConfig.log(TAG, "deleted tab");
    }

    /**
     * Changes currentUrl only for a non-null, different value, then drops the previous page's
     * found links and refreshes the badge. Repeated notices for the same URL therefore keep the
     * links collected so far.
     */
    public final void setCurrentUrl(String url) {
        if (url != null && !url.equals(currentUrl)) {
            currentUrl = url;
            clear();
            updateDownloadState();
        }
    }

    public void searchOrNavigate(String urlText) {
        if (currentWebView == null) {
            addTab(urlText, true);
        }
        if (urlText.equals("")) {
            return;
        }
        String template;
        // The template is the custom search URL for engine index 0 and SEARCH_URLS[index - 1]
        // otherwise, so index 2 reads SEARCH_URLS[1]. When isSearchingGoogle is set and the page
        // is not a file URL, a Google search limited with site: to the current domain is used once
        // and the flag reset.
        if (!isSearchingGoogle) {
            if (settings.getSearchEngineIndex() == 0)
                template = settings.getCustomSearchUrl();
            else
                template = OptionLabels.SEARCH_URLS[settings.getSearchEngineIndex() - 1];
        } else if (!currentWebView.getUrl().startsWith("file")) {
            template = "https://www.google.com/search?client=fvdm&ie=UTF-8&oe=UTF-8&" +
                    "q= site:" + UrlUtil.getDomain(currentWebView.getUrl()) + " ";
            isSearchingGoogle = false;
        } else if (settings.getSearchEngineIndex() == 0) {
            template = settings.getCustomSearchUrl();
        } else {
            template = OptionLabels.SEARCH_URLS[settings.getSearchEngineIndex() - 1];
        }
        String url = urlText.trim();
        currentWebView.stopLoading();
        if (url.startsWith("www.")) {
            url = "http://" + url;
        } else if (url.startsWith("ftp.")) {
            url = "ftp://" + url;
        }

        boolean containsPeriod = url.contains(".");
        boolean isIpAddress = TextUtils.isDigitsOnly(url.replace(".", "")) && url.replace(".", "").length() >= 4
                && url.contains(".");
        boolean aboutScheme = url.contains("about:");

        // An explicit scheme or an IP address is loaded as an address
        boolean isAddress = url.startsWith("ftp://")
                || url.startsWith("http://")
                || url.startsWith("file://")
                || url.startsWith("https://")
                || isIpAddress;

        // Text with spaces or without a dot is treated as a search query
        boolean isSearch = !((!url.contains(" ") && containsPeriod) || aboutScheme);

        if (isIpAddress && (!url.startsWith("http://") || !url.startsWith("https://")))
            url = "http://" + url;

        if (isSearch) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            currentWebView.loadUrl(template + url);
        } else if (!isAddress)
            currentWebView.loadUrl("http://" + url);
        else
            currentWebView.loadUrl(url);
    }

    /**
     * Setter for pendingHome that returns the value it stored.
     */
    public static boolean setPendingHome(WebBrowserActivity activity, boolean pendingHome) {
        activity.pendingHome = pendingHome;
        return pendingHome;
    }

    public static void callShowTab(WebBrowserActivity activity, AppWebView view) {
        activity.showTab(view);
    }

    @Override
    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return androidInjector;
    }

    public static void callShowFindBar(WebBrowserActivity activity, String term) {
        activity.showFindBar(term);
    }

    @Override
    public void showActionBar() {
        runOnUiThread(() -> getSupportActionBar().show());
    }

    /**
     * Shows the consent dialog only when the user is located in the EEA or the location is
     * unknown; elsewhere nothing is shown.
     */
    @Override
    public void onConsentNeedsToBeRequested(ConsentPreparation preparation) {
        if (preparation.getLocation() == GDPRLocation.IN_EAA_OR_UNKNOWN) {
            ConsentManager.getInstance().showDialog(this, createGdprSetup(), preparation.getLocation());
        }
    }

    /**
     * Selects the vault navigation item and shows the home area alone, hiding the browser view and
     * overlay, with the drawer unlocked and the tab paused.
     */
    public void showVaultView(boolean shouldShowPDF) {
        if (bottomNav.getSelectedItemId() != 2131296663)
            bottomNav.setSelectedItemId(2131296663);
        if (bottomNav.getSelectedItemId() != 2131296663)
            bottomNav.setSelectedItemId(2131296663);
        findViewById(2131296525).setVisibility(View.VISIBLE);
        findViewById(2131296375).setVisibility(View.GONE);
        findViewById(2131296507).setVisibility(View.GONE);

        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        setDefaultToolbar(actionMenuContainer);
        pauseWebViews();
    }

    /**
     * Looks the URL up among favorites; FavoriteObserver receives the URL, the title and the
     * LiveData itself and handles the result when the lookup arrives.
     */
    public void saveFavorite(String title, String url) {
        LiveData liveFavorite = activityViewModel.findFavorite(url);
        liveFavorite.observe(this, new FavoriteObserver(this, url, title, liveFavorite));
    }

    /**
     * Long-press menu for a tab with two string-resource entries; TabOptionListener is given the
     * tab's position.
     */
    public final void showTabOptions(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131820802);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        adapter.add(getString(2131755079));
        adapter.add(getString(2131755078));
        builder.setAdapter(adapter, new TabOptionListener(this, position));
        builder.show();
    }

    /**
     * Creates and injects an AppWebView for url, appends it to webViews and shows it as the
     * current tab. pendingHome is reset, so a tab opened after an intent tab cancels that return
     * to home. For about:home with shouldClear false the home screen is shown over the new tab.
     * Returns true in every case.
     */
    public synchronized boolean addTab(String url, boolean shouldClear) {
        pendingHome = false;
        final AppWebView webView = new AppWebView(this, url);

        DownloadApp.getAppComponent().injectAppWebViewInstance(webView);
        // Only the first tab created since restoreTabs reset newTabCounter is resumed here;
        // showTab resumes timers for each tab it shows.
        if (newTabCounter == 0)
            webView.resume();
        newTabCounter++;
        webViews.add(webView);

        if (tabAdapter != null)
            tabAdapter.notifyDataSetChanged();

        // The new tab is last in the list; showTab then computes the same index with indexOf.
        currentTabIndex = webViews.size() - 1;
        showTab(webView);
        if (!shouldClear && url.equals("about:home"))
            showHomeScreen();

        updateTabCount();

        return true;
    }

    @Override
    public void onConsentInfoUpdate(ConsentState state, boolean isNewState) {
        AppConfig.log(TAG, state.getConsent().name());
    }

    /**
     * Shows an indefinite snackbar whose own content is replaced by a custom layout with a
     * message, a dismiss text and a retry text. Margins and padding are zeroed so the custom view
     * fills the bar, and both listeners get the snackbar and the action so they can close it and
     * act.
     */
    @Override
    public void showActionSnackbar(int messageRes, SnackbarAction action) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        Snackbar snackbar = Snackbar.make(findViewById(org.rm3l.maoni.R.id.container), messageRes, Snackbar.LENGTH_INDEFINITE);
        FrameLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);
        View view = getLayoutInflater().inflate(2131493045, null);
        ((TextView) view.findViewById(2131296618)).setText(messageRes);
        TextView dismissView = view.findViewById(2131296498);
        dismissView.setText(2131755068);
        dismissView.setOnClickListener(new SnackbarDismissListener(this, snackbar, action));
        TextView retryView = view.findViewById(2131296764);
        retryView.setText(2131755445);
        retryView.setOnClickListener(new SnackbarRetryListener(this, snackbar, action));
        layout.removeAllViews();
        layout.addView(view, 0);
        snackbar.show();
    }

    /**
     * Opens the search overlay on full_container with query prefilled. Whether the home area was
     * visible goes into showHomeOnBack, so closing the overlay returns to the same place. The
     * fragment is added, not replaced, and pushed on the back stack; the suggestion listener is
     * created once and reused. Home and browser views are hidden, the drawer locked and the tab
     * paused.
     */
    public void showSearchFragment(String query) {
        if (findViewById(2131296525).getVisibility() == View.VISIBLE) {
            showHomeOnBack = true;
        } else {
            showHomeOnBack = false;
        }

        Logger.debug("showSuggestions: showSuggstion Called");
        if (suggestionListener == null) {
            suggestionListener = new SuggestionClickListener(this);
        }
        findViewById(2131296507).setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance(suggestionListener, query, isPrivateMode());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(2131296507, searchFragment, "SearchFragment");
        ft.addToBackStack("SearchFragment");
        ft.commit();
        findViewById(2131296525).setVisibility(View.GONE);
        findViewById(2131296375).setVisibility(View.GONE);

        mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setupToolbar(toolbar, this);
        pauseWebViews();
    }

    /**
     * Request code 1767 comes from onDownloadClicked: the stored pendingItem is downloaded against
     * the current page and the list refreshed. Both 1767 and 1765 publish storageGranted to the
     * view model.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1767) {
            activityViewModel.storageGranted.setValue(true);
            if (pendingItem != null) {
                addDownloadTask(pendingItem.url, pendingItem.fileName, pendingItem.thumbnail, currentWebView.currentUrl, false);
                updateDownloadState();
                resultAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1765) {
            activityViewModel.storageGranted.setValue(true);
        }
    }

    /**
     * Asks the WebView for the focused link's href. WebView fills the message data under the url
     * key and sends it to linkHandler, whose handleMessage passes that URL to showLinkOptions.
     */
    @Override
    public void requestLinkUrl() {
        if (linkHandler == null) {
            linkHandler = new TabHandler(this);
        }
        Message message = linkHandler.obtainMessage();
        if (message != null) {
            message.setTarget(linkHandler);
            currentWebView.getWebView().requestFocusNodeHref(message);
        }
    }

    /**
     * UI-thread version of emptying the found links and updating the badge, for callers on other
     * threads.
     */
    @Override
    public void resetDownloads() {
        runOnUiThread(() -> {
            clear();
            updateDownloadState();
        });
    }

    /**
     * With storage permission held, starts the download for item, removes it from
     * pendingDownloads, refreshes the badge and list and closes the sheet. Without it, closes the
     * sheet, keeps the item in pendingItem and requests permission with code 1767 so
     * onPermissionsGranted can start it.
     */
    @Override
    public void onDownloadClicked(MediaLink item) {
        final String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            addDownloadTask(item.url, item.fileName, item.thumbnail, currentWebView.currentUrl, false);

            pendingDownloads.remove(item);
            updateDownloadState();
            resultAdapter.notifyDataSetChanged();
            downloadDialog.cancel();
        } else {
            downloadDialog.cancel();
            pendingItem = item;
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 1767, perms);
            builder.setRationale(2131755413);
            builder.setPositiveButtonText(2131755345);
            builder.setNegativeButtonText(2131755125);
            builder.setTheme(2131820809);
            EasyPermissions.requestPermissions(builder.build());
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one; otherwise draws the drawable into a
     * new ARGB_8888 bitmap of its intrinsic size. A drawable without intrinsic size, such as a
     * ColorDrawable reporting -1, is drawn into 1 by 1 pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null)
                return bitmapDrawable.getBitmap();
        }

        final Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void hideActionBar() {
        runOnUiThread(() -> getSupportActionBar().hide());
    }

    public final void showUrl(String url, boolean updateDisplay) {
        setCurrentUrl(url);

        if (url != null && urlBar != null && !urlBar.hasFocus()) {
            if (updateDisplay && !url.startsWith("file://")) {
                switch (settings.getUrlDisplayMode()) {
                    case 0:
                        String urlWithoutProtocol = UrlUtil.getDomain(url.replaceFirst("http://", ""));
                        urlBar.setText(urlWithoutProtocol);
                        break;
                    case 1:
                        urlBar.setText(url);
                        break;
                    case 2:
                        if ((currentWebView != null) && (!currentWebView.getTitle().isEmpty())) {
                            urlBar.setText(currentWebView.getTitle());
                        } else {
                            urlBar.setText(homeTitle);
                        }
                        break;
                }
            } else
                urlBar.setText(url.startsWith("file://") ? "" : url);
        }
    }

    /**
     * Makes view the current tab: the old tab is deactivated and paused, view is attached to
     * browserContainer at full size, its URL and progress are shown and timers resumed. The
     * container shows primaryColor until the new WebView is added and turns transparent
     * afterwards. A null view leaves currentTabIndex at indexOf(null), -1 unless the list holds a
     * null entry.
     */
    public final synchronized void showTab(AppWebView view) {
        Logger.tag(TAG).d("showTab: called");
        currentTabIndex = webViews.indexOf(view);
        browserContainer.setBackgroundColor(primaryColor);

        if (view == null) {
            return;
        }

        browserContainer.removeAllViews();
        if (currentWebView != null) {
            currentWebView.setActive(false);
            currentWebView.pause();
        }

        currentWebView = view;
        currentWebView.setActive(true);

        // A tab without a WebView yet shows an empty URL and zero progress.
        if (currentWebView.getWebView() != null) {
            onUrlChanged(currentWebView.getUrl(), true);
            onProgressChanged(currentWebView.getProgress());
        } else {
            onUrlChanged("", true);
            onProgressChanged(0);
        }

        browserContainer.addView(currentWebView.getWebView(), matchParentParams);
        browserContainer.setBackgroundColor(Color.TRANSPARENT);
        currentWebView.onAttached();
        currentWebView.resumeTimers();
        // ShowTabRunnable runs 150 ms later, after the new view has been added.
        new Handler().postDelayed(new ShowTabRunnable(this), 150L);
    }

    /**
     * Looks the URL up among bookmarks; BookmarkObserver receives the URL, the title and the
     * LiveData itself and handles the result when the lookup arrives.
     */
    public void saveBookmark(String title, String url) {
        LiveData liveBookmark = activityViewModel.findBookmark(url);
        liveBookmark.observe(this, new BookmarkObserver(this, url, title, liveBookmark));
    }

    /**
     * Routes an incoming intent. Extras for downloads, vault, home, history or the start page
     * switch views and return; otherwise a URL is gathered from several sources. Origin 1 loads it
     * into the current tab, any other non-null URL opens a new tab and sets pendingHome so closing
     * that tab returns home.
     */
    public void handleIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if (b != null) {
            // from_notification and downloads both open the downloads area with the browser view
            // hidden.
            if (b.containsKey("from_notification") || b.containsKey("downloads")) {
                bottomNav.setSelectedItemId(2131296660);
                showDownloadsView();
                findViewById(2131296375).setVisibility(View.GONE);
                pauseWebViews();
                return;
            }
            if (b.containsKey("vault")) {
                showVaultView(true);
                pauseWebViews();
                return;
            }

            if (b.containsKey("go_home")) {
                showHomeScreen();
                pauseWebViews();
                return;
            }

            if (b.containsKey(IntentExtras.OPEN_HISTORY)) {
                Logger.tag(TAG).d("handleNewIntent: OPEN_HISTORY");
                showHistoryFragment();
                pauseWebViews();
                return;
            }

            if (b.containsKey(IntentExtras.OPEN_START)) {
                showStartFragment();
                pauseWebViews();
                return;
            }
        }

        if (intent.hasExtra("FROM_MAIN")) {
            showHomeScreen();
            pauseWebViews();
            return;
        }
        final Bundle extras = intent.getExtras();
        if (extras != null && extras.keySet() != null) {
            for (String key : extras.keySet()) {
                Object val = extras.get(key);
                AppConfig.log(String.format("%s", key));
                if (val != null)
                    AppConfig.log(String.format("%s", val.toString()));
            }
        }
        // Later sources override earlier ones: LOAD_URL, then the activity's data string or data,
        // then the argument's data string, then shared text from ACTION_SEND. Except for the
        // argument's data string, all of these read getIntent(), which the launcher's onNewIntent
        // sets to the intent that arrived.
        String url = null;
        if (getIntent().hasExtra(IntentExtras.LOAD_URL)) {
            url = getIntent().getStringExtra(IntentExtras.LOAD_URL);
        }
        if (getIntent().getDataString() != null) {
            url = getIntent().getDataString();
            AppConfig.log("intent has data String " + url);
        } else if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            AppConfig.log("intent has data " + data);
            url = data.toString();
        }

        if (intent.getDataString() != null)
            url = intent.getDataString();

        if (Intent.ACTION_SEND.equals(getIntent().getAction()))
            url = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        // Origin comes from the extra named by the package name plus .Origin, and is 0 when there
        // are no extras.
        int origin = intent.getExtras() != null ? intent.getExtras().getInt(getPackageName() + ".Origin") : 0;
        // Needs a current tab; url may still be null at this point.
        if (origin == 1) {
            currentWebView.loadUrl(url);
            Logger.tag(TAG).d("handleNewIntent:  showBrowser 1");
        } else if (url != null) {
            if (url.startsWith("file://")) {
                Snackbar.make(browserContainer, 2131755056, Snackbar.LENGTH_SHORT).show();
                url = null;
            }
            addTab(url, true);
            pendingHome = true;
            Logger.tag(TAG).d("handleNewIntent:  showBrowser 2");
        }

        if (url != null) {
            showBrowserView();
            resetToolbar();
        }
    }

    /**
     * Updates the progress bar on the UI thread: visible below 100, hidden once progress passes
     * 99.
     */
    @Override
    public void onProgressChanged(int progress) {
        runOnUiThread(() -> {
            if (progress > 99) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        });
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window and hides or shows the action bar to match.
     * When leaving fullscreen, system UI is made visible on the custom view container during
     * full-screen video, else on browserContainer.
     */
    public void setFullscreen(boolean enabled) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enabled) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            hideActionBar();
        } else {
            showActionBar();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (customViewContainer != null)
                customViewContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            else
                browserContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        window.setAttributes(winParams);
    }

    @Override
    public void showLinkOptions(String linkUrl) {
        WebView.HitTestResult hitTestResult = currentWebView.getWebView() != null ?
                currentWebView.getWebView().getHitTestResult() : null;
        if (linkUrl != null) {
            if (hitTestResult != null) {
                if (hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE &&
                        hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {

                    LinkOptionListener listener = new LinkOptionListener(this, linkUrl);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 2131820809);
                    dialogBuilder.setTitle(linkUrl);
                    dialogBuilder.setMessage(getResources().getString(2131755130));
                    dialogBuilder.setPositiveButton(getResources().getString(2131755320), listener);
                    dialogBuilder.setNegativeButton(getResources().getString(2131755333), listener);
                    dialogBuilder.setNeutralButton(getResources().getString(2131755109), listener);
                    dialogBuilder.show();
                } else {
                    ImageOptionListener listener = new ImageOptionListener(this, linkUrl);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 2131820809);
                    dialogBuilder.setTitle(linkUrl.replace("http://", ""));
                    dialogBuilder.setMessage(getResources().getString(2131755129));
                    dialogBuilder.setPositiveButton(getResources().getString(2131755320), listener);
                    dialogBuilder.setNegativeButton(getResources().getString(2131755333), listener);
                    dialogBuilder.setNeutralButton(getResources().getString(2131755132), listener);
                    dialogBuilder.show();
                }
            } else {
                TextOptionListener listener = new TextOptionListener(this, linkUrl);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), 2131820809);
                dialogBuilder.setTitle(linkUrl);
                dialogBuilder.setMessage(getResources().getString(2131755130));
                dialogBuilder.setPositiveButton(getResources().getString(2131755320), listener);
                dialogBuilder.setNegativeButton(getResources().getString(2131755333), listener);
                dialogBuilder.setNeutralButton(getResources().getString(2131755109), listener);
                dialogBuilder.show();
            }
        } else if (hitTestResult != null && hitTestResult.getExtra() != null) {
            String extra = hitTestResult.getExtra();
            if (hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE &&
                    hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {

                ExtraLinkOptionListener listener = new ExtraLinkOptionListener(this, extra);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), 2131820809);
                dialogBuilder.setTitle(extra);
                dialogBuilder.setMessage(getResources().getString(2131755130));
                dialogBuilder.setPositiveButton(getResources().getString(2131755320), listener);
                dialogBuilder.setNegativeButton(getResources().getString(2131755333), listener);
                dialogBuilder.setNeutralButton(getResources().getString(2131755109), listener);
                dialogBuilder.show();
            } else {
                ExtraImageOptionListener listener = new ExtraImageOptionListener(this, extra);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), 2131820809);
                dialogBuilder.setTitle(extra.replace("http://", ""));
                dialogBuilder.setMessage(getResources().getString(2131755129));
                dialogBuilder.setPositiveButton(getResources().getString(2131755320), listener);
                dialogBuilder.setNegativeButton(getResources().getString(2131755333), listener);
                dialogBuilder.setNeutralButton(getResources().getString(2131755132), listener);
                dialogBuilder.show();
            }
        }
    }

    @Override
    public void onOpenStartPage(WebView webView) {
        showStartFragment();
    }

    /**
     * Selects all text on focus and installs WebBrowserClickListener as the field's click
     * listener, replacing the one initUI set.
     */
    public final void setupUrlBar(AppCompatTextView urlBar) {
        if (urlBar != null) {
            urlBar.setSelectAllOnFocus(true);
            urlBar.setClickable(true);
            urlBar.setOnClickListener(new WebBrowserClickListener(this));
        }
    }

    @Override
    public void onPageVisited(String title, String url) {
        runOnUiThread(() -> {
            if (url != null && !url.startsWith("file:///")) {
                activityViewModel.insertItem(title, url);
                setCurrentUrl(url);
            }
        });
    }

    /**
     * Posts showUrl to the UI thread, as this can arrive from WebView callbacks.
     */
    @Override
    public void onUrlChanged(String url, boolean updateDisplay) {
        runOnUiThread(() -> showUrl(url, updateDisplay));
    }

    /**
     * When storage access is still missing and some permission was denied permanently, the system
     * prompt can no longer appear, so the app settings dialog is shown; its return is handled
     * under 16061 in onActivityResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)
                && !EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setThemeResId(2131820809);
            builder.build().show();
        }
    }

    /**
     * Keeps one listener registered: any previous one is removed before a new WeakActivityListener
     * holding the weak reference is added.
     */
    public final void registerActivityListener(WeakReference<Activity> activityReference) {
        if (activityCallback != null)
            DownloadServiceHolder.getInstance().removeListener(activityCallback);
        activityCallback = new WeakActivityListener(this, activityReference);
        DownloadServiceHolder.getInstance().addListener(activityCallback);
    }

    /**
     * Starts a download of url into the download directory and records it; an empty url or
     * fileName is ignored. It binds the download service when needed, starts its foreground
     * notification while not marked started, derives a file name from the tab title and fileName,
     * starts the task and inserts a queued DownloadItem on the UI thread.
     */
    public void addDownloadTask(String url, String fileName, String thumbnail, String pageUrl, boolean forceUnique) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName))
            return;
        Logger.tag(TAG).d("addTask: isReady " + isDownloadReady());

        // Binding happens only from the foreground; the activity listener is registered at the
        // same time.
        if (!isDownloadReady() && !DownloadServiceHolder.getInstance().isReady() && isAppInForeground()) {
            DownloadServiceHolder.getInstance().bind();

            registerActivityListener(new WeakReference<Activity>(this));
        }
        // Above API 25 the service goes to the foreground with notification id 1111 while
        // DownloadApp.foregroundStarted is false; exitApp clears that flag when no download is
        // left.
        if (!DownloadApp.foregroundStarted && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            DownloadServiceHolder.getInstance().startForeground(1111, analytics.buildNotification());
        }

        // Example: title Cats on example.com and fileName clip.mp4 give Cats on exampleclip.mp4;
        // https, http and .com are removed, double underscores collapsed, and slashes and
        // backslashes turned into underscores.
        final String suggestedFilename = (currentWebView != null ? currentWebView.getDisplayTitle() + fileName : fileName)
                .replaceAll("https", "")
                .replaceAll("\\.com", "").replaceAll("http", "")
                .replaceAll("__", "_")
                .replace('/', '_').replace('\\', '_');

        String truncatedFilename = suggestedFilename;
        // Names . and .. get an underscore in front so the file is not a directory reference.
        if (truncatedFilename.equals(".") || truncatedFilename.equals("..")) {
            truncatedFilename = "_" + truncatedFilename;
        }
        int MAX_LENGTH = 45;
        // Names over 45 characters keep the first 35 and the last 10, so the extension survives:
        // 60 characters become 45.
        if (truncatedFilename.length() > MAX_LENGTH) {
            truncatedFilename = truncatedFilename.substring(0, 35) + truncatedFilename.substring(truncatedFilename.length() - 10);
        }

        File lastOutput = new File(DownloadApp.getDownloadDir(), truncatedFilename);
        // When the file exists, or forceUnique is set, the name gets a System.nanoTime prefix and
        // an underscore.
        if (lastOutput.exists() || forceUnique)
            lastOutput = new File(DownloadApp.getDownloadDir(), System.nanoTime() + "_" + truncatedFilename);

        Logger.tag(TAG).d("addTask: filename dest " + lastOutput.getAbsolutePath());

        // The record id is generated by FileDownloadUtils from url and the target path.
        final int taskId = FileDownloadUtils.generateId(url, lastOutput.getAbsolutePath(), false);
        BaseDownloadTask info = DownloadServiceHolder.getInstance().createTask(url);
        info.setPath(lastOutput.getAbsolutePath());

        // Progress callbacks reach downloadListener at most every 100 ms.
        info.setCallbackProgressMinInterval(100);

        info.setListener(downloadListener);
        info.start();

        final DownloadItem downloadItem = new DownloadItem();
        downloadItem.id = taskId;
        downloadItem.thumbnailPath = thumbnail;
        downloadItem.title = lastOutput.getName();
        downloadItem.dataType = UrlUtil.getMimeType(UrlUtil.getExtension(truncatedFilename));
        downloadItem.status = "STATUS_QUEUED";
        downloadItem.totalBytes = 100L;
        downloadItem.downloaded = 0L;
        downloadItem.progress = 0L;
        downloadItem.createdAt = System.currentTimeMillis();
        downloadItem.url = url;
        downloadItem.pageUrl = pageUrl;
        downloadItem.path = lastOutput.getAbsolutePath();

        // The insert and the savedUrls update run on the UI thread; savedUrls then holds the URL
        // for mediaLinkFinder to compare against.
        runOnUiThread(() -> {
            activityViewModel.insertDownload(downloadItem);
            mediaLinkFinder.savedUrls.add(url);
        });
    }

    /**
     * Returns this, for code written against an Activity reference.
     */
    public Activity getActivity() {
        return this;
    }

    /** Opens url in a new tab; see addTab. */
    public void loadUrl(String url, boolean shouldClear) {
        addTab(url, shouldClear);
    }

    /** Switches the current tab between the desktop and its default user agent and shows it. */
    public void desktopReload() {
        if (currentWebView != null) {
            toggleDesktopMode();
            showBrowserView();
        }
    }

    public void openHistory(String title, String url) {
        showHistoryFragment();
    }

    public void observeHistory(String title, String url) {
        showHistoryFragment();
    }

    public void observeBookmarks(String title, String url) {
        showStartFragment();
    }

    public void openDownloads(String title, String url) {
        showDownloadsView();
    }

    public void performDrawerAction() {
        closeDrawer();
    }

    /**
     * Flips privateMode, which isPrivateMode reports to the search overlay, tab closing and
     * clear-on-exit checks.
     */
    public void toggleIncognito() {
        privateMode = !privateMode;
    }

    /**
     * Sends the URL as plain text with the title as subject, through a chooser titled with the
     * same title.
     */
    public void sharePage(String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, title));
    }

    public void shareText(String text) {
        sharePage(getString(R.string.app_name), text);
    }

    @Override
    public void onWebViewReady() {
    }

    @Override
    public boolean isPrivateMode() {
        return privateMode;
    }

    /**
     * Long press on a tab row opens its options menu; returning true consumes the press so no
     * click follows.
     */
    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public ItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            WebBrowserActivity.callTabOptions(WebBrowserActivity.this, position);
            return true;
        }
    }

    /**
     * Tapping a tab row cancels any pending return to home, shows that tab and switches to the
     * browser with the action bar visible.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        public ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            WebBrowserActivity.setPendingHome(WebBrowserActivity.this, false);
            final AppWebView selectedTab = webViews.get(position);
            WebBrowserActivity.callShowTab(WebBrowserActivity.this, selectedTab);
            showActionBar();
            showBrowserView();
        }
    }

    /**
     * Tab drawer adapter backed by webViews itself, so rows follow the list directly.
     * notifyDataSetChanged also pushes the list size to tabCount, keeping the counter in step with
     * every refresh.
     */
    public class TabAdapter extends ArrayAdapter<AppWebView> {
        public ColorMatrix saturationMatrix;
        public ColorMatrixColorFilter grayscaleFilter;
        public Paint grayPaint;
        public final int layoutResId;
        public final Context context;

        public TabAdapter(Context context, int layoutResourceId) {
            super(context, layoutResourceId, webViews);
            this.layoutResId = layoutResourceId;
            this.context = context;
            // The constructor publishes the count too, which is why activityViewModel must exist
            // before the adapter is built.
            activityViewModel.tabCount.setValue(webViews.size());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // Rows are inflated once and reused through ViewHolder; the position tag and menu
            // listener are set again each time because a reused row may now show a different tab.
            if (view == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                view = inflater.inflate(layoutResId, parent, false);
                holder = new ViewHolder();
                holder.titleView = view.findViewById(2131296825);
                holder.urlView = view.findViewById(2131296826);
                holder.iconView = view.findViewById(2131296487);
                holder.menuButton = view.findViewById(2131296439);
                holder.container = view.findViewById(2131296357);
                holder.menuButton.setTag(position);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.menuButton.setTag(position);

            holder.menuButton.setOnClickListener(new TabMenuClickListener(this, position));

            ViewUtils.prepare(holder.menuButton);
            AppWebView tab = webViews.get(position);
            holder.titleView.setText(tab.getTitle());
            holder.urlView.setText(tab.getUrl());
            // The active tab gets bold text, the active color and its favicon as is; other tabs
            // get normal weight and gray.
            if (tab.isActive())
                holder.titleView.setTypeface(null, Typeface.BOLD);
            else
                holder.titleView.setTypeface(null, Typeface.NORMAL);

            Bitmap bitmap = tab.getFavicon();
            if (tab.isActive()) {
                holder.iconView.setImageBitmap(bitmap);
                holder.titleView.setTextColor(getActivity().getResources().getColor(2131099726));
                holder.urlView.setTextColor(getActivity().getResources().getColor(2131099726));
                holder.container.setBackgroundResource(2131231027);
                holder.menuButton.setColorFilter(getActivity().getResources().getColor(2131099726), PorterDuff.Mode.MULTIPLY);
            } else {
                // Inactive tabs show a grayscale copy of the favicon
                Bitmap imageBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(imageBitmap);
                // The grayscale paint is built on first use with saturation 0 and then shared by
                // every inactive row.
                if (saturationMatrix == null || grayscaleFilter == null || grayPaint == null) {
                    grayPaint = new Paint();
                    saturationMatrix = new ColorMatrix();
                    saturationMatrix.setSaturation(0);
                    grayscaleFilter = new ColorMatrixColorFilter(saturationMatrix);
                    grayPaint.setColorFilter(grayscaleFilter);
                }

                canvas.drawBitmap(bitmap, 0, 0, grayPaint);

                holder.iconView.setImageBitmap(imageBitmap);
                holder.titleView.setTextColor(getActivity().getResources().getColor(2131099775));
                holder.urlView.setTextColor(getActivity().getResources().getColor(2131099775));
                holder.container.setBackgroundResource(2131230907);
                holder.menuButton.setColorFilter(getActivity().getResources().getColor(2131099775), PorterDuff.Mode.MULTIPLY);
            }

            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            activityViewModel.tabCount.setValue(webViews.size());
        }

        class ViewHolder {
            public TextView titleView;
            public TextView urlView;
            public ImageView iconView;
            public ImageView menuButton;
            public RelativeLayout container;

            public ViewHolder() {
            }
        }
    }

    public class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean urlBarInFocus) {
            showSearchFragment(currentUrl);

            if (!urlBarInFocus && currentWebView != null) {
                if (currentWebView.getProgress() < 100) {
                    onPageLoading();
                } else {
                    onPageLoaded();
                }
                onUrlChanged(currentWebView.getUrl(), true);
                urlClearIcon.setVisibility(View.GONE);
            } else if (urlBarInFocus) {
                // This branch needs a current tab, unlike the loss branch above.
                String url = currentWebView.getUrl();
                if (url != null && !url.startsWith("file://")) {
                    urlBar.setText(url);
                } else {
                    urlBar.setText("");
                }
                ((AutoCompleteTextView) v).selectAll();
                urlClearIcon.setVisibility(View.VISIBLE);
            }
            if (!urlBarInFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(urlBar.getWindowToken(), 0);
            }
        }
    }

    /**
     * Receives the link lookup message from requestLinkUrl and passes its url entry to
     * showLinkOptions. The context given must implement WebController, or construction fails with
     * a ClassCastException naming it.
     */
    public class TabHandler extends Handler {
        public WebController controller;

        public TabHandler(Context context) {
            try {
                controller = (WebController) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context + " must implement WebController");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = msg.getData().getString("url");
            controller.showLinkOptions(url);
        }
    }

    static class CustomFrameLayout extends FrameLayout {
        protected CustomFrameLayout() {
            super(null);
        }
    }
}
