/*
 * Runs the single Robolectric test from a plain main method, so the app's launcher can be shown
 * without a test runner. show picks the launch intent, starts the activity through Launcher.start,
 * and prints the decor view tree with print before drawing the same tree into a PNG. print walks
 * the tree depth-first and uses idName to turn numeric ids into resource entry names.
 */
package com.video.downloader.allvideodownloader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the launcher with the real DownloadApp under Robolectric, with
 * the system property start.url as the intent's data when given, prints the visible texts and view ids of the
 * screen, and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * JUnitCore runs the class under its RobolectricTestRunner annotation; each failure's stack
     * trace goes to stderr before System.exit, and the exit status is 0 only when every test
     * passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        // An absent property yields the empty default, so the isEmpty check falls back to a plain
        // ACTION_MAIN launch.
        String url = System.getProperty("start.url", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        AppStartBrowserActivity activity = Launcher.start(intent).get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        try {
            // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a width or
            // height of zero, which a decor view reports if it has no size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no PNG: " + e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE returns before the recursion below, so its whole subtree is
        // left out of the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A line reads like "TextView #title "Vimeo"", indented two more spaces at each level of
        // depth.
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view with neither id nor text prints nothing, but its children are still walked.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // An id with no resource entry makes the lookup throw, and its hex form is printed
            // instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
