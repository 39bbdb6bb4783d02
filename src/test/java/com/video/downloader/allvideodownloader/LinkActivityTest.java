/*
 * Tests the sheet that takes a shared or opened link: open builds LinkActivity from an incoming
 * intent after the same host setup Launcher.start uses, then settles, and each test checks the
 * fields the sheet filled and what Download does. A local HTTP server, started before and stopped
 * after each test, serves clip at /clip.mp4, so the first test can follow the link through the
 * browser's WebView client and VideoDownloadTest's pick and awaitRow helpers to the saved file,
 * and compare its bytes.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 16: a link another app shares or opens comes to the sheet, and Download hands it to the browser. */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    /**
     * The body the server sends and the bytes the downloaded file must equal; its length also
     * fills Content-Length.
     */
    private final byte[] clip = "a short clip".getBytes();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so url can only be built after start; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            // A HEAD gets the same headers, but length -1 tells the server no body follows, so
            // only a GET receives the bytes.
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(clip.length));
            exchange.sendResponseHeaders(200, head ? -1 : clip.length);
            if (!head) {
                exchange.getResponseBody().write(clip);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so no exchange from this test outlives it.
        server.stop(0);
    }

    /**
     * settle runs the work the sheet posted while starting, so its fields are filled before the
     * caller reads them.
     */
    private static LinkActivity open(Intent intent) {
        Launcher.prepareHost();
        LinkActivity sheet = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        Launcher.settle();
        return sheet;
    }

    @Test
    public void aSharedLinkFillsTheSheetAndDownloadOpensItInTheBrowserWhereItIsDownloaded() throws Exception {
        LinkActivity sheet = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url).putExtra(Intent.EXTRA_SUBJECT, "clip"));
        assertEquals(url, ((EditText) sheet.findViewById(R.id.copied_url)).getText().toString());
        EditText name = sheet.findViewById(R.id.file_name);
        assertEquals("clip", name.getText().toString());

        // The user renames the file before the download.
        name.setText("holiday");
        sheet.findViewById(R.id.download).performClick();
        // Download closes the sheet and starts the browser; that intent is read back from the
        // application's shadow.
        assertTrue(sheet.isFinishing());
        Intent handedOn = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppStartBrowserActivity.class.getName(), handedOn.getComponent().getClassName());

        // The browser loads the link; the WebView's request for it is spotted, and the user picks it.
        AppStartBrowserActivity browser = Launcher.start(handedOn).get();
        WebView webView = browser.currentWebView.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        Launcher.settle();
        // onPageStarted comes before the request, as in a WebView, and each call is settled so the
        // work it posts has run before the next step.
        client.shouldInterceptRequest(webView, Launcher.request(url));
        Launcher.settle();
        VideoDownloadTest.pick(browser, url);

        File file = new File(VideoDownloadTest.awaitRow(browser, url, 1).path);
        // The saved name keeps the typed holiday and ends in .mp4, and the file holds exactly the
        // served bytes.
        assertTrue(file.getName(), file.getName().endsWith("holiday.mp4"));
        assertArrayEquals(clip, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anOpenedLinkFillsTheUrlAndDownloadWithoutAUrlOnlyClosesTheSheet() {
        LinkActivity sheet = open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        EditText urlField = sheet.findViewById(R.id.copied_url);
        assertEquals(url, urlField.getText().toString());
        // With no subject extra, the name equals the link's last path segment.
        assertEquals("clip.mp4", ((EditText) sheet.findViewById(R.id.file_name)).getText().toString());

        // With the address cleared, Download only closes the sheet and starts no activity.
        urlField.setText("");
        sheet.findViewById(R.id.download).performClick();

        assertTrue(sheet.isFinishing());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
