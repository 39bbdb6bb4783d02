package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Live search suggestions for the address bar. Run on its own thread, it deletes the cached
 * suggestion files older than a day. getLiveSuggestions fetches the suggestions for a text from
 * the suggestion URL in the settings, which answers ["text", ["suggestion", ...]], and keeps the
 * answer in a ".suggest" file of the cache directory.
 */
public class SuggestionLoader implements Runnable {
    public final AutoCompleteAdapter adapter;
    public final Context context;

    public SuggestionLoader(AutoCompleteAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void run() {
        adapter.clearOldCache(context);
    }

    public LiveData<List<DownloadEntry>> getLiveSuggestions(String query) {
        MutableLiveData<List<DownloadEntry>> result = new MutableLiveData<>();
        new Thread(() -> result.postValue(load(query))).start();
        return result;
    }

    public List<DownloadEntry> load(String query) {
        List<DownloadEntry> suggestions = new ArrayList<>();
        File cache = new File(context.getCacheDir(), Integer.toHexString(query.hashCode()) + ".suggest");
        try {
            if (!cache.exists()) {
                String url = PreferenceStore.getInstance().getSuggestionUrl() + URLEncoder.encode(query, "UTF-8");
                try (InputStream in = new URL(url).openStream()) {
                    FileUtils.writeByteArrayToFile(cache, IOUtils.toByteArray(in));
                }
            }
            JSONArray words = new JSONArray(FileUtils.readFileToString(cache, StandardCharsets.UTF_8)).getJSONArray(1);
            for (int i = 0; i < words.length(); i++) {
                suggestions.add(new DownloadEntry(words.getString(i), words.getString(i), 2131231001, 0));
            }
        } catch (IOException | JSONException e) {
            Logger.tag("SuggestionLoader").debug("no suggestions: " + e);
        }
        return suggestions;
    }
}
