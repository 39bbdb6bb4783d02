/*
 * Describes one item to send, either a file by its path or a contact by name and number, and
 * carries it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the fields in the same order, and the type enum travels as its ordinal. Equality
 * depends on the type: contacts compare by number and all other items by path. The class also acts
 * as a Comparator that orders items by name.
 */
package com.video.downloader.allvideodownloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.downloader.allvideodownloader.AppConfig;

import java.util.ArrayList;
import java.util.Comparator;

import unnamed.SendItemCreator;

public class SendItem implements Comparator<SendItem>, Parcelable {

    public long dataSize;
    public String date;

    public int id;

    public String name;
    public String extra;

    public String path;
    public String image;
    public ArrayList<String> images;

    public String contactName;
    public String contactNumber;

    /**
     * Selects the field that equals compares; a null type takes the path branch.
     */
    public AppConfig.FileType type;




    public SendItem() {
    }

    public void setType(AppConfig.FileType type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compare(SendItem first, SendItem second) {
        // first must have a non-null name; the order is case-sensitive, by char value.
        return first.getName().compareTo(second.getName());

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (obj.getClass() != SendItem.class))
            return false;

        SendItem other = ((SendItem) obj);
        // Contacts match by number alone and other items by path alone, and that field must be
        // non-null on this instance.
        if (type == AppConfig.FileType.CONTACT) {
            return (contactNumber.equals(other.contactNumber));
        } else {
            return (path.equals(other.path));
        }


    }

    @Override
    public int hashCode() {
        // Mixes every field except type and extra with the usual 31 multiplier; the long size is
        // folded into an int by XOR-ing its two halves.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (int) (dataSize ^ (dataSize >>> 32));
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
        result = 31 * result + (contactNumber != null ? contactNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SendItem{" +
                "name='" + name + '\'' +
                ", data=" + dataSize +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", image='" + image + '\'' +
                ", id=" + id +
                ", images=" + images +
                ", contactName='" + contactName + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", type=" + type +

                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.dataSize);
        dest.writeString(this.date);
        dest.writeString(this.path);
        dest.writeString(this.image);
        dest.writeInt(this.id);
        dest.writeStringList(this.images);
        dest.writeString(this.contactName);
        dest.writeString(this.contactNumber);
        // Writes -1 for a null type, since ordinals start at 0; the constructor maps -1 back to
        // null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.extra);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later field.
     */
    public SendItem(Parcel in) {
        this.name = in.readString();
        this.dataSize = in.readLong();
        this.date = in.readString();
        this.path = in.readString();
        this.image = in.readString();
        this.id = in.readInt();
        this.images = in.createStringArrayList();
        this.contactName = in.readString();
        this.contactNumber = in.readString();
        int tmpType = in.readInt();
        // The ordinal indexes the enum's current constants, so both sides must share the same
        // AppConfig.FileType order.
        this.type = tmpType == -1 ? null : AppConfig.FileType.values()[tmpType];
        this.extra = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds SendItem objects from a Parcel.
     */
    public static final Creator<SendItem> CREATOR = new SendItemCreator();



    public void setName(String name) {
        this.name = name;
    }
}
