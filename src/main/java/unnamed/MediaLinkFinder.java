/*
 * Collects downloadable media links for the page being browsed and publishes them as LiveData
 * holding one growing, insertion-ordered set. Candidate addresses come in through lookupVideo and
 * checkUrl, and HTML comes in through parseHtml and parseDocument. A candidate with a known file
 * extension and a known content length becomes a link at once; any other candidate goes to
 * fetchUrl, which downloads it and routes the body to parseDailyMotion, parseVimeo or
 * parseDocument according to its address. Every batch found passes through postLinks, which
 * rewrites file names, marks saved links and hands observers a copy of the whole set. checkedUrls,
 * passedUrls and lastDocumentUrl stop repeat work until reset clears them, and checkedUrls is
 * static, so it is shared by all instances.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MediaLinkFinder extends LiveData<LinkedHashSet<MediaLink>> {

    /**
     * Used only as the logging tag for this class's debug messages.
     */
    public String tag = MediaLinkFinder.class.getSimpleName();
    /**
     * fetchUrl makes its first download attempt with this client, sending the app's User-Agent
     * header.
     */
    public OkHttpClient httpClient;
    /**
     * fetchUrl drops any address for which isBlocked returns true, before any network work.
     */
    public UrlFilter urlFilter;
    /**
     * parseDocument posts each iframe address here after adding the scheme. Because the raw src is
     * recorded in checkedUrls first, each iframe src is posted once until reset.
     */
    public SingleLiveEvent<String> iframeUrls = new SingleLiveEvent<>();
    /**
     * Set by setSourcePage. Within this class it is read only in fetchUrl's log messages; the
     * pageUrl parameters passed into the parse methods are separate values.
     */
    public String pageUrl = "";
    /**
     * parseDocument skips a document whose page URL equals this value. fetchUrl passes bodies
     * under their page URL, not the fetched address, so a fetched body is parsed only when that
     * page URL differs from the last one parsed.
     */
    public String lastDocumentUrl = "";
    /**
     * Set from an og:image meta tag and copied into links found later. Meta tags are scanned in
     * document order, so an og:video tag that comes before og:image gets the earlier value. It is
     * cleared by setSourcePage and by reset.
     */
    public String thumbnailUrl = "";
    /**
     * Grows across postLinks calls until reset; postLinks passes a copy of the whole set on, not
     * only the new links.
     */
    public LinkedHashSet<MediaLink> links = new LinkedHashSet<>();
    /**
     * Holds raw iframe srcs and the addresses fetchUrl downloaded successfully. fetchUrl will not
     * request an address that is already here. The list is static, so reset on any instance
     * empties it for all of them.
     */
    public static List<String> checkedUrls = Collections.synchronizedList(new ArrayList<>());
    /**
     * When a link's URL is in this set, postLinks sets that link's saved flag to true. Nothing in
     * this class adds to the set, and reset leaves it untouched.
     */
    public LinkedHashSet<String> savedUrls = new LinkedHashSet<>();
    /**
     * checkUrl does nothing for an address already in this list, whether its earlier attempt
     * succeeded or failed.
     */
    public List<String> passedUrls = Collections.synchronizedList(new ArrayList<>());
    /**
     * fetchUrl skips a URL that starts with one of these entries, whatever path or query follows.
     */
    public ArrayList<String> ignoredHosts;
    /**
     * fetchUrl sends a body to parseDailyMotion when its address contains this prefix or the
     * metadata prefix below.
     */
    public String dailymotionEmbedUrl = "https://www.dailymotion.com/embed/video/";
    public String dailymotionMetadataUrl = "https://www.dailymotion.com/player/metadata/video";
    /**
     * Runs checkUrl, parseVimeo, parseDocument, the fetch and the posting of links as separate
     * tasks. Nothing here fixes their order, so batches can reach postLinks in any order.
     */
    public Executor executor;

    /**
     * Seeds ignoredHosts with five URL prefixes. The list stays public and mutable, so callers can
     * add more before fetchUrl runs.
     */
    public MediaLinkFinder(Executor executor, UrlFilter urlFilter, OkHttpClient client) {
        this.executor = executor;
        this.httpClient = client;
        this.urlFilter = urlFilter;
        ignoredHosts = new ArrayList<>();
        ignoredHosts.add("https://sb.scorecardresearch.com");
        ignoredHosts.add("https://www.google-analytics.com/");
        ignoredHosts.add("https://static1.dmcdn.net/");
        ignoredHosts.add("https://cdnegc.trafficfactory.biz");
        ignoredHosts.add("https://logger-03.vty.dailymotion.com");
    }

    /**
     * Clears the thumbnail so that an og:image from the previous page is not attached to links
     * from the new page. Unlike reset, it keeps the link set and the checked addresses. The title
     * argument is not stored.
     */
    public void setSourcePage(String url, String pageTitle) {
        pageUrl = url;
        thumbnailUrl = "";
    }

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void onInactive() {
        super.onInactive();
    }

    /**
     * Holds the same lock as the addAll in postLinks, so a clear never interleaves with an add.
     * Tasks already handed to the executor are not cancelled, so links they find can be added
     * after the clear. savedUrls and pageUrl are kept.
     */
    public synchronized void reset() {
        lastDocumentUrl = "";
        checkedUrls.clear();
        passedUrls.clear();
        links.clear();
        thumbnailUrl = "";
    }

    /** Publishes the links from any thread. */
    public void publishLinks(LinkedHashSet<MediaLink> links) {
        // postValue hands the set to the main thread. If it is called again before delivery, only
        // the latest set is delivered; since each call carries the full set, no link is lost that
        // way.
        postValue(links);
    }

    /** The page at url gave the HTML of a document; its media links are looked for. */
    public void parseHtml(String url, String title, Document document) {
        parseDocument(url, title, document);
    }

    /** A tab found a candidate address urlStr on the page at url. */
    public void lookupVideo(String url, String urlStr, String title) {
        checkUrl(url, urlStr, title);
    }

    /**
     * Works on the executor. An address whose extension is in getFileExtensions and whose
     * getContentLength is not -1 becomes a single link. An unknown length or another extension
     * sends the address to fetchUrl instead. For a known file such as ".../clip.mp4" with page
     * title "T", the label is "clip" followed by getExtension's result, and the file name is "T_"
     * followed by the sanitized name. postLinks later rewrites that name.
     */
    public void checkUrl(String url, String urlStr, String title) {
        executor.execute(() -> {
            // The address is recorded before any checks run. An address that throws below, for
            // example a malformed URL, is therefore never tried again until reset.
            if (!passedUrls.contains(urlStr)) {
                passedUrls.add(urlStr);
                if (MimeTypes.getFileExtensions().contains(MimeTypes.getExtension(urlStr))) {
                    try {
                        if (MimeTypes.getContentLength(new URL(urlStr)) != -1) {
                            MediaLink mediaLink = new MediaLink();
                            mediaLink.label = FilenameUtils.getBaseName(urlStr) + MimeTypes.getExtension(urlStr);
                            mediaLink.url = urlStr;
                            mediaLink.pageUrl = url;
                            mediaLink.fileName = title + "_" + MimeTypes.sanitizeFileName(FilenameUtils.getName(urlStr));
                            mediaLink.size = MimeTypes.getContentLength(new URL(mediaLink.url));
                            ArrayList<MediaLink> mediaLinks = new ArrayList<>();
                            mediaLinks.add(mediaLink);
                            postLinks(mediaLinks);
                        } else fetchUrl(url, title, urlStr);
                    } catch (Exception ex) {
                        Logger.tag(tag).debug("Exception ex " + ex);
                    }
                } else fetchUrl(url, title, urlStr);
            } else Logger.debug("passThrough: alrary passed");

        });
    }

    /**
     * Runs on the calling thread; fetchUrl calls it from inside its executor task. It cuts JSON
     * fragments out of the raw response by text markers, wraps each fragment in braces and parses
     * it, then turns every video/mp4 entry under "qualities" into a link. The posters and
     * qualities steps each have their own catch, so a bad posters fragment does not stop the
     * qualities step.
     */
    public final void parseDailyMotion(String url, String title, String data) {
        ArrayList<MediaLink> mediaLinks = new ArrayList<>();
        try {
            String posters = "";
            if (data.contains("\"posters\":") && data.contains(",\"owner\"")) {
                // indexOf finds the first occurrence of each marker. If the end marker comes
                // before the start marker, substring throws, and the outer catch ends the whole
                // parse with nothing posted.
                String postersData = "{" + data.substring(data.indexOf("\"posters\":"), data.indexOf(",\"owner\"")) + "}";
                try {
                    JSONObject postersObj = new JSONObject(postersData);
                    if (postersData.contains("posters")) {
                        JSONObject postersJSON = postersObj.getJSONObject("posters");
                        // The thumbnail is the first key found among "60", "120" and "180", in
                        // that order. If none is present, it stays empty.
                        if (postersJSON.has("60")) posters = postersJSON.getString("60");
                        else if (postersJSON.has("120")) posters = postersJSON.getString("120");
                        else if (postersJSON.has("180")) posters = postersJSON.getString("180");
                    }
                } catch (Exception e) {
                    Logger.tag(tag).debug("Exception parseDMNew" + e);
                }
            }
            // without the markers the whole response is wrapped and parsed
            String qualities = data;
            if (data.contains("\"qualities\":") && data.contains(",\"reporting\"")) {
                qualities = data.substring(data.indexOf("\"qualities\":"), data.indexOf(",\"reporting\""));
            }
            qualities = "{" + qualities + "}";
            try {
                JSONObject jsonObject = new JSONObject(qualities);
                if (qualities.contains("qualities")) {
                    JSONObject resultObj = jsonObject.getJSONObject("qualities");
                    Iterator<String> iterator = resultObj.keys();
                    // Counts mp4 entries across all quality keys, in the order keys() gives them,
                    // starting at 1. If "480" holds one mp4 and "720" holds one, their file names
                    // carry _1_ and _2_. Entries of other types do not advance the count.
                    int quality = 1;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONArray array = resultObj.getJSONArray(key);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.getString("type").equals("video/mp4")) {
                                MediaLink mediaLink = new MediaLink();
                                String videoTitle = FilenameUtils.getBaseName(object.getString("url"));
                                String format = MimeTypes.getExtension(object.getString("url"));
                                mediaLink.label = key;
                                mediaLink.url = object.getString("url");
                                mediaLink.thumbnail = posters;
                                mediaLink.pageUrl = url;
                                // For title "Clip" and an address ending "/v.mp4" with counter 1,
                                // this gives "Clip_v_1_" followed by the sanitized "v" plus
                                // extension. The base name therefore appears twice.
                                mediaLink.fileName = title
                                        + "_"
                                        + FilenameUtils.getBaseName(object.getString("url"))
                                        + "_"
                                        + quality
                                        + "_"
                                        + MimeTypes.sanitizeFileName(videoTitle + format);
                                mediaLink.size = MimeTypes.getContentLength(new URL(mediaLink.url));
                                mediaLinks.add(mediaLink);
                                quality++;
                            }
                        }
                    }
                } else Logger.tag(tag).debug("has no qualities");
            } catch (Exception e) {
                Logger.tag(tag).debug("Exception parseDMNew" + e);
            }
        } catch (Exception e) {
            Logger.tag(tag).debug("getDailyMotionNew: " + e);
        }
        if (mediaLinks.size() > 0) postLinks(mediaLinks);
        else Logger.tag(tag).debug("getDailyMotionNew: items size 0");
    }

    /**
     * Works on the executor and parses the whole body as one JSON object. The thumbnail is taken
     * from video.thumbs "640", and links come from each request.files.progressive entry, each
     * labelled with its quality. A body that is not JSON, or an entry missing "quality" or "url",
     * ends the loop, but links collected before that point are still posted. For an address ending
     * "/x.mp4", title "T" and quality "720p", the file name starts "x_T_720p" and then has the
     * sanitized "x.mp4".
     */
    public final void parseVimeo(String url, String title, String data) {
        executor.execute(() -> {
            ArrayList<MediaLink> mediaLinks = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String posters = "";
                JSONObject postersObj;
                if (jsonObject.has("video")) {
                    JSONObject videoObj = jsonObject.getJSONObject("video");
                    if (videoObj.has("thumbs")) {
                        postersObj = videoObj.getJSONObject("thumbs");
                        if (postersObj.has("640")) posters = postersObj.getString("640");
                    }
                }
                if (jsonObject.has("request")) {
                    Logger.tag(tag).debug("getVimeo: has request");
                    JSONObject requestObj = jsonObject.getJSONObject("request");
                    if (requestObj.has("files")) {
                        Logger.tag(tag).debug("getVimeo: has Files");
                        JSONObject filesObj = requestObj.getJSONObject("files");
                        if (filesObj.has("progressive")) {
                            Logger.tag(tag).debug("getVimeo: has progressive");
                            JSONArray progressiveArray = filesObj.getJSONArray("progressive");
                            for (int i = 0; i < progressiveArray.length(); i++) {
                                JSONObject object = progressiveArray.getJSONObject(i);
                                MediaLink mediaLink = new MediaLink();
                                mediaLink.label = object.getString("quality");
                                mediaLink.url = object.getString("url");
                                mediaLink.pageUrl = url;
                                String f1name = object.getString("url");
                                mediaLink.fileName = FilenameUtils.getBaseName(object.getString("url"))
                                        + "_"
                                        + title + "_"
                                        + object.getString("quality")
                                        + MimeTypes.sanitizeFileName(FilenameUtils.getName(f1name));
                                mediaLink.thumbnail = posters;
                                mediaLink.size = MimeTypes.getContentLength(new URL(mediaLink.url));
                                mediaLinks.add(mediaLink);
                            }
                        } else {
                            Logger.tag(tag).debug("getVimeo: has no progressive json");
                        }

                    } else Logger.tag(tag).debug("getVimeo: has no files json");
                } else Logger.tag(tag).debug("getVimeo: has no result json");

            } catch (Exception e) {
                Logger.tag(tag).debug(" getVimeo: Exception parseVim" + e);
            }
            Logger.tag(tag).debug("getVimeo: return " + mediaLinks.size());
            if (mediaLinks.size() > 0) postLinks(mediaLinks);


        });
    }

    /**
     * Works on the executor and examines the document in five passes: iframes, which are posted to
     * iframeUrls rather than turned into links; meta tags for og:video and og:image; video
     * elements, through their source children and their own src; and two sweeps over elements that
     * carry src. Links from all passes are posted together once at the end. An exception in any
     * pass, such as new URL failing on a relative source src, abandons the whole document. Because
     * lastDocumentUrl was already set, the same page is not tried again.
     */
    public void parseDocument(String url, String title, Document document) {
        executor.execute(() -> {
            if (!lastDocumentUrl.equals(url)) {
                // This is set before parsing starts, so a second call for the same page is skipped
                // even if the first call fails.
                lastDocumentUrl = url;
                ArrayList<MediaLink> mediaLinks = new ArrayList<>();

                try {
                    Elements iframeEl = document.select("iframe");
                    for (Element element : iframeEl) {
                        Logger.tag(tag).debug("parseDocument: iframe found ");
                        String src = element.attr("src");
                        if (src != null && !src.isEmpty()) {
                            // an already checked iframe is skipped, and parsing goes on
                            if (checkedUrls.contains(src)) {
                                continue;
                            }
                            checkedUrls.add(src);
                            String url2;
                            // For an iframe src beginning with "//", the slashes are dropped. The
                            // page's domain is put in front only when getDomain finds no domain in
                            // what remains.
                            if (src.startsWith("//")) {
                                if (MimeTypes.getDomain(src.replace("//", "")) != null)
                                    url2 = src.replace("//", "");
                                else {
                                    String domain = MimeTypes.getDomain(url);
                                    url2 = domain + src.replace("//", "");
                                }
                            } else url2 = src;


                            if (url.contains("http://") && !url2.startsWith("http")) {
                                url2 = "http://" + url2.replace("//", "");
                            }
                            if (url.contains("https://") && !url2.startsWith("http")) {
                                url2 = "https://" + url2.replace("//", "");
                            }
                            // Turns a triple slash into a double one. This arises when a scheme is
                            // put in front of an address that began with a slash.
                            url2 = url2.replace("///", "//");
                            Logger.tag(tag).debug("parseDocument: iframe src posted");
                            iframeUrls.post(url2);
                        }
                    }
                    Elements metaData = document.getElementsByTag("meta");
                    for (Element element : metaData) {
                        String videoUrl = element.attr("content");
                        String type = element.attr("property");
                        if (type.equals("og:video")) {
                            String extension = MimeTypes.getExtension(videoUrl);
                            // Only og:video content with a non-empty extension that is in the
                            // video-extension list becomes a link. Other og:video values are
                            // ignored.
                            if (!extension.isEmpty() && MimeTypes.getVideoExtensions().contains(extension)) {
                                MediaLink mediaLink = new MediaLink();
                                mediaLink.label = FilenameUtils.getBaseName(videoUrl) + MimeTypes.getExtension(videoUrl);
                                mediaLink.url = videoUrl;
                                mediaLink.thumbnail = thumbnailUrl;
                                mediaLink.pageUrl = url;
                                // Dots are removed only from the title-and-name part. The
                                // extension is appended afterwards, so its dot survives.
                                mediaLink.fileName = (title + "_" + MimeTypes.sanitizeFileName(FilenameUtils.getBaseName(videoUrl))).replaceAll("\\.", "") + MimeTypes.getExtension(videoUrl);
                                mediaLink.size = MimeTypes.getContentLength(new URL(videoUrl));
                                mediaLinks.add(mediaLink);
                            }
                        }
                        if (type.equals("og:image")) {
                            Logger.tag(tag).debug("parseDocument: og:image found");
                            thumbnailUrl = videoUrl;
                        }
                    }
                    Elements videoEl = document.getElementsByTag("video");
                    Logger.tag(tag).debug("parseTheString: video tag  " + videoEl.size());
                    for (Element el : videoEl) {
                        Elements sourceEl = el.getElementsByTag("source");
                        for (Element element : sourceEl) {
                            Logger.tag(tag).debug("parseTheString: video tag  source " + element.attr("src"));
                            String src = element.attr("src");
                            // Source srcs are used as written, without resolving them against the
                            // page. "blob:" addresses are skipped because they exist only inside
                            // the page.
                            if (src != null && !src.isEmpty() && !src.startsWith("blob:")) {
                                MediaLink mediaLink = new MediaLink();
                                mediaLink.label = FilenameUtils.getBaseName(src) + MimeTypes.getExtension(src);
                                mediaLink.url = src;
                                mediaLink.thumbnail = thumbnailUrl;
                                mediaLink.pageUrl = url;
                                mediaLink.fileName = (title + "_" + MimeTypes.sanitizeFileName(FilenameUtils.getBaseName(src))).replaceAll("\\.", "") + MimeTypes.getExtension(src);
                                mediaLink.size = MimeTypes.getContentLength(new URL(src));
                                mediaLinks.add(mediaLink);
                            }
                        }
                        // Unlike source children, the video element's own src is resolved: a
                        // leading "/" gets the page's domain. A scheme is added only when the
                        // result does not already start with "http", so this works whether
                        // getDomain returns a bare host or one with a scheme.
                        if (el.hasAttr("src")) {
                            String src = el.attr("src");
                            if (src != null && !src.isEmpty()) {
                                Logger.tag(tag).debug("parseTheString: video tab  src attr " + src);
                                if (src.startsWith("/")) {
                                    String domain = MimeTypes.getDomain(url);
                                    src = domain + src;
                                }
                                if (url.contains("http://") && !src.startsWith("http")) {
                                    src = "http://" + src;
                                }
                                if (url.contains("https://") && !src.startsWith("http")) {
                                    src = "https://" + src;
                                }
                                if (!src.startsWith("blob:")) {
                                    MediaLink mediaLink = new MediaLink();
                                    mediaLink.label = FilenameUtils.getBaseName(src) + MimeTypes.getExtension(src);
                                    mediaLink.url = src;
                                    mediaLink.thumbnail = thumbnailUrl;
                                    mediaLink.pageUrl = url;
                                    // This file name leaves out the page title, unlike the other
                                    // passes.
                                    mediaLink.fileName = MimeTypes.sanitizeFileName(FilenameUtils.getBaseName(src)).replaceAll("\\.", "") + MimeTypes.getExtension(src);
                                    mediaLink.size = MimeTypes.getContentLength(new URL(src));
                                    mediaLinks.add(mediaLink);
                                }
                            }

                        }
                    }
                    // Both loops below apply the same test to elements that have a src attribute,
                    // whether matched by the "[src]" selector or by getElementsByAttribute.
                    Elements srcEl = document.select("[src]");
                    Elements attrs = document.getElementsByAttribute("src");
                    for (Element element : attrs) {
                        if (!element.tagName().equals("img")) {
                            // "abs:src" resolves the attribute against the document's base URI.
                            // jsoup gives an empty string when it cannot do this, as with a
                            // relative src in a body parsed without a base URI.
                            String src = element.attr("abs:src");
                            if (MimeTypes.getFileExtensions().contains(MimeTypes.getExtension(src)) && !src.startsWith("blob:")) {
                                MediaLink mediaLink = new MediaLink();
                                mediaLink.label = FilenameUtils.getBaseName(src) + MimeTypes.getExtension(src);
                                mediaLink.url = src;
                                mediaLink.thumbnail = thumbnailUrl;
                                mediaLink.pageUrl = url;
                                mediaLink.fileName = (title + "_" + MimeTypes.sanitizeFileName(FilenameUtils.getBaseName(src))).replaceAll("\\.", "") + MimeTypes.getExtension(src);
                                mediaLink.size = MimeTypes.getContentLength(new URL(src));
                                mediaLinks.add(mediaLink);
                            }
                        }
                    }
                    for (Element element : srcEl) {
                        if (!element.tagName().equals("img")) {
                            String src = element.attr("abs:src");
                            if (MimeTypes.getFileExtensions().contains(MimeTypes.getExtension(src)) && !src.startsWith("blob:")) {
                                MediaLink mediaLink = new MediaLink();
                                mediaLink.label = FilenameUtils.getBaseName(src) + MimeTypes.getExtension(src);
                                mediaLink.url = src;
                                mediaLink.thumbnail = thumbnailUrl;
                                mediaLink.pageUrl = url;
                                mediaLink.fileName = (title + "_" + MimeTypes.sanitizeFileName(FilenameUtils.getBaseName(src))).replaceAll("\\.", "") + MimeTypes.getExtension(src);
                                mediaLink.size = MimeTypes.getContentLength(new URL(src));
                                mediaLinks.add(mediaLink);
                            }
                        }


                    }
                    if (mediaLinks.size() > 0) {
                        postLinks(mediaLinks);
                    }
                } catch (Exception e) {
                    Logger.tag(tag).debug("exception " + e);
                }
            }
        });

    }


    /**
     * synchronized guards handing off the task; the loop runs later on the executor, and addAll
     * and the hand-over of a copy hold the same lock, as reset does.
     */
    public final synchronized void postLinks(ArrayList<MediaLink> arrayList) {
        // Runs on the executor. Each link's file name is rebuilt as its sanitized base name, with
        // dots turned into underscores, then "__", then an extension. The extension comes from the
        // file name, then from the URL, and otherwise defaults to ".mp4". For example, a base name
        // "a.b" becomes "a_b__" followed by the extension. The MediaLink objects are changed here
        // outside the lock, so the caller should not keep using the list it passed in.
        executor.execute(() -> {
            // An empty list skips the loop but still reaches the publish step below, which sends
            // out an unchanged copy.
            if (arrayList.size() > 0) for (MediaLink mediaLink : arrayList) {
                String name = FilenameUtils.getBaseName(mediaLink.fileName);
                String ext = MimeTypes.getExtension(mediaLink.fileName);
                if (ext == null || ext.equals(".")) ext = MimeTypes.getExtension(mediaLink.url);
                if (ext == null || ext.equals(".")) ext = ".mp4";
                mediaLink.fileName = (MimeTypes.sanitizeFileName(name)).replaceAll("\\.", "_") + "__" + ext;
                Logger.tag(tag).debug("sendLinks: " + mediaLink);
                // A link is only ever marked saved here, never unmarked.
                if (savedUrls.contains(mediaLink.url)) mediaLink.saved = true;
            }
            synchronized (this) {
                // Duplicates are dropped according to MediaLink's equals and hashCode. The set
                // keeps the order in which links were first added.
                links.addAll(arrayList);
                // Observers get a copy, so later additions never change a set they already hold.
                publishLinks(new LinkedHashSet<>(links));
            }
        });

    }

    public void fetchUrl(String pageUrl, String title, String url) {
        if (url.contains("youtube.com")) return;
        for (String host : ignoredHosts) if (url.startsWith(host)) {
            Logger.tag(tag).debug("checkedUrls contains  " + url);
            return;
        }
        if (urlFilter.isBlocked(url)) return;
        if (checkedUrls.contains(url)) {
            Logger.tag(tag).debug("checkedUrls contains  " + url);
            return;
        }
        if (MimeTypes.isNetworkAvailable(DownloadApp.appContext) && !url.startsWith("file:///")) {
            Logger.tag(tag).debug("fetchUrl: " + url);
            executor.execute(() -> {
                try {
                    Request request = new Request.Builder()
                            .header("User-Agent", OptionLabels.USER_AGENT)
                            .url(url)
                            .build();
                    Response response = httpClient.newCall(request).execute();
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // body.string() reads the response and closes it. Only the unsuccessful
                        // branch needs the explicit close.
                        checkedUrls.add(url);
                        String data = body.string();
                        // This check stands apart from the Vimeo check below. A Dailymotion body
                        // therefore also falls into that check's else branch and is parsed as
                        // HTML.
                        if (url.contains(dailymotionEmbedUrl) || url.contains(dailymotionMetadataUrl)) {
                            Logger.tag(tag).debug("Sending data from DM ");
                            parseDailyMotion(pageUrl, title, data);
                        }
                        if (url.contains("https://player.vimeo.com/video/")) {
                            Logger.tag(tag).debug("Sending data from Vimeo " + this.pageUrl);
                            parseVimeo(pageUrl, title, data);
                        } else {
                            Logger.tag(tag).debug("fetchUrl: data contains iframe " + data.contains("<iframe"));
                            parseDocument(pageUrl, title, Jsoup.parse(data));
                        }
                    } else response.close();

                } catch (Exception ex) {
                    Logger.tag(tag).debug("fetchUrl: exception " + ex);
                    Logger.tag(tag).debug("fetchUrl: exception " + ex);
                    try {
                        String data = Jsoup.connect(url)
                                .followRedirects(true)
                                .ignoreContentType(true)
                                .ignoreHttpErrors(true)
                                .execute().body();
                        if (url.contains(dailymotionEmbedUrl) || url.contains(dailymotionMetadataUrl)) {
                            Logger.tag(tag).debug("Sending data from DM ");
                            parseDailyMotion(pageUrl, title, data);
                        }
                        if (url.contains("https://player.vimeo.com/video/")) {
                            Logger.tag(tag).debug("Sending data from Vimeo " + this.pageUrl);
                            parseVimeo(pageUrl, title, data);
                        } else {
                            Logger.tag(tag).debug("fetchUrl: data contains iframe " + data.contains("<iframe"));
                            parseDocument(pageUrl, title, Jsoup.parse(data));
                        }
                    } catch (IOException e) {
                        Logger.tag(tag).debug("fetchUrl: Jsoup " + e);
                    }


                }
            });
        }
    }
}
