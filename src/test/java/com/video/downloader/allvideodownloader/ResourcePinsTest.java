/*
 * Checks the pinned ids: a regex reads each type, name and hex id from
 * src/main/res/values/public.xml, and the app's Resources must give back that type and name for
 * the id. The Config runs a plain Application, so the app's own start-up stays out of the test.
 */
package com.video.downloader.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code writes resource ids as numbers: each pinned number must name its resource in the app's apk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePinsTest {
    @Test
    public void everyPinnedIdResolvesToItsNamedResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int count = 0;
        while (m.find()) {
            // Parsed as a long, then narrowed, so an id with the top bit set still parses;
            // 0x7f10019a gives 2131755418.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(1) + "/" + m.group(2), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            count++;
        }
        // A count above 250 makes the test fail if the pattern stops matching the file, which
        // would otherwise pass having checked nothing.
        assertTrue(count > 250);
        assertEquals("Press back again to exit", res.getString(0x7f10019a));
    }
}
