package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * Rebuilds headers through FileDownloadHeader's own creator, which calls its Parcel constructor.
 * newArray returns an array of nulls.
 */
public final class FileDownloadHeaderCreator implements Parcelable.Creator<FileDownloadHeader> {
    @Override
    public FileDownloadHeader createFromParcel(Parcel in) {
        return FileDownloadHeader.CREATOR.createFromParcel(in);
    }

    @Override
    public FileDownloadHeader[] newArray(int size) {
        return new FileDownloadHeader[size];
    }
}
