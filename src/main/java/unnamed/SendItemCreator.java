/*
 * Parcelable creator that rebuilds a SendItem through its Parcel constructor and makes SendItem
 * arrays of the requested length, filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.downloader.allvideodownloader.model.SendItem;

public class SendItemCreator implements Parcelable.Creator<SendItem> {
    @Override
    public SendItem createFromParcel(Parcel source) {
        return new SendItem(source);
    }

    @Override
    public SendItem[] newArray(int size) {
        return new SendItem[size];
    }
}
