/*
 * Stand-in for the house-ads library's ad item (com.lib.apps.ads, no known artifact): what one
 * house ad shows and where it leads.
 */
package com.lib.apps.ads;

public class AdItem {
    public Text title = new Text();
    public Text description = new Text();
    /** URL of the ad's image. */
    public String image;
    /** Where a click leads. */
    public String link;

    public static class Text {
        public String value;
    }
}
