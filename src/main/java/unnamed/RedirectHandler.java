/*
 * Follows redirects from an executed connection until it reaches a response that is not a
 * redirect. For each redirect code, followRedirects ends the current connection, builds a new one
 * through buildRequest with the same headers, executes it and checks again. Visited locations are
 * copied into the caller's list only when the loop finishes without throwing. A redirect without a
 * Location header, or a tenth followed hop, ends in IllegalAccessException.
 */
package unnamed;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedirectHandler {
    // Follows HTTP redirects (at most 10), collecting the visited locations into the given list.
    public static FileDownloadConnection followRedirects(Map<String, List<String>> map, FileDownloadConnection request, List<String> list) throws IOException, IllegalAccessException {
        FileDownloadConnection request2;
        int code = request.getResponseCode();
        String location = request.getResponseHeaderField("Location");
        List<String> arrayList = new ArrayList<>();
        int i = 0;
        while (isRedirectCode(code)) {
            if (location != null) {
                if (FileDownloadLog.NEED_LOG) {
                    FileDownloadLog.d(RedirectHandler.class, "redirect to %s with %d, %s", new Object[]{location, Integer.valueOf(code), arrayList});
                }
                // The old connection is ended before the next one is built.
                request.ending();
                request2 = buildRequest(map, location);
                arrayList.add(location);
                request2.execute();
                code = request2.getResponseCode();
                location = request2.getResponseHeaderField("Location");
                // Tracing the count: nine redirects in a row still return normally with i at 9.
                // The tenth followed location makes i reach 10 and throws right after that
                // connection executes, even if its response is not a redirect.
                i++;
                if (i >= 10) {
                    throw new IllegalAccessException(FileDownloadUtils.formatString("redirect too many times! %s", new Object[]{arrayList}));
                }
                request = request2;
            } else {
                throw new IllegalAccessException(FileDownloadUtils.formatString("receive %d (redirect) but the location is null with response [%s]", Integer.valueOf(code), request.getResponseHeaderFields()));
            }
        }
        // A null list is accepted; the visited locations are then simply not reported.
        if (list != null) {
            list.addAll(arrayList);
        }
        return request;
    }

    public static FileDownloadConnection buildRequest(Map<String, List<String>> map, String url) throws IOException {
        FileDownloadConnection request = CustomComponentHolder.getImpl().createConnection(url);
        // Each header value gets its own addHeader call, so a key with two values is added twice.
        // Keys whose value list is null are skipped.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            if (value != null) {
                for (String value2 : value) {
                    request.addHeader(key, value2);
                }
            }
        }
        return request;
    }

    public static boolean isRedirectCode(int i) {
        // Covers 300, 301, 302, 303, 307 and 308; 304 is not treated as a redirect.
        return i == 301 || i == 302 || i == 303 || i == 300 || i == 307 || i == 308;
    }
}
