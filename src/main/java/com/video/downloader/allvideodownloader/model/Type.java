/*
 * Has the same fields as FileType, but here equality compares duration, date, type and parent, and
 * hashing mixes those same four; id and files take no part. Sorting goes by duration.
 */
package com.video.downloader.allvideodownloader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Type implements  Comparable<Type>, Serializable {


    public int id;
    public ArrayList<String> files = new ArrayList<String>();
    public String date;
    public String parent;
    public String type;
    public Long duration;

    public Type() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || o.getClass() != Type.class)
            return false;

        Type other = (Type) o;

        // Each check counts two nulls as equal and a single null as a mismatch.
        if (duration == null ? other.duration != null : !duration.equals(other.duration))
            return false;
        if ((date != null ? !date.equals(other.date) : other.date != null))
            return false;
        if ((type != null ? !type.equals(other.type) : other.type != null))
            return false;
        return !(parent != null ? !parent.equals(other.parent) : other.parent != null);

    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // Unboxes duration, so it must be non-null here; the XOR folds the 64-bit value into 32
        // bits.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "Type{" +
                "date='" + date + '\'' +
                ", duration=" + duration +
                ", parent='" + parent + '\'' +
                ", type='" + type + '\'' +
                '}';
    }


    @Override
    public int compareTo(Type another) {
        // Ascending by duration; both values must be non-null.
        return duration.compareTo(another.duration);
    }
}
