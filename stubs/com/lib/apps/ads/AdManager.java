/*
 * Stand-in for the house-ads library's client (com.lib.apps.ads, no known artifact). The real one
 * fetches the maker's own ads from its server; this stand-in has no server and so never has an ad
 * to show.
 */
package com.lib.apps.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdManager {
    /** Would fetch the ads from the server; there is none, so the list stays empty. */
    public void sync(Context context) {
    }

    /** The next ad to show, or null when there is none. */
    public AdItem getAd(Context context) {
        return null;
    }

    /** Opens the ad's link. */
    public void open(Context context, AdItem ad) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
