/*
 * Decides whether a URL is blocked by checking its host and each parent domain against a set of
 * lower-cased hosts. The set is read once from an app asset. getHosts fills the set lazily under
 * the object's lock, and matches (which isBlocked calls) walks the host up one label at a time.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Ad and tracker blocking: a URL is blocked when its host, or a domain above it, is listed in the
 * asset blocked_hosts.txt (one host a line, # starts a comment). The list is read on first use.
 */
public class UrlFilter {
    public static final String HOSTS_ASSET = "blocked_hosts.txt";
    public String logTag = UrlFilter.class.getSimpleName();
    public MutableLiveData<Long> lastChangeTime = new MutableLiveData<>();
    public final Context context;
    public Set<String> hosts;

    public UrlFilter(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first calls cannot both fill the set. If the read fails, it logs and
     * keeps whatever lines came before the error, and the set is never reloaded.
     */
    public synchronized Set<String> getHosts() {
        if (hosts == null) {
            hosts = new HashSet<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(HOSTS_ASSET)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        // Lower-cased here and in matches, so "Ads.Example.com" and
                        // "ads.example.com" match.
                        hosts.add(line.toLowerCase());
                    }
                }
            } catch (IOException e) {
                Logger.tag(logTag).debug("no host list: " + e);
            }
        }
        return hosts;
    }

    public boolean matches(String url) {
        // A null URL, or one Uri finds no host in, is never blocked.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        Set<String> blocked = getHosts();
        // Each pass drops the leftmost label. For "a.b.example.com" it checks a.b.example.com,
        // then b.example.com, example.com and com, and stops after the label with no dot.
        for (host = host.toLowerCase(); ; host = host.substring(host.indexOf('.') + 1)) {
            if (blocked.contains(host)) {
                return true;
            }
            if (host.indexOf('.') < 0) {
                return false;
            }
        }
    }

    public boolean isBlocked(String url) {
        return matches(url);
    }
}
