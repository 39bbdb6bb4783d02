/*
 * Holds one download record: url, title, category, status, and creation and modification times,
 * with all six fields marked @Expose for Gson. Sorting orders entries by title, ignoring case.
 * Equality and hashCode compare createdTime, modifiedTime, status, url and title, and leave
 * category out. So compareTo returning 0 does not mean equals returns true.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class DownloadEntry implements Comparable {
    @Expose
    public int category;
    @Expose
    public long createdTime;
    @Expose
    public long modifiedTime;
    @Expose
    public int status;
    @Expose
    public String title;
    @Expose
    public String url;

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        String str = this.title;
        // The cast throws ClassCastException when the other object is not a DownloadEntry.
        String other = ((DownloadEntry) obj).title;
        // When either title is null, the two entries compare equal.
        return str != null && other != null ? str.toLowerCase().compareTo(other.toLowerCase()) : 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class comparison means a subclass instance never equals a DownloadEntry.
        if (obj == null || DownloadEntry.class != obj.getClass()) {
            return false;
        }
        DownloadEntry downloadEntry = (DownloadEntry) obj;
        if (this.createdTime == downloadEntry.createdTime && this.modifiedTime == downloadEntry.modifiedTime && this.status == downloadEntry.status) {
            String str = this.url;
            // A null url matches only another null url; a null and a non-null url make the entries
            // unequal.
            if (str == null ? downloadEntry.url != null : !str.equals(downloadEntry.url)) {
                return false;
            }
            String str2 = this.title;
            if (str2 != null) {
                return str2.equals(downloadEntry.title);
            }
            if (downloadEntry.title != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long j = this.createdTime;
        String str = this.url;
        // Each long is folded to an int by XORing its high and low halves; for example,
        // createdTime 2^32+1 folds to 0. The parts are then combined with the multiplier 31.
        int i2 = ((((int) (j ^ (j >>> 32))) * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.title;
        int hashCode = (i2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        long j2 = this.modifiedTime;
        return ((hashCode + ((int) (j2 ^ (j2 >>> 32)))) * 31) + this.status;
    }

    /**
     * The two timestamps come from separate currentTimeMillis calls, so they can differ by a
     * millisecond. category is assigned twice, and the argument value is the one kept.
     */
    public DownloadEntry(String url, String title, int category, int status) {
        this.category = 0;
        this.createdTime = System.currentTimeMillis();
        this.url = url;
        this.title = title;
        this.category = category;
        this.modifiedTime = System.currentTimeMillis();
        this.status = status;
    }

    /**
     * Leaves both times and the status at 0, and url and title null.
     */
    public DownloadEntry() {
        this.category = 0;
    }
}
