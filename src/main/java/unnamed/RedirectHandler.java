package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedirectHandler {
    // Follows HTTP redirects (at most 10), collecting the visited locations into the given list.
    public static oS followRedirects(Map<String, List<String>> map, oS request, List<String> list) throws IOException, IllegalAccessException {
        oS request2;
        int code = request.e();
        String location = request.a("Location");
        List<String> arrayList = new ArrayList<>();
        int i = 0;
        // Ten follow-up requests at most: the tenth throws even if its own response is not a
        // redirect.
        while (isRedirectCode(code)) {
            if (location != null) {
                if (pT.a) {
                    pT.a(RedirectHandler.class, "redirect to %s with %d, %s", new Object[]{location, Integer.valueOf(code), arrayList});
                }
                request.a();
                request2 = buildRequest(map, location);
                arrayList.add(location);
                request2.execute();
                code = request2.e();
                location = request2.a("Location");
                i++;
                if (i >= 10) {
                    throw new IllegalAccessException(sT.a("redirect too many times! %s", new Object[]{arrayList}));
                }
                request = request2;
            } else {
                throw new IllegalAccessException(sT.a("receive %d (redirect) but the location is null with response [%s]", Integer.valueOf(code), request.d()));
            }
        }
        if (list != null) {
            list.addAll(arrayList);
        }
        return request;
    }

    public static oS buildRequest(Map<String, List<String>> map, String url) throws IOException {
        oS request = BS.f().a(url);
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // A header whose value list is null is skipped; each non-null value is added
            // separately.
            if (value != null) {
                for (String value2 : value) {
                    request.addHeader(key, value2);
                }
            }
        }
        return request;
    }

    /**
     * 304 is not included, because it carries no new location to follow.
     */
    public static boolean isRedirectCode(int i) {
        return i == 301 || i == 302 || i == 303 || i == 300 || i == 307 || i == 308;
    }
}
