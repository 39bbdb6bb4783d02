/*
 * Rebuilds GDPRNetwork objects from a Parcel and creates arrays of them, as Android's Parcelable
 * unmarshalling requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.michaelflisar.gdprdialog.GDPRNetwork;

public final class GDPRNetworkCreator implements Parcelable.Creator {
    @Override
    public GDPRNetwork createFromParcel(Parcel parcel) {
        return new GDPRNetwork(parcel);
    }

    @Override
    public GDPRNetwork[] newArray(int size) {
        return new GDPRNetwork[size];
    }
}
