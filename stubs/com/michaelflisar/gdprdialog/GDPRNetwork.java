/*
 * Stand-in for the gdprdialog library's GDPRNetwork (com.michaelflisar.gdprdialog, not served):
 * a service that receives the user's data, named in the consent dialog with its privacy policy.
 */
package com.michaelflisar.gdprdialog;

import android.os.Parcel;
import android.os.Parcelable;

public class GDPRNetwork implements Parcelable {
    private final String name;
    private final String link;

    public GDPRNetwork(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public GDPRNetwork(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
