/*
 * Turns one Android WebView into a browser tab that also watches page traffic for media and queues
 * what it finds for download. The constructor injects the executor, MediaLinkFinder and
 * DownloadQueue through the Dagger component. It then builds the WebView, installs
 * AppWebViewClient, AppChromeClient and the touch and gesture listeners, and applies settings
 * together with a JavaScript bridge. Candidate media reach the queue from request interception,
 * from URL loading, from MyJavaScriptInterface callbacks made by the scripts that injectScripts
 * loads, and from page HTML handed to MediaLinkFinder. Page changes reset the per-page lists and
 * post a PAGE_CHANGED event. currentUrl, title and processedVideoUrls are read and written both on
 * the UI thread and inside executor tasks, and UIController, taken from the hosting Activity,
 * receives progress, title, URL and tab updates.
 */
package com.video.downloader.allvideodownloader.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.AppConfig;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;
import org.jsoup.Jsoup;

import unnamed.AppComponent;
import unnamed.DaggerAppComponent;
import unnamed.DontResendListener;
import unnamed.DownloadQueue;
import unnamed.JsAlertNegativeListener;
import unnamed.JsAlertPositiveListener;
import unnamed.Logger;
import unnamed.MediaEvent;
import unnamed.MediaLink;
import unnamed.MediaLinkFinder;
import unnamed.MimeTypes;
import unnamed.OptionLabels;
import unnamed.PreferenceStore;
import unnamed.ResendListener;
import unnamed.ScaleChangeRunnable;
import unnamed.SslWarningListener;
import unnamed.UIController;
import unnamed.ViewIdGenerator;
import unnamed.sha;

/**
 * Holds the state for one tab: the WebView and its settings, page identity fields, and the lists
 * that stop the detection code from reporting the same media twice. The fields declared static are
 * shared by every AppWebView in the process, not kept per tab.
 */
public class AppWebView {
    /**
     * Reassigned from PreferenceStore.getInstance() on every applySettings call; being static, it
     * holds whichever instance the last tab to apply settings fetched.
     */
    public static PreferenceStore preferences;
    /**
     * Vertical finger travel in pixels, converted from 10 dp by MimeTypes.dpToPx. TouchListener
     * compares both the swipe distance and the page's scrollY against it.
     */
    public static final int swipeThreshold = MimeTypes.dpToPx(10);
    public static final int cacheLimit = MimeTypes.dpToPx(100);
    public static String TAG = AppWebView.class.getSimpleName();
    /**
     * Static and overwritten with currentUrl by processVideoTag and processXVideo whenever they
     * accept a URL, so it reflects the last page any tab reported media from.
     */
    public static String lastPageUrl = sha.a(193);
    /**
     * onLoadResource tests a resource URL against these entries with List.contains, so only an
     * exact whole-string match is skipped, not a host or a prefix.
     */
    public static String[] ignoredHosts = {sha.a(194), sha.a(195), sha.a(196), sha.a(197)};
    /**
     * A 4x5 row-major colour matrix: each of R, G and B becomes minus itself plus 255, and alpha
     * is kept. Pure red (255,0,0) therefore becomes (0,255,255), and white becomes black.
     * setColorFilterMode uses it for modes 1 and 3.
     */
    public static final float[] invertColorMatrix = {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * showHTML skips parsing when the incoming HTML equals this text exactly, so repeated dumps of
     * an unchanged document are parsed once; being static, the comparison spans all tabs.
     */
    public static String lastHtml = sha.a(198);
    /**
     * The same exact-match memory as lastHtml, used by processIFrame for frame HTML.
     */
    public static String lastIframeHtml = sha.a(199);
    /**
     * Non-null only while a full-screen view from onShowCustomView is attached to the decor view;
     * onHideCustomView removes it and sets this back to null.
     */
    public View customView;
    /**
     * System UI flags of the decor view saved just before full-screen mode, so onHideCustomView
     * can put them back.
     */
    public int customViewSystemUiVisibility;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Refreshed at the end of applySettings from getUserAgent(). During the first applySettings
     * call it has not been assigned yet when user-agent choices 1 (old API) and 4 read it.
     */
    public String defaultUserAgent;
    public Activity activity;

    /**
     * Filled by the Dagger component in the constructor; nearly all detection, reset and
     * network-length work is queued on it rather than run on the UI thread or on WebView's request
     * thread.
     */
    @Inject
    public Executor executor;
    public GestureDetector gestureDetector;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the tab;
     * both shouldOverrideUrlLoading overloads send it message 2.
     */
    public final Handler handler;
    @Inject
    public MediaLinkFinder resourceCollector;
    @Inject
    public DownloadQueue downloadQueue;
    /**
     * When true, the client callbacks skip URL tracking, history updates and request scanning,
     * although per-page lists are still cleared in doUpdateVisitedHistory.
     */
    public boolean incognito = false;

    /**
     * The title and favicon shown for the tab, kept apart from the raw title field, which only
     * receives non-empty page titles.
     */
    public PageInfo pageInfo;

    public UIController uiController;
    /**
     * Raw page title used to build download display names through getSanitizedTitle; updated from
     * the WebView in doUpdateVisitedHistory, onPageFinished and onReceivedTitle.
     */
    public String title = sha.a(144);
    public WebSettings webSettings;
    public WebView webView;
    public DownloadListener downloadListener;

    public boolean unusedFlag = false;

    /**
     * Read back through both isBlocked and isActive; setBlocked and setActive write it.
     */
    public boolean blocked;

    /**
     * Generated by ViewIdGenerator and set as the WebView's view id, so the layout can find and
     * save the view.
     */
    public int viewId = -1;

    /**
     * The page that found media is tagged with and that injectScripts and TouchListener match
     * against. The constructor leaves it at its initial value until a page callback writes it.
     */
    public String currentUrl = sha.a(143);
    public int customViewOrientation;

    /**
     * Its colour filter is what enableColorFilter applies to the whole WebView through a hardware
     * layer.
     */
    public final Paint filterPaint = new Paint();

    /**
     * Set by applySettings when text reflow is on; onScaleChanged does nothing unless it is true.
     */
    public boolean useNarrowColumns = false;

    /**
     * True for the two colour modes that include inversion (1 and 3).
     */
    public boolean colorsInverted = false;

    /**
     * True from onPageFinished until the next onPageStarted task runs on the executor.
     */
    public boolean pageFinished = false;

    /**
     * URLs already accepted by the JavaScript bridge on the current page; cleared on page start
     * and on history update. Lookups are linear scans, and a URL is added before its network
     * length check so a second call for it is dropped even while the first is still running.
     */
    public ArrayList<String> processedVideoUrls = new ArrayList<>();

    /**
     * Keyed by a base file name; both shouldInterceptRequest overloads look up the requested URL's
     * base name here to find a different URL to queue. Cleared in doUpdateVisitedHistory.
     */
    public Map<String, String> resourceUrlMap = new HashMap<>();
    /**
     * injectScripts compares this with currentUrl so that, without force, its first script is
     * loaded once per URL.
     */
    public String lastLoadedUrl = sha.a(145);

    /**
     * The order of steps matters. Injection comes first so executor, resourceCollector and
     * downloadQueue exist before any client callback fires. activity is set before PageInfo, whose
     * constructor calls getActivity(). The UIController cast must succeed before configureSettings
     * and applySettings, which call isIncognitoMode. For url: null opens the home page,
     * whitespace-only loads nothing, two prefixes open the home page, one prefix hands the WebView
     * to openPage, and anything else is loaded directly.
     */
    @SuppressLint({"NewApi", "JavascriptInterface"})
    public AppWebView(Activity activity, String url) {
        AppComponent.Builder builder = DaggerAppComponent.builder();
        builder.application((DownloadApp) DownloadApp.getAppContext());
        builder.build().injectAppWebViewInstance(this);
        this.activity = activity;
        this.webView = new WebView(this.activity);
        this.pageInfo = new PageInfo(activity, false);
        try {
            this.uiController = (UIController) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + sha.a(146));
        }
        this.handler = new Handler();
        this.viewId = ViewIdGenerator.generateViewId();
        this.webView.setId(this.viewId);
        this.webView.setDrawingCacheBackgroundColor(0);
        this.webView.setFocusableInTouchMode(true);
        this.webView.setFocusable(true);
        this.webView.setAnimationCacheEnabled(false);
        this.webView.setDrawingCacheEnabled(false);
        this.webView.setWillNotCacheDrawing(true);
        this.webView.setAlwaysDrawnWithCacheEnabled(false);
        this.webView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        // API 16 and up use setBackground; older releases fall back to setBackgroundDrawable and
        // guard against a missing root view, which the newer branch does not check.
        if (Build.VERSION.SDK_INT > 15) {
            this.webView.setBackground(null);
            this.webView.getRootView().setBackground(null);
        } else if (this.webView.getRootView() != null) {
            this.webView.getRootView().setBackgroundDrawable(null);
        }
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.setSaveEnabled(true);
        this.webView.setWebChromeClient(new AppChromeClient(activity));
        this.webView.setWebViewClient(new AppWebViewClient(activity));
        this.webView.setDownloadListener(this.downloadListener);
        // Gets its events from TouchListener, which forwards every touch to it after the swipe
        // handling.
        this.gestureDetector = new GestureDetector(activity, new GestureListener());
        this.webView.setOnTouchListener(new TouchListener());
        // Sets fixed options first; applySettings then layers preference-driven options and the
        // JavaScript bridge on top.
        configureSettings(this.webView.getSettings(), activity);
        applySettings(activity);

        if (url != null) {
            // A string of only spaces passes the null check but fails here, so the tab stays blank
            // and loadHomePage is not called.
            if (!url.trim().isEmpty()) {
                if (url.startsWith(sha.a(147)) || url.startsWith(sha.a(148))) {
                    this.uiController.loadHomePage();
                } else if (url.startsWith(sha.a(149))) {
                    this.uiController.openPage(this.webView);
                } else {
                    // Load the URL into the WebView
                    this.webView.loadUrl(url);
                }
            }
        } else {
            this.uiController.loadHomePage();
        }
    }


    /**
     * Forwards long presses to UIController unless the current touch sequence was a double tap.
     * onDoubleTapEvent clears the flag and onShowPress sets it again, so a later single press
     * restores long-press handling.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean longPressAllowed;

        public GestureListener() {
            this.longPressAllowed = true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // Checked at long-press time, so a double tap followed by holding the finger down does
            // not open the long-press action.
            if (this.longPressAllowed) {
                AppWebView.this.uiController.onLongPress();
            }
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            this.longPressAllowed = true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            this.longPressAllowed = false;
            // Returning false leaves the double-tap event unconsumed, so the WebView's own zoom
            // handling still sees it.
            return false;
        }
    }

    /**
     * Shows or hides the action bar from vertical swipes. The Y position is stored on ACTION_DOWN
     * and compared on ACTION_UP. With a threshold of 20 px, pressing at y=400 and lifting at y=300
     * gives -100, which is below -20, so the bar hides. Dragging from 300 to 400 gives +100 and
     * shows the bar only if the page is scrolled less than 20 px from the top.
     */
    private class TouchListener implements View.OnTouchListener {
        public float touchStartY;
        public float touchY;
        public int touchAction;

        public TouchListener() {
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view == null) {
                return false;
            }
            // Taking focus on touch lets the WebView receive keyboard input for page fields
            // without another tap.
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            this.touchAction = motionEvent.getAction();
            this.touchY = motionEvent.getY();
            if (this.touchAction == MotionEvent.ACTION_DOWN) {
                this.touchStartY = this.touchY;
            } else if (this.touchAction == MotionEvent.ACTION_UP) {

                // On pages whose URL contains one of these four strings, each finger lift
                // reinjects the detection scripts without force, so the first script runs again
                // only if the URL changed.
                if (AppWebView.this.currentUrl.contains(sha.a(139)) || AppWebView.this.currentUrl.contains(sha.a(140)) || AppWebView.this.currentUrl.contains(sha.a(141)) || AppWebView.this.currentUrl.contains(sha.a(142))) {
                    AppWebView.this.injectScripts(AppWebView.this.getWebView(), false);
                }
                float swipeDistance = this.touchY - this.touchStartY;
                if (swipeDistance > swipeThreshold && view.getScrollY() < swipeThreshold) {
                    AppWebView.this.uiController.showActionBar();
                } else if (swipeDistance < (-swipeThreshold)) {
                    AppWebView.this.uiController.hideActionBar();
                }
                // Reset after each lift so a later ACTION_UP without a matching ACTION_DOWN
                // measures from zero.
                this.touchStartY = 0.0f;
            }
            AppWebView.this.gestureDetector.onTouchEvent(motionEvent);
            // Returning false lets the WebView handle every touch itself; the listener only
            // observes.
            return false;
        }
    }

    /**
     * Bridge object that applySettings registers under the name sha.a(151). Page scripts call its
     * methods on a WebView background thread, and each method only queues its work on the
     * executor, so the page's script does not wait for the network length checks.
     */
    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void processVideo(final String url, final String title) {
            executor.execute(() -> {
                if (!currentUrl.contains(sha.a(121))) {
                    if (url.startsWith(sha.a(122))) {
                        return;
                    }
                    if (processedVideoUrls.contains(url)) {
                        return;
                    }

                    // Recorded before the length request, so duplicates that arrive while it is in
                    // flight are dropped, and a URL whose request fails is not tried again on this
                    // page.
                    processedVideoUrls.add(url);

                    try {
                        Logger.tag(TAG).debug(sha.a(123) + url + sha.a(124) + title);

                        final MediaLink mediaLink = new MediaLink();
                        mediaLink.fileName = FilenameUtils.getBaseName(url) + MimeTypes.getExtension(url);
                        mediaLink.url = url;
                        mediaLink.pageUrl = currentUrl;
                        mediaLink.displayName = MimeTypes.sanitize(getSanitizedTitle().replaceAll(sha.a(125), sha.a(126)).replaceAll(sha.a(127), sha.a(128))) + FilenameUtils.getBaseName(url) + MimeTypes.getExtension(url);
                        mediaLink.size = MimeTypes.getContentLength(new URL(url));

                        if (mediaLink.size != -1) {
                            MediaEvent item = new MediaEvent();
                            item.link = mediaLink;
                            item.type = MediaEvent.FOUND;
                            downloadQueue.add(item);
                        }
                    } catch (Exception e) {
                        Logger.tag(TAG).debug(sha.a(129) + e);
                    }
                }
            });
        }


        @JavascriptInterface
        public void processVideoTag(String videoUrl) {
            executor.execute(() -> {
                try {
                    if (videoUrl == null || videoUrl.isEmpty()) {
                        Logger.tag(TAG).debug(sha.a(111));
                        return;
                    }


                    if (videoUrl.startsWith(sha.a(105))) return;

                    if (processedVideoUrls.contains(videoUrl)) {
                        return;
                    }

                    processedVideoUrls.add(videoUrl);



                    Logger.tag(TAG).debug(sha.a(106) + videoUrl);
                    lastPageUrl = currentUrl;
                    final MediaLink mediaLink = new MediaLink();
                    mediaLink.fileName = FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                    mediaLink.url = videoUrl;
                    mediaLink.pageUrl = currentUrl;
                    mediaLink.displayName = MimeTypes.sanitize(getSanitizedTitle().replaceAll(sha.a(107), sha.a(108)).replaceAll(sha.a(109), sha.a(110))) + FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                    mediaLink.size = MimeTypes.getContentLength(new URL(videoUrl));

                    if (mediaLink.size != -1) {
                        MediaEvent item = new MediaEvent();
                        item.link = mediaLink;
                        item.type = MediaEvent.FOUND;
                        downloadQueue.add(item);
                    }
                } catch (Exception e) {
                    Logger.tag(TAG).debug(sha.a(112) + e);
                }
            });
        }

        @JavascriptInterface
        public void processIFrame(final String html) {

            executor.execute(() -> {
                if (currentUrl.contains(sha.a(130))) {
                    return;
                }
                // The compare and the assignment happen in separate executor tasks, so two
                // different documents sent one after another are both parsed in order.
                if (!lastIframeHtml.equals(html)) {
                    lastIframeHtml = html;
                    Logger.tag(TAG).debug(sha.a(131));
                    resourceCollector.parseHtml(currentUrl, getSanitizedTitle().replaceAll(sha.a(132), sha.a(133)), Jsoup.parse(html));
                } else {
                    Logger.tag(TAG).debug(sha.a(134));
                }
            });
        }

        @JavascriptInterface
        public void showHTML(final String html) {
            executor.execute(() -> {
                if (currentUrl.contains(sha.a(135))) {
                    return;
                }
                if (!lastHtml.equals(html)) {
                    lastHtml = html;
                    resourceCollector.parseHtml(currentUrl, getSanitizedTitle().replaceAll(sha.a(136), sha.a(137)), Jsoup.parse(html));
                }
            });
        }

        @JavascriptInterface
        public void processXVideo(String videoUrl, String videoUrl1) {
            executor.execute(() -> {
                if (currentUrl.contains(sha.a(93))) {
                    return;
                }

                try {


                    // Runs before the null and empty check, so a null first argument is also
                    // recorded in processedVideoUrls.
                    if (processedVideoUrls.contains(videoUrl)) {
                        return;
                    }


                    processedVideoUrls.add(videoUrl);


                    // Validate videoUrl
                    if (videoUrl != null && !videoUrl.isEmpty()) {

                        Logger.tag(TAG).debug(sha.a(94) + videoUrl);
                        lastPageUrl = currentUrl;
                        final MediaLink mediaLink = new MediaLink();
                        mediaLink.fileName = FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                        mediaLink.url = videoUrl;
                        mediaLink.pageUrl = currentUrl;
                        mediaLink.displayName = MimeTypes.sanitize(getSanitizedTitle().replaceAll(sha.a(95), sha.a(96)).replaceAll(sha.a(97), sha.a(98))) + FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                        mediaLink.size = MimeTypes.getContentLength(new URL(videoUrl));

                        if (mediaLink.size != -1) {
                            MediaEvent item = new MediaEvent();
                            item.link = mediaLink;
                            item.type = MediaEvent.FOUND;
                            downloadQueue.add(item);
                        }
                    }

                    // Validate videoUrl1
                    if (videoUrl1 != null && !videoUrl1.isEmpty()) {
                        Logger.tag(TAG).debug(sha.a(99) + videoUrl1);
                        final MediaLink mediaLink = new MediaLink();
                        mediaLink.fileName = FilenameUtils.getBaseName(videoUrl1) + MimeTypes.getExtension(videoUrl1);
                        mediaLink.url = videoUrl1;
                        mediaLink.pageUrl = currentUrl;
                        mediaLink.displayName = MimeTypes.sanitize(getSanitizedTitle().replaceAll(sha.a(100), sha.a(101)).replaceAll(sha.a(102), sha.a(103))) + FilenameUtils.getBaseName(videoUrl1) + MimeTypes.getExtension(videoUrl1);
                        mediaLink.size = MimeTypes.getContentLength(new URL(videoUrl1));

                        if (mediaLink.size != -1) {
                            MediaEvent item = new MediaEvent();
                            item.link = mediaLink;
                            item.type = MediaEvent.FOUND;
                            downloadQueue.add(item);
                        }
                    }
                } catch (Exception e) {
                    Logger.tag(TAG).debug(sha.a(104) + e);
                }
            });
        }

        @JavascriptInterface
        public void processFBVideo(final String videoUrl, final String videoTitle) {
            executor.execute(() -> {
                if (currentUrl.contains(sha.a(113))) {
                    return;
                }
                try {
                    Logger.tag(TAG).debug(sha.a(114) + videoUrl + sha.a(115) + videoTitle);

                    final MediaLink mediaLink = new MediaLink();
                    mediaLink.fileName = FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                    mediaLink.url = videoUrl;
                    mediaLink.pageUrl = currentUrl;
                    mediaLink.displayName = FilenameUtils.getBaseName(videoUrl) + MimeTypes.sanitize(getSanitizedTitle().replaceAll(sha.a(116), sha.a(117)).replaceAll(sha.a(118), sha.a(119))) + MimeTypes.getExtension(videoUrl);
                    mediaLink.size = MimeTypes.getContentLength(new URL(videoUrl));
                    if (mediaLink.size != -1) {
                        MediaEvent item = new MediaEvent();
                        item.link = mediaLink;
                        item.type = MediaEvent.FOUND;
                        downloadQueue.add(item);
                    }
                } catch (Exception e) {
                    Logger.tag(TAG).debug(sha.a(120) + e);
                }
            });
        }
    }

    /**
     * Runs title through MimeTypes.sanitize and then three regex replacements in this order;
     * callers add their own replacements on top before building display names.
     */
    public String getSanitizedTitle() {
        return MimeTypes.sanitize(this.title).replaceAll(sha.a(157), sha.a(158)).replaceAll(sha.a(159), sha.a(160)).replaceAll(sha.a(161), sha.a(162));
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Synchronized and null-guarded like the other WebView wrappers, since destroy sets webView to
     * null and later calls must then do nothing.
     */
    public synchronized void goBack() {
        if (!(this.webView == null)) {
            this.webView.goBack();
        }
    }

    public synchronized void goForward() {
        if (!(this.webView == null)) {
            this.webView.goForward();
        }
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    /**
     * Every change redraws the tab list through UIController, including setting the same value
     * again.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        this.uiController.updateTabs();
    }

    /**
     * Returns the same flag as isBlocked; setActive writes it through setBlocked.
     */
    public boolean isActive() {
        return isBlocked();
    }

    public void setActive(boolean active) {
        setBlocked(active);
    }

    /** Hands the tab to the activity that now shows it, such as a recreated one. */
    public void attach(Activity activity) {
        // Unlike the constructor, this cast has no try block, so an activity that is not a
        // UIController throws a plain ClassCastException here.
        this.activity = activity;
        this.uiController = (UIController) activity;
    }

    public boolean isInForeground() {
        return isForeground();
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void setWebViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void findAll(String text) {
        findText(text);
    }

    /** Called once the tab's WebView has been put in the activity's container. */
    public void onAttached() {
        requestFocusIfNeeded();
    }

    public String getDisplayTitle() {
        return getTitle();
    }

    public boolean isForeground() {
        // isShown is true only when the WebView and all its ancestors are visible and attached, so
        // a tab in a hidden container counts as background.
        return this.webView != null && this.webView.isShown();
    }

    /**
     * Stops loading and pauses before clearing history and views, then destroys the WebView.
     * Setting the field to null turns every null-guarded method here into a no-op afterwards.
     */
    public synchronized void destroy() {
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.onPause();
            this.webView.clearHistory();
            this.webView.setVisibility(View.GONE);
            this.webView.removeAllViews();
            this.webView.destroyDrawingCache();
            this.webView.destroy();
            this.webView = null;
        }
    }

    public synchronized void onPause() {
        if (!(this.webView == null)) {
            this.webView.onPause();
        }
    }

    public synchronized void onResume() {
        if (!(this.webView == null)) {
            this.webView.onResume();
        }
    }

    /**
     * WebView.pauseTimers applies to every WebView in the process, not only this tab; resumeTimers
     * reverses it for all of them.
     */
    public synchronized void pauseTimers() {
        if (!(this.webView == null)) {
            this.webView.pauseTimers();
        }
    }

    public synchronized void reload() {
        if (!(this.webView == null)) {
            this.webView.reload();
        }
    }

    public void requestFocusIfNeeded() {
        if (!(this.webView == null || this.webView.hasFocus())) {
            this.webView.requestFocus();
        }
    }

    public synchronized void resumeTimers() {
        if (!(this.webView == null)) {
            this.webView.resumeTimers();
        }
    }

    /**
     * Uses the webSettings field that applySettings fills. On API 17 and up it reads the system
     * default agent from the application context, otherwise OptionLabels.userAgent.
     */
    public void resetUserAgent() {
        if (Build.VERSION.SDK_INT > 16) {
            this.webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(DownloadApp.getAppContext()));
        } else {
            this.webSettings.setUserAgentString(OptionLabels.userAgent);
        }
    }

    public void enableColorFilter() {
        // A hardware layer drawn with filterPaint makes the colour filter apply to everything the
        // WebView renders.
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, this.filterPaint);
    }

    public void disableColorFilter() {
        this.webView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public synchronized void stopLoading() {
        if (!(this.webView == null)) {
            this.webView.stopLoading();
        }
    }

    /**
     * Reloads because a new user-agent string only affects requests made after it is set.
     */
    public void setUserAgent(String userAgent) {
        if (this.webView != null) {
            this.webView.getSettings().setUserAgentString(userAgent);
            this.webView.reload();
        }
    }

    public void setVisibility(int visibility) {
        if (this.webView != null) {
            this.webView.setVisibility(visibility);
        }
    }

    /**
     * Handles navigation, resource and error callbacks for one tab and turns matching requests
     * into MediaEvents. videoIdList and resourceUrlList hold the ids trackPageIds has already
     * looked up on this page. currentPageUrl remembers the page for which a PAGE_CHANGED event was
     * last sent from URL overriding.
     */
    public class AppWebViewClient extends WebViewClient {
        public WebResourceResponse emptyResponse;
        public final String TAG = AppWebViewClient.class.getSimpleName();
        public Context context;

        public ArrayList<String> videoIdList;

        public ArrayList<String> resourceUrlList;

        /**
         * Set to the result of postDelayed, which is true when the ScaleChangeRunnable was queued;
         * while it is true, onScaleChanged ignores further scale changes.
         */
        public boolean scaleChangePending = false;

        public float currentScale = 0.0f;

        public String currentPageUrl = sha.a(5);

        public AppWebViewClient(Context context) {
            this.context = context;
            this.videoIdList = new ArrayList<>();
            this.resourceUrlList = new ArrayList<>();
        }

        /**
         * Built once and then cached. It is returned instead of the real resource for requests
         * UIController reports as ad-blocked, and on API 21 and up it also carries status 404 with
         * a fixed reason phrase.
         */
        public final WebResourceResponse getBlankResponse() {
            if (this.emptyResponse == null) {
                this.emptyResponse = new WebResourceResponse(sha.a(7), sha.a(8), new ByteArrayInputStream(sha.a(9).getBytes()));
                if (Build.VERSION.SDK_INT > 20) {
                    this.emptyResponse.setStatusCodeAndReasonPhrase(404, sha.a(10));
                }
            }
            return this.emptyResponse;
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, final String currentPageUrl, boolean isReload) {
            super.doUpdateVisitedHistory(webView, currentPageUrl, isReload);
            AppWebView.this.title = webView.getTitle();

            AppWebView.this.executor.execute(() -> {
                Logger.tag(TAG).debug(sha.a(90) + currentPageUrl);
                this.videoIdList.clear();
                this.resourceUrlList.clear();
                AppWebView.this.resourceCollector.reset();
                AppWebView.this.uiController.clear();
                AppWebView.this.resourceUrlMap.clear();
                AppWebView.this.processedVideoUrls.clear();

                if (!AppWebView.this.incognito) {
                    AppWebView.this.currentUrl = currentPageUrl;
                }
                if (AppWebView.this.resourceCollector != null && !AppWebView.this.incognito) {
                    AppWebView.this.resourceCollector.setSourcePage(AppWebView.this.currentUrl, AppWebView.this.getSanitizedTitle().replaceAll(sha.a(91), sha.a(92)));
                }
                if (AppWebView.this.uiController != null && !AppWebView.this.incognito) {
                    AppWebView.this.uiController.updateHistory(AppWebView.this.title, currentPageUrl);
                }
                if (!AppWebView.this.incognito) {
                    trackPageIds();
                }
            });
        }

        @Override
        public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131820809);
            builder.setTitle(activity.getString(2131755370));
            builder.setMessage(activity.getString(2131755371));
            builder.setCancelable(true);
            builder.setPositiveButton(activity.getString(2131755445), new ResendListener(this, resend));
            builder.setNegativeButton(activity.getString(2131755321), new DontResendListener(this, dontResend));
            builder.create().show();
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            AppWebView.this.executor.execute(() -> {
                if (Build.VERSION.SDK_INT > 19 && AppWebView.this.uiController.isAdBlocked(url)) {
                    return;
                }
                if (Arrays.asList(ignoredHosts).contains(url)) {
                    return;
                }
                String extension = MimeTypes.getExtension(url);
                if (!extension.isEmpty() && (extension.equals(sha.a(66)) || extension.equals(sha.a(67)))) {
                    AppWebView.this.injectScripts(webView, true);
                }
            });
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            AppWebView.this.pageFinished = true;
            if (!AppWebView.this.incognito) {
                AppWebView.this.currentUrl = url;
            }
            if (webView.isShown() && !AppWebView.this.incognito) {
                AppWebView.this.uiController.updateUrl(url, true);
                webView.postInvalidate();
            }
            if (webView.getTitle() == null || webView.getTitle().isEmpty()) {
                AppWebView.this.pageInfo.setTitle(AppWebView.this.activity.getString(2131755433));
            } else {
                AppWebView.this.pageInfo.setTitle(webView.getTitle());
                AppWebView.this.title = webView.getTitle();
            }

            if (!AppWebView.this.incognito) {
                AppWebView.this.uiController.updateTabs();
            }
            AppConfig.log(this.TAG, sha.a(11) + url);
            if (!AppWebView.this.incognito) {
                AppWebView.this.uiController.onPageLoaded();
            }

            AppWebView.this.injectScripts(webView, true);
        }

        @Override
        public void onPageStarted(WebView webView, final String url, Bitmap favicon) {
            AppWebView.this.executor.execute(() -> {
                AppWebView.this.pageFinished = false;
                if (!AppWebView.this.incognito) {
                    this.videoIdList.clear();
                    this.resourceUrlList.clear();
                    AppWebView.this.resourceCollector.reset();
                    AppWebView.this.uiController.clear();
                    AppWebView.this.currentUrl = url;
                    if (AppWebView.this.resourceCollector != null) {
                        AppWebView.this.resourceCollector.setSourcePage(AppWebView.this.currentUrl, AppWebView.this.getSanitizedTitle().replaceAll(sha.a(62), sha.a(63)));
                    }
                    trackPageIds();
                    AppConfig.log(this.TAG, sha.a(64) + url + sha.a(65));
                    MediaEvent historyItem = new MediaEvent();
                    historyItem.link = null;
                    historyItem.type = MediaEvent.PAGE_CHANGED;
                    AppWebView.this.downloadQueue.add(historyItem);
                    AppWebView.this.uiController.clear();
                    if (AppWebView.this.processedVideoUrls != null) {
                        AppWebView.this.processedVideoUrls.clear();
                    }
                    AppWebView.this.uiController.refreshDisplay();
                    if (AppWebView.this.isForeground()) {
                        AppWebView.this.uiController.updateUrl(url, false);
                        AppWebView.this.uiController.showActionBar();
                    }
                    AppWebView.this.uiController.updateTabs();
                }
            });
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslError.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                AppWebView.this.uiController.showSslWarning(2131755070, new SslWarningListener(this, sslErrorHandler));
            } else {
                sslErrorHandler.cancel();
            }
        }

        @Override
        public void onScaleChanged(final WebView webView, final float oldScale, final float newScale) {
            if (webView.isShown() && AppWebView.this.useNarrowColumns && Build.VERSION.SDK_INT >= 19) {
                if (this.scaleChangePending) {
                    return;
                }
                if (Math.abs(this.currentScale - newScale) > 0.01f) {
                    this.scaleChangePending = webView.postDelayed(new ScaleChangeRunnable(this, newScale), 100);
                }
            }
        }

        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            if (!AppWebView.this.incognito) {
                AppWebView.this.executor.execute(() -> {
                    String url = request.getUrl().toString();
                    String extension = MimeTypes.getExtension(url);
                    if (!extension.isEmpty() && MimeTypes.getVideoExtensions().contains(extension)) {
                        try {
                            final MediaLink mediaLink = new MediaLink();
                            mediaLink.fileName = FilenameUtils.getBaseName(url) + MimeTypes.getExtension(url);
                            mediaLink.url = url;
                            mediaLink.pageUrl = AppWebView.this.currentUrl;
                            // FilenameUtils.getName keeps the last path segment with its
                            // extension, so /media/clip.mp4 gives clip.mp4, and
                            // MimeTypes.getExtension is then appended after it. Unlike the bridge
                            // methods, the title is not passed through MimeTypes.sanitize again.
                            mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(79), sha.a(80)).replaceAll(sha.a(81), sha.a(82)) + FilenameUtils.getName(url) + MimeTypes.getExtension(url);
                            mediaLink.size = MimeTypes.getContentLength(new URL(url));
                            if (mediaLink.size != -1) {
                                MediaEvent item = new MediaEvent();
                                item.link = mediaLink;
                                item.type = MediaEvent.FOUND;
                                AppWebView.this.downloadQueue.add(item);
                            }
                        } catch (Exception e) {
                            Logger.tag(this.TAG).debug(sha.a(83) + e);
                        }
                    }
                    if (url.contains(sha.a(84)) && AppWebView.this.resourceUrlMap.containsKey(FilenameUtils.getBaseName(url))) {

                        String resourceUrl = AppWebView.this.resourceUrlMap.get(FilenameUtils.getBaseName(url));

                        if (resourceUrl != null) {
                            try {
                                final MediaLink mediaLink = new MediaLink();
                                mediaLink.fileName = FilenameUtils.getBaseName(resourceUrl) + MimeTypes.getExtension(resourceUrl);
                                mediaLink.url = resourceUrl;
                                mediaLink.pageUrl = AppWebView.this.currentUrl;
                                // The name comes from the requested URL while fileName and size
                                // come from the mapped URL, so the listed name and the downloaded
                                // file can differ.
                                mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(85), sha.a(86)).replaceAll(sha.a(87), sha.a(88)) + FilenameUtils.getName(url) + MimeTypes.getExtension(url);
                                mediaLink.size = MimeTypes.getContentLength(new URL(resourceUrl));
                                if (mediaLink.size != -1) {
                                    MediaEvent item = new MediaEvent();
                                    item.link = mediaLink;
                                    item.type = MediaEvent.FOUND;
                                    AppWebView.this.downloadQueue.add(item);
                                }
                            } catch (Exception e2) {
                                Logger.tag(this.TAG).debug(sha.a(89) + e2);
                            }
                        }
                    }
                });
            }
            if (Build.VERSION.SDK_INT > 19) {
                // API 20 and up: ad-blocked requests get the cached blank response instead of
                // network data, and all others load normally.
                return AppWebView.this.uiController.isAdBlocked(request.getUrl().toString()) ? getBlankResponse() : super.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView webView, final WebResourceRequest request) {
            String url = request.getUrl().toString();

            AppWebView.this.executor.execute(() -> {
                if (!MimeTypes.getDownloadExtensions().contains(MimeTypes.getExtension(url))) {
                    return; // Bỏ qua xử lý nếu là không hỗ trợ
                }

                try {
                    // Tạo MediaLink
                    final MediaLink mediaLink = new MediaLink();
                    mediaLink.fileName = FilenameUtils.getBaseName(url) + MimeTypes.getExtension(url);
                    mediaLink.url = url;
                    mediaLink.pageUrl = AppWebView.this.currentUrl;
                    mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(34), sha.a(35)).replaceAll(sha.a(36), sha.a(37)) + MimeTypes.getExtension(url);
                    mediaLink.size = MimeTypes.getContentLength(new URL(mediaLink.url));

                    // Tạo MediaEvent
                    final MediaEvent mediaItem = new MediaEvent();
                    mediaItem.link = mediaLink;
                    mediaItem.type = MediaEvent.FOUND;

                    // Thêm vào danh sách tải xuống
                    AppWebView.this.downloadQueue.add(mediaItem);
                } catch (Exception ex) {
                    AppConfig.debug(sha.a(38) + ex); // Ghi log lỗi
                }
            });

            // Gửi thông điệp Handler
            AppWebView.this.handler.sendEmptyMessage(2);

            // Kiểm tra nếu currentUrl khác với currentPageUrl
            if (!this.currentPageUrl.equals(AppWebView.this.currentUrl)) {
                final MediaEvent newHistoryItem = new MediaEvent();
                newHistoryItem.link = null;
                newHistoryItem.type = MediaEvent.PAGE_CHANGED;
                AppWebView.this.downloadQueue.add(newHistoryItem);
                // Kept per client, so a second override during the same page does not post another
                // PAGE_CHANGED event.
                this.currentPageUrl = AppWebView.this.currentUrl; // Cập nhật currentPageUrl
            }


            // Routing is checked in this order: the sha.a(13) prefix loads normally. A URL
            // containing sha.a(14) is parsed with MailTo and opens an email intent. The sha.a(15)
            // prefix is parsed as an intent URI, and three more substrings load normally. Anything
            // left falls through to the ad-block test.
            if (url.startsWith(sha.a(13))) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            if (url.contains(sha.a(14))) {
                MailTo parse = MailTo.parse(url);
                Intent sendEmail = MimeTypes.newEmailIntent(AppWebView.this.activity, parse.getTo(), parse.getSubject(), parse.getBody(), parse.getCc());
                AppWebView.this.activity.startActivity(sendEmail);
                // Reloads after handing the message to another app, and returns true so the
                // WebView does not try to load the URL itself.
                webView.reload();
                return true;
            } else if (url.startsWith(sha.a(15))) {
                Intent parseUri;
                try {
                    parseUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    // A URI that cannot be parsed returns false, which lets the WebView try to
                    // load it as a normal URL.
                    return false;
                }
                if (parseUri != null) {
                    // Adding BROWSABLE and clearing the component and selector makes Android
                    // resolve the intent by action, data and category instead of by a component
                    // named in the link.
                    parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                    parseUri.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        parseUri.setSelector(null);
                    }
                    try {
                        AppWebView.this.activity.startActivity(parseUri);
                    } catch (ActivityNotFoundException e2) {
                        Log.e(sha.a(16), sha.a(17));
                    }
                    // Returns true even when no activity can handle the intent, so the WebView
                    // never tries to load the intent URI as a page.
                    return true;
                }
            } else if (url.contains(sha.a(18))) {
                return super.shouldOverrideUrlLoading(webView, url);
            } else {
                if (url.contains(sha.a(19))) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                if (url.contains(sha.a(20))) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
            if (Build.VERSION.SDK_INT > 19) {
                // API 20 and up: an ad-blocked URL returns true, which cancels navigation to it;
                // otherwise the base class decides.
                return AppWebView.this.uiController.isAdBlocked(url) || super.shouldOverrideUrlLoading(webView, url);
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // Converts the request-based error to the legacy arguments and calls the base legacy
            // form, not the override above.
            super.onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView webView, final String str) {
            if (!AppWebView.this.incognito) {
                AppWebView.this.executor.execute(() -> {
                    String extension = MimeTypes.getExtension(str);
                    if (!extension.isEmpty() && MimeTypes.getVideoExtensions().contains(extension)) {
                        try {
                            final MediaLink mediaLink = new MediaLink();
                            mediaLink.fileName = FilenameUtils.getBaseName(str) + MimeTypes.getExtension(str);
                            mediaLink.url = str;
                            mediaLink.pageUrl = AppWebView.this.currentUrl;
                            mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(68), sha.a(69)).replaceAll(sha.a(70), sha.a(71)) + FilenameUtils.getName(str) + MimeTypes.getExtension(str);
                            mediaLink.size = MimeTypes.getContentLength(new URL(str));
                            if (mediaLink.size != -1) {
                                MediaEvent item = new MediaEvent();
                                item.link = mediaLink;
                                item.type = MediaEvent.FOUND;
                                AppWebView.this.downloadQueue.add(item);
                            }
                        } catch (Exception e) {
                            Logger.tag(this.TAG).debug(sha.a(72) + e);
                        }
                    }
                    if (str.contains(sha.a(73)) && AppWebView.this.resourceUrlMap.containsKey(FilenameUtils.getBaseName(str))) {
                        String resourceUrl = AppWebView.this.resourceUrlMap.get(FilenameUtils.getBaseName(str));
                        if (resourceUrl != null) {
                            try {
                                final MediaLink mediaLink = new MediaLink();
                                mediaLink.fileName = FilenameUtils.getBaseName(resourceUrl) + MimeTypes.getExtension(resourceUrl);
                                mediaLink.url = resourceUrl;
                                mediaLink.pageUrl = AppWebView.this.currentUrl;
                                mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(74), sha.a(75)).replaceAll(sha.a(76), sha.a(77)) + FilenameUtils.getName(str) + MimeTypes.getExtension(str);
                                mediaLink.size = MimeTypes.getContentLength(new URL(resourceUrl));
                                if (mediaLink.size != -1) {
                                    MediaEvent item = new MediaEvent();
                                    item.link = mediaLink;
                                    item.type = MediaEvent.FOUND;
                                    AppWebView.this.downloadQueue.add(item);
                                }
                            } catch (Exception e2) {
                                Logger.tag(this.TAG).debug(sha.a(78) + e2);
                            }
                        }
                    }

                });
            }


            if (Build.VERSION.SDK_INT > 19) {
                return AppWebView.this.uiController.isAdBlocked(str) ? getBlankResponse() : super.shouldInterceptRequest(webView, str);
            }
            return super.shouldInterceptRequest(webView, str);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String str) {
            AppWebView.this.executor.execute(() -> {
                if (!MimeTypes.getDownloadExtensions().contains(MimeTypes.getExtension(str))) {
                    return; // Bỏ qua xử lý nếu là không hỗ trợ
                }

                try {
                    // Tạo MediaLink
                    final MediaLink mediaLink = new MediaLink();
                    mediaLink.fileName = FilenameUtils.getBaseName(str) + MimeTypes.getExtension(str);
                    mediaLink.url = str;
                    mediaLink.pageUrl = AppWebView.this.currentUrl;
                    mediaLink.displayName = AppWebView.this.getSanitizedTitle().replaceAll(sha.a(29), sha.a(30)).replaceAll(sha.a(31), sha.a(32)) + MimeTypes.getExtension(str);
                    mediaLink.size = MimeTypes.getContentLength(new URL(mediaLink.url));

                    // Tạo MediaEvent
                    final MediaEvent mediaItem = new MediaEvent();
                    mediaItem.link = mediaLink;
                    mediaItem.type = MediaEvent.FOUND;

                    // Thêm vào danh sách tải xuống
                    AppWebView.this.downloadQueue.add(mediaItem);
                } catch (Exception ex) {
                    AppConfig.debug(sha.a(33) + ex); // Ghi log lỗi
                }
            });
            AppWebView.this.handler.sendEmptyMessage(2);
            if (!this.currentPageUrl.equals(AppWebView.this.currentUrl)) {
                final MediaEvent mediaItem = new MediaEvent();
                mediaItem.link = null;
                mediaItem.type = MediaEvent.PAGE_CHANGED;
                AppWebView.this.downloadQueue.add(mediaItem);
                this.currentPageUrl = AppWebView.this.currentUrl; // Update currentPageUrl
            }

            if (str.startsWith(sha.a(21))) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            if (str.contains(sha.a(22))) {
                MailTo mailTo = MailTo.parse(str);
                Intent emailIntent = MimeTypes.newEmailIntent(AppWebView.this.activity, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                AppWebView.this.activity.startActivity(emailIntent);
                webView.reload();
                return true;
            } else if (str.startsWith(sha.a(23))) {
                Intent intent;
                try {
                    intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return false;
                }
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                    try {
                        AppWebView.this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        Log.e(sha.a(24), sha.a(25));
                    }
                    return true;
                }
            } else if (str.contains(sha.a(26))) {
                return super.shouldOverrideUrlLoading(webView, str);
            } else {
                if (str.contains(sha.a(27))) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                if (str.contains(sha.a(28))) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
            }
            if (Build.VERSION.SDK_INT > 19) {
                return AppWebView.this.uiController.isAdBlocked(str) || super.shouldOverrideUrlLoading(webView, str);
            }
            return super.shouldOverrideUrlLoading(webView, str);
        }

        /**
         * Runs on the executor and checks currentUrl against two URL patterns. Each id is looked
         * up once per page, since both lists are cleared on page start and history update. For the
         * second pattern, the id runs from the prefix length up to the next separator, or to the
         * end if there is none. Only ids that Integer.parseInt accepts are looked up: 12345 is
         * looked up, while abc and 9999999999, which exceeds the int range, are recorded but
         * skipped.
         */
        public final void trackPageIds() {
            AppWebView.this.executor.execute(() -> {

                String videoId;
                // The length check keeps the URL at least as long as the fixed end index used in
                // the else branch below.
                if (currentUrl.contains(sha.a(39)) && currentUrl.length() >= 7 + sha.a(40).length()) {
                    sha.a(41);
                    if (currentUrl.contains(sha.a(42))) {
                        // When the separator is present, the id ends where it first occurs;
                        // otherwise it ends 7 characters past the length of sha.a(46).
                        videoId = currentUrl.substring(sha.a(43).length(), currentUrl.indexOf(sha.a(44)));
                    } else {
                        videoId = currentUrl.substring(sha.a(45).length(), 7 + sha.a(46).length());
                    }
                    if (!videoIdList.contains(videoId)) {
                        videoIdList.add(videoId);
                        Logger.tag(TAG).debug(sha.a(47) + videoId);
                        resourceCollector.lookupVideo(currentUrl, sha.a(48) + videoId, getSanitizedTitle().replaceAll(sha.a(49), sha.a(50)));
                    }
                }
                if (currentUrl.contains(sha.a(51)) && currentUrl.length() > sha.a(52).length()) {
                    String pageId;
                    // The search starts after the prefix, so a separator inside the prefix itself
                    // is not taken as the end of the id.
                    int separatorIndex = currentUrl.indexOf(sha.a(53), sha.a(54).length());
                    if (separatorIndex > 0) {
                        pageId = currentUrl.substring(sha.a(55).length(), separatorIndex);
                    } else {
                        pageId = currentUrl.substring(sha.a(56).length());
                    }
                    if (!pageId.isEmpty() && !resourceUrlList.contains(pageId)) {
                        resourceUrlList.add(pageId);
                        Logger.tag(TAG).debug(sha.a(57) + pageId);
                        boolean isNumeric;
                        try {
                            Integer.parseInt(pageId);
                            isNumeric = true;
                        } catch (NumberFormatException e) {
                            isNumeric = false;
                        }
                        if (isNumeric) {
                            resourceCollector.lookupVideo(currentUrl, sha.a(58) + pageId + sha.a(59), getSanitizedTitle().replaceAll(sha.a(60), sha.a(61)));
                        }
                    }
                }

            });
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Bitmap getFavicon() {
        return this.pageInfo.getFavicon();
    }

    public int getProgress() {
        // Reports 100 after destroy, so the UI shows a finished load rather than a stuck progress
        // bar.
        return this.webView != null ? this.webView.getProgress() : 100;
    }

    public String getTitle() {
        return this.pageInfo.getTitle();
    }

    public String getUrl() {
        // Falls back to sha.a(156) once the WebView has been destroyed.
        return this.webView != null ? this.webView.getUrl() : sha.a(156);
    }

    public String getUserAgent() {
        // Falls back to OptionLabels.userAgent after destroy, the same string resetUserAgent uses
        // on old APIs.
        return this.webView != null ? this.webView.getSettings().getUserAgentString() : OptionLabels.userAgent;
    }

    /**
     * Handles title, icon, progress, JavaScript alerts, the file chooser and full-screen video.
     * The MediaPlayer listener methods are attached only when the full-screen view's focused child
     * is a VideoView.
     */
    public class AppChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
        public final String TAG = AppChromeClient.class.getSimpleName();
        public Activity activity;
        /**
         * The client's own copy of the callback; onHideCustomView reads and clears the AppWebView
         * field instead, which onShowCustomView also sets.
         */
        public WebChromeClient.CustomViewCallback customViewCallback;

        public AppChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            Logger.tag(this.TAG).debug(sha.a(0));
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Logger.tag(this.TAG).debug(sha.a(2));
            onHideCustomView();
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            return false;
        }

        @Override
        public void onHideCustomView() {
            if (AppWebView.this.customView != null) {
                FrameLayout decorView = (FrameLayout) AppWebView.this.getActivity().getWindow().getDecorView();
                if (decorView != null) {
                    decorView.removeView(AppWebView.this.customView);
                }
            }
            AppWebView.this.customView = null;
            AppWebView.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(customViewSystemUiVisibility);
            if (AppWebView.this.customViewCallback != null) {
                AppWebView.this.customViewCallback.onCustomViewHidden();
            }
            AppWebView.this.customViewCallback = null;
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppWebView.this.activity, 2131820801);
            builder.setMessage(message);
            builder.setPositiveButton(2131755445, new JsAlertPositiveListener(this, jsResult));
            builder.setNegativeButton(2131755321, new JsAlertNegativeListener(this, jsResult));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Logger.tag(this.TAG).debug(sha.a(1));
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Every progress value goes to UIController; values below 5 are also logged, marking
            // the start of a load.
            if (newProgress < 5) {
                AppConfig.debug(sha.a(3) + newProgress);
            }
            AppWebView.this.uiController.updateProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            AppWebView.this.uiController.updateTabs();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (!AppWebView.this.incognito) {
                if (title.isEmpty()) {
                    AppWebView.this.pageInfo.setTitle(AppWebView.this.activity.getString(2131755433));
                } else {
                    AppWebView.this.title = title;
                    AppWebView.this.pageInfo.setTitle(title);
                }
                AppWebView.this.uiController.updateTabs();
                AppWebView.this.uiController.refreshDisplay();
                AppWebView.this.currentUrl = webView.getUrl();
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (AppWebView.this.customView != null) {
                onHideCustomView();
                return;
            }
            if (view instanceof FrameLayout) {
                View focusedChild = ((FrameLayout) view).getFocusedChild();
                this.customViewCallback = callback;
                if (focusedChild instanceof VideoView) {
                    VideoView videoView = (VideoView) focusedChild;
                    videoView.setOnPreparedListener(this);
                    videoView.setOnCompletionListener(this);
                    videoView.setOnErrorListener(this);
                }
            }
            AppWebView.this.injectScripts(AppWebView.this.getWebView(), false);
            AppWebView.this.customView = view;
            AppWebView.this.customView.setBackgroundColor(Color.BLACK);
            customViewSystemUiVisibility = AppWebView.this.getActivity().getWindow().getDecorView().getSystemUiVisibility();
            customViewOrientation = AppWebView.this.getActivity().getRequestedOrientation();
            AppWebView.this.customViewCallback = callback;
            FrameLayout decorView = (FrameLayout) AppWebView.this.getActivity().getWindow().getDecorView();
            decorView.addView(AppWebView.this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            AppWebView.this.getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        @Override
        @Deprecated
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public View getVideoLoadingProgressView() {
            AppWebView.this.injectScripts(AppWebView.this.getWebView(), false);
            return super.getVideoLoadingProgressView();
        }

        /** The page's file input: the browser answers the callback from onActivityResult (request 1). */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            ((WebBrowserActivity) AppWebView.this.activity).filePathCallback = callback;
            // The cast requires the host to be a WebBrowserActivity. Returning true tells the
            // WebView the app will answer the callback later instead of cancelling the file input.
            AppWebView.this.activity.startActivityForResult(params.createIntent(), 1);
            return true;
        }
    }

    /**
     * Holds the tab's display title and favicon. The favicon starts as a drawable resource
     * converted with drawableToBitmap, and the title starts as a string resource read through
     * AppWebView.getActivity(), so activity must already be set when this is built.
     */
    public class PageInfo {
        public final Bitmap defaultFavicon;
        public Bitmap favicon;
        public String title;

        public PageInfo(Context context, boolean z) {
            this.defaultFavicon = AppWebView.drawableToBitmap(DownloadApp.instance.getResources().getDrawable(2131231081));
            this.favicon = this.defaultFavicon;
            this.title = AppWebView.this.getActivity().getString(2131755320);
        }

        public Bitmap getFavicon() {
            return this.favicon;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            // A null title becomes sha.a(138), so getTitle never returns null once setTitle has
            // run.
            if (title == null) {
                this.title = sha.a(138);
            } else {
                this.title = title;
            }
        }
    }

    /**
     * Sets the options that do not depend on preferences, once, from the constructor before
     * applySettings. API checks keep each call to the releases where it applies. Mixed content is
     * set only on API 21 and up: never allowed in incognito, compatibility mode otherwise.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void configureSettings(WebSettings webSettings2, Context context) {
        if (Build.VERSION.SDK_INT < 18) {
            webSettings2.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        if (Build.VERSION.SDK_INT < 17) {
            webSettings2.setEnableSmoothTransition(true);
        }
        if (Build.VERSION.SDK_INT > 16) {
            webSettings2.setMediaPlaybackRequiresUserGesture(true);
        }
        // Reached for every API below 21 and for incognito mode; the inner check then limits
        // setMixedContentMode to API 21 and up, leaving older releases at their default.
        if (Build.VERSION.SDK_INT < 21 || this.uiController.isIncognitoMode()) {
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } else {
            webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setAppCacheEnabled(true);
        webSettings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings2.setDatabaseEnabled(true);
        webSettings2.setSupportZoom(true);
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setDisplayZoomControls(false);
        webSettings2.setAllowContentAccess(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setDefaultTextEncodingName(sha.a(152));
        // Plain file access stays on, but on API 17 and up pages loaded from file URLs cannot read
        // other file URLs or other origins.
        if (Build.VERSION.SDK_INT > 16) {
            webSettings2.setAllowFileAccessFromFileURLs(false);
            webSettings2.setAllowUniversalAccessFromFileURLs(false);
        }
        // Context.getDir creates each directory under the app's private data folder if it does not
        // exist yet.
        webSettings2.setAppCachePath(context.getDir(sha.a(153), Context.MODE_PRIVATE).getPath());
        webSettings2.setGeolocationDatabasePath(context.getDir(sha.a(154), Context.MODE_PRIVATE).getPath());
        if (Build.VERSION.SDK_INT < 19) {
            webSettings2.setDatabasePath(context.getDir(sha.a(155), Context.MODE_PRIVATE).getPath());
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public synchronized void applySettings(Context context) {
        String userAgentMode;
        preferences = PreferenceStore.getInstance();
        if (this.webSettings == null && this.webView != null) {
            this.webSettings = this.webView.getSettings();
        } else if (this.webSettings == null) {
            return;
        }
        clearCache(preferences.isClearCacheEnabled());
        if (!this.uiController.isIncognitoMode()) {
            // Location access follows the preference only outside incognito; incognito always
            // turns it off.
            this.webSettings.setGeolocationEnabled(preferences.isLocationEnabled());
        } else {
            this.webSettings.setGeolocationEnabled(false);
        }
        if (Build.VERSION.SDK_INT < 19) {
            switch (preferences.getFlashSupport()) {
                case 0:
                    this.webSettings.setPluginState(WebSettings.PluginState.OFF);
                    break;
                case 1:
                    this.webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                    break;
                case 2:
                    this.webSettings.setPluginState(WebSettings.PluginState.ON);
                    break;
                default:
                    break;
            }
        }
        // Choice 1 sets the system default agent (API 17 and up) or defaultUserAgent. Choice 2
        // uses the fixed sha.a(150), choice 3 uses OptionLabels.userAgent, and choice 4 uses the
        // custom string from preferences with defaultUserAgent as its fallback. Any other value
        // leaves the agent unchanged.
        switch (preferences.getUserAgentChoice()) {
            case 1:
                if (Build.VERSION.SDK_INT > 16) {
                    this.webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(context));
                } else {
                    this.webSettings.setUserAgentString(this.defaultUserAgent);
                }
                userAgentMode = null;
                break;
            case 2:
                userAgentMode = sha.a(150);
                break;
            case 3:
                userAgentMode = OptionLabels.userAgent;
                break;
            case 4:
                userAgentMode = preferences.getUserAgentString(this.defaultUserAgent);
                break;
            default:
                userAgentMode = null;
                break;
        }
        if (userAgentMode != null) {
            this.webSettings.setUserAgentString(userAgentMode);
        }
        // Captured after the agent is chosen, so a later choice 1 on old APIs or a later choice 4
        // fallback reuses the agent set by this call.
        this.defaultUserAgent = getUserAgent();
        // Form data is saved only when the preference allows it and the tab is not incognito;
        // setSavePassword is called only below API 18.
        if (!preferences.isSavePasswordsEnabled() || this.uiController.isIncognitoMode()) {
            if (Build.VERSION.SDK_INT < 18) {
                this.webSettings.setSavePassword(false);
            }
            this.webSettings.setSaveFormData(false);
        } else {
            if (Build.VERSION.SDK_INT < 18) {
                this.webSettings.setSavePassword(true);
            }
            this.webSettings.setSaveFormData(true);
        }
        this.webSettings.setJavaScriptEnabled(preferences.isJavascriptEnabled());

        // The bridge is added whatever the JavaScript preference says, but page scripts can reach
        // it only when JavaScript is on.
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.addJavascriptInterface(new MyJavaScriptInterface(), sha.a(151));
        // Narrow columns are set first; on API 19 and up TEXT_AUTOSIZING replaces them, and if
        // that call throws, narrow columns stay in effect.
        if (preferences.isTextReflowEnabled()) {
            this.useNarrowColumns = true;
            this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                } catch (Exception e) {
                }
            }
        } else {
            this.useNarrowColumns = false;
            this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        this.webSettings.setBlockNetworkImage(preferences.isBlockImagesEnabled());
        this.webSettings.setSupportMultipleWindows(preferences.isPopupsEnabled());
        this.webSettings.setUseWideViewPort(preferences.isUseWideViewportEnabled());
        this.webSettings.setLoadWithOverviewMode(preferences.isOverviewModeEnabled());
        if (Build.VERSION.SDK_INT > 13) {
            // Choices 1 to 5 map to 200, 150, 100, 75 and 50 percent, so choice 3 is normal size;
            // any other value leaves the text zoom unchanged.
            switch (preferences.getTextSize()) {
                case 1:
                    this.webSettings.setTextZoom(200);
                    break;
                case 2:
                    this.webSettings.setTextZoom(150);
                    break;
                case 3:
                    this.webSettings.setTextZoom(100);
                    break;
                case 4:
                    this.webSettings.setTextZoom(75);
                    break;
                case 5:
                    this.webSettings.setTextZoom(50);
                    break;
                default:
                    break;
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Third-party cookies are accepted exactly when the block preference is off; the
            // per-WebView setting exists only on API 21 and up.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, !preferences.isBlockThirdPartyCookiesEnabled());
        }
    }

    public boolean canGoBack() {
        return this.webView != null && this.webView.canGoBack();
    }

    public boolean canGoForward() {
        return this.webView != null && this.webView.canGoForward();
    }

    public synchronized void loadUrl(String url) {
        if (!(this.webView == null)) {
            this.webView.loadUrl(url);
        }
    }

    /**
     * Mode 0 removes the filter and the layer, mode 1 inverts, mode 2 turns the page grey, and
     * mode 3 turns it grey and then inverts. An unknown mode keeps the current filter but still
     * clears colorsInverted.
     */
    public void setColorFilterMode(int mode) {
        this.colorsInverted = false;
        switch (mode) {
            case 0:
                this.filterPaint.setColorFilter(null);
                disableColorFilter();
                this.colorsInverted = false;
                return;
            case 1:
                this.filterPaint.setColorFilter(new ColorMatrixColorFilter(invertColorMatrix));
                enableColorFilter();
                this.colorsInverted = true;
                return;
            case 2:
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                this.filterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                enableColorFilter();
                return;
            case 3:
                ColorMatrix colorMatrix2 = new ColorMatrix();
                colorMatrix2.set(invertColorMatrix);
                ColorMatrix colorMatrix3 = new ColorMatrix();
                colorMatrix3.setSaturation(0.0f);
                ColorMatrix colorMatrix4 = new ColorMatrix();
                // setConcat(a, b) has the effect of applying b and then a, so the page is turned
                // grey first and then inverted: white stays white in grey and then becomes black.
                colorMatrix4.setConcat(colorMatrix2, colorMatrix3);
                this.filterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix4));
                enableColorFilter();
                this.colorsInverted = true;
                return;
            default:
                return;
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        // The WebView cache is shared by the whole app, so this clears it for every tab; true also
        // deletes files on disk.
        if (this.webView != null) {
            this.webView.clearCache(includeDiskFiles);
        }
    }

    @SuppressLint({"NewApi"})
    public synchronized void findText(String text) {
        if (!(this.webView == null)) {
            if (Build.VERSION.SDK_INT > 16) {
                this.webView.findAllAsync(text);
            } else {
                this.webView.findAll(text);
            }
        }
    }

    /**
     * A BitmapDrawable that already holds a bitmap is returned directly. Anything else is drawn
     * into a new ARGB_8888 bitmap at its intrinsic size. A drawable reporting zero or negative
     * size, such as -1 for a plain colour drawable, is drawn into a 1x1 bitmap instead.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap createBitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Posts to the main thread because WebView.loadUrl must run there. Nothing is injected on URLs
     * containing any of three excluded strings. The first script is loaded when force is true or
     * the URL changed since the last injection. URLs containing sha.a(179) then get two scripts
     * and stop, and all other URLs get eight. onPageFinished and onLoadResource pass force=true;
     * touch, full-screen and video-loading hooks pass false.
     */
    public final void injectScripts(WebView view, boolean force) {
        DownloadApp.runOnMainThread(() -> {
            if (!AppWebView.this.currentUrl.contains(sha.a(175)) && !AppWebView.this.currentUrl.contains(sha.a(176)) && !AppWebView.this.currentUrl.contains(sha.a(177))) {
                if (force || !AppWebView.this.lastLoadedUrl.equals(AppWebView.this.currentUrl)) {
                    // Updated before loading, so a non-forced call for the same URL skips the
                    // first script while still loading the others.
                    AppWebView.this.lastLoadedUrl = AppWebView.this.currentUrl;
                    view.loadUrl(sha.a(178));
                }

                if (AppWebView.this.currentUrl.contains(sha.a(179))) {
                    view.loadUrl(sha.a(180));
                    view.loadUrl(sha.a(181));
                    return;
                }
                view.loadUrl(sha.a(182));
                view.loadUrl(sha.a(183));
                view.loadUrl(sha.a(184));
                view.loadUrl(sha.a(185));
                view.loadUrl(sha.a(186));
                view.loadUrl(sha.a(187));
                view.loadUrl(sha.a(188));
                view.loadUrl(sha.a(189));
            }

        });
    }
}
