/*
 * Parcelable.Creator that rebuilds an ImageItem through its Parcel constructor. That constructor
 * must read fields in the order ImageItem writes them. newArray only sizes an array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.downloader.allvideodownloader.vault.activity.SelectMultipleImagesActivity;

public class ImageItemCreator implements Parcelable.Creator<SelectMultipleImagesActivity.ImageItem> {

    @Override
    public SelectMultipleImagesActivity.ImageItem createFromParcel(Parcel in) {
        return new SelectMultipleImagesActivity.ImageItem(in);
    }

    @Override
    public SelectMultipleImagesActivity.ImageItem[] newArray(int size) {
        return new SelectMultipleImagesActivity.ImageItem[size];
    }
}
