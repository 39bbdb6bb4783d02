/*
 * Robolectric tests that drive the browser activity against two local servers: an HttpServer that
 * serves page.html and the test videos, and a raw socket port that answers in plain HTTP, so any
 * TLS handshake with it fails. Each test opens page.html through openPage, which feeds page-start
 * and request events into the tab's WebViewClient. pick then taps the download badge and a dialog
 * row. awaitRow polls the download DAO until that link's row reaches an end status. The assertions
 * compare the row's status, its folder and the saved bytes with the served ones.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;
import unnamed.DownloadItem;
import unnamed.MediaLink;
import unnamed.PreferenceStore;
import unnamed.sha;

/** Issue 9: the videos a page loads reach the download badge, and the one the user picks is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    /**
     * Seeded with 9 in startServer, so the bytes are the same on every run and can be compared
     * byte for byte with a downloaded file.
     */
    private final byte[] video = new byte[300_000];
    private HttpServer server;
    private ServerSocket noTls;
    private String base;

    @Before
    public void startServer() throws Exception {
        new Random(9).nextBytes(video);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A port that answers every connection in plain HTTP: no TLS handshake succeeds there.
        noTls = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The accept loop ends when accept throws, which happens once stopServer closes noTls.
        new Thread(() -> {
            while (true) {
                try (Socket socket = noTls.accept()) {
                    // A TLS client reads these plain bytes where it expects a handshake reply, so
                    // the handshake fails.
                    socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        // Videos answer HEAD with their length, as links of unknown size are dropped. On GET, broken.mp4 fails
        // and moved.mp4 moves to https on the port above.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            byte[] body = path.endsWith(".mp4") ? video : "<html><body>no video</body></html>".getBytes();
            // HEAD always gets 200. GET gives 500 for broken.mp4, 302 for moved.mp4 and 200
            // otherwise. For example, GET /moved.mp4 returns 302 with Content-Length 0 and a
            // Location of https on the noTls port.
            int code = head ? 200 : path.equals("/broken.mp4") ? 500 : path.equals("/moved.mp4") ? 302 : 200;
            // Location is set on every response, but only the 302 answer is a redirect, so only it
            // gives the header a meaning.
            exchange.getResponseHeaders().set("Location", "https://127.0.0.1:" + noTls.getLocalPort() + path);
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(code == 200 ? body.length : 0));
            // A length of -1 tells HttpServer that no body follows. HEAD, 500 and 302 answers send
            // headers only, while a 200 GET sends the full body, for example 300000 bytes for any
            // .mp4.
            exchange.sendResponseHeaders(code, head || code != 200 ? -1 : body.length);
            if (!head && code == 200) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() throws IOException {
        // Stopping with delay 0 closes the server at once, and closing noTls ends the accept
        // thread.
        server.stop(0);
        noTls.close();
    }

    /** Starts the browser on page.html and lets its tab report the page and the requests the page makes. */
    private AppStartBrowserActivity openPage(String... requests) {
        AppStartBrowserActivity activity =
                Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html"))).get();
        reload(activity, requests);
        return activity;
    }

    /**
     * Settling after onPageStarted lets work posted by the page start run before the requests
     * arrive. Each request then goes through shouldInterceptRequest, and its return value is
     * ignored.
     */
    private void reload(AppStartBrowserActivity activity, String... requests) {
        WebView webView = activity.currentWebView.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, base + "/page.html", null);
        Launcher.settle();
        for (String request : requests) {
            client.shouldInterceptRequest(webView, Launcher.request(base + request));
        }
        Launcher.settle();
    }

    /**
     * Keeps the iteration order of the links, so tests can compare whole lists.
     */
    private static List<String> urls(Iterable<MediaLink> links) {
        List<String> urls = new ArrayList<>();
        for (MediaLink link : links) {
            urls.add(link.url);
        }
        return urls;
    }

    /** Taps the badge, then the dialog's row for the link. */
    static void pick(AppStartBrowserActivity activity, String url) {
        activity.downloadBadge.performClick();
        Launcher.settle();
        assertTrue(activity.downloadDialog.isShowing());
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return holders for its rows.
        activity.downloadList.measure(0, 0);
        activity.downloadList.layout(0, 0, 1000, 1000);
        // A url absent from the adapter gives -1, and no view holder is found for that position.
        int row = urls(activity.resultAdapter.items).indexOf(url);
        activity.downloadList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The link's nth download row (1 = its first) once it has ended (completed, error or paused), or after 30 s. */
    static DownloadItem awaitRow(AppStartBrowserActivity activity, String url, int nth) throws Exception {
        List<DownloadItem> rows = new ArrayList<>();
        // Polls for up to 30 s; each pass runs the main looper, queries the rows, then sleeps 20
        // ms.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // FileDownloader hands its callbacks to the main looper 10 ms apart.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Launcher.settle();
            // The query runs on DownloadApp.sPausable, and get blocks until it returns. Sorting by
            // createdAt makes nth = 1 the link's earliest row.
            rows = DownloadApp.sPausable.submit(() -> {
                List<DownloadItem> ofFile = new ArrayList<>();
                for (DownloadItem item : activity.downloadDao.getByStatusNot("")) {
                    if (item.url.equals(url)) {
                        ofFile.add(item);
                    }
                }
                ofFile.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));
                return ofFile;
            }).get();
            // Stops only once the nth row exists and has an end status. With nth = 2 and just one
            // row so far, polling goes on.
            if (rows.size() >= nth && rows.get(nth - 1).status.matches("STATUS_COMPLETED|DATA_STATUS_ERROR|STATUS_PAUSED")) {
                break;
            }
            Thread.sleep(20);
        }
        // After the deadline the nth row is returned whatever its status, and a missing nth row
        // makes get throw.
        return rows.get(nth - 1);
    }

    @Test
    public void twoVideoRequestsFillTheBadgeAndThePickedOneIsDownloadedToTheSetFolder() throws Exception {
        // style.css is not a video, so only the two .mp4 links should be counted.
        AppStartBrowserActivity activity = openPage("/one.mp4", "/two.mp4", "/style.css");
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "chosen");
        // The folder is set before the pick, so the download is expected to land in it.
        PreferenceStore.getInstance().setDownloadPath(folder.getPath());

        pick(activity, base + "/two.mp4");
        DownloadItem row = awaitRow(activity, base + "/two.mp4", 1);

        // The dialog title's first word is the link count: 2 here.
        assertEquals("2", activity.downloadDialogTitle.getText().toString().split(" ")[0]);
        assertEquals("STATUS_COMPLETED", row.status);
        assertEquals(folder, new File(row.path).getParentFile());
        assertArrayEquals(video, Files.readAllBytes(new File(row.path).toPath()));
        // After two.mp4 is picked, only one.mp4 remains pending.
        assertEquals(List.of(base + "/one.mp4"), urls(activity.pendingDownloads));

        // The download-all button of the dialog opened again takes the links it shows now.
        reload(activity, "/three.mp4");
        activity.downloadBadge.performClick();
        activity.downloadDialog.findViewById(R.id.download_button).performClick();
        assertEquals("STATUS_COMPLETED", awaitRow(activity, base + "/three.mp4", 1).status);
    }

    @Test
    public void aSecondDownloadOfTheSameFileKeepsTheFirst() throws Exception {
        AppStartBrowserActivity activity = openPage("/one.mp4");
        pick(activity, base + "/one.mp4");
        File first = new File(awaitRow(activity, base + "/one.mp4", 1).path);

        // The same url reported and picked again must create a second row, not overwrite the first
        // file.
        reload(activity, "/one.mp4");
        pick(activity, base + "/one.mp4");
        DownloadItem second = awaitRow(activity, base + "/one.mp4", 2);

        assertEquals("STATUS_COMPLETED", second.status);
        assertNotEquals(first.getPath(), second.path);
        // The second file's name is the first file's name with a prefix ending in an underscore,
        // and the first file keeps its bytes.
        assertTrue(new File(second.path).getName().endsWith("_" + first.getName()));
        assertArrayEquals(video, Files.readAllBytes(first.toPath()));
    }

    @Test
    public void videosInThePageHtmlAreFound() throws Exception {
        AppStartBrowserActivity activity = openPage();
        // Looks up the object the tab registered as a JavaScript interface under the name
        // sha.a(151).
        Object pageScript = shadowOf(activity.currentWebView.getWebView()).getJavascriptInterface(sha.a(151));

        // The page's script hands its HTML to the app; an embed shown twice doesn't end the search.
        String ad = "<iframe src=\"" + base + "/ad.html\"></iframe>";
        // The interface object is typed as Object here, so showHTML is called by reflection. The
        // og:video meta and the video source should be found in that order; the iframe, given
        // twice, and the img should not.
        pageScript.getClass().getMethod("showHTML", String.class).invoke(pageScript, "<html><head>"
                + "<meta property=\"og:video\" content=\"" + base + "/og.mp4\"></head><body>" + ad + ad
                + "<video><source src=\"" + base + "/tag.mp4\"></video><img src=\"" + base + "/poster.jpg\"></body></html>");
        Launcher.settle();

        assertEquals(List.of(base + "/og.mp4", base + "/tag.mp4"), urls(activity.pendingDownloads));
    }

    @Test
    public void aServerErrorEndsTheRowAsErrorAndATlsFailureParksIt() throws Exception {
        // broken.mp4 gets 500 on GET. moved.mp4 redirects to https on the noTls port, where the
        // handshake fails.
        AppStartBrowserActivity activity = openPage("/broken.mp4", "/moved.mp4");

        pick(activity, base + "/broken.mp4");
        assertEquals("DATA_STATUS_ERROR", awaitRow(activity, base + "/broken.mp4", 1).status);

        pick(activity, base + "/moved.mp4");
        DownloadItem parked = awaitRow(activity, base + "/moved.mp4", 1);
        assertEquals("STATUS_PAUSED", parked.status);
        // The parked row's id is kept in the progressIds preference set.
        assertTrue(AppPreferences.getInstance().getStringSet("progressIds").contains(String.valueOf(parked.id)));
    }

    @Test
    public void withoutStoragePermissionTheDownloadWaitsForTheGrant() throws Exception {
        AppStartBrowserActivity activity = openPage("/one.mp4");
        // Permissions are denied after the page has opened, so only the pick meets the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        pick(activity, base + "/one.mp4");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The activity asks for storage with request code 1767.
        assertEquals(1767, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is delivered by calling the activity's callback directly, with both results
        // granted; the pending download should then run to completion.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("STATUS_COMPLETED", awaitRow(activity, base + "/one.mp4", 1).status);
    }

    @Test
    public void aBadgeTapWithoutVideoShowsTheInfoDialogOrOnYoutubeTheNotSupportedOne() {
        // Only a stylesheet is requested, so the badge finds no video and shows the info dialog
        // with the page url.
        AppStartBrowserActivity activity = openPage("/style.css");
        activity.downloadBadge.performClick();
        TextView pageUrl = ShadowDialog.getLatestDialog().findViewById(R.id.page_url_text);
        assertEquals(base + "/page.html", pageUrl.getText().toString());

        WebView webView = activity.currentWebView.getWebView();
        // A YouTube page start makes the badge show the not-supported text instead.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://m.youtube.com/watch?v=1", null);
        Launcher.settle();
        activity.downloadBadge.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.not_supported_text).isShown());
    }
}
