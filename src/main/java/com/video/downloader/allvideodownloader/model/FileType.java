/*
 * Groups a list of file paths with a date, parent, type label and duration. Equality and hashing
 * go by date alone, while sorting goes by duration.
 */
package com.video.downloader.allvideodownloader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileType implements Comparable<FileType>, Serializable {

    public int id;
    public String date;
    public  ArrayList<String> files = new ArrayList<String>();
    public String parent;
    public Long duration;
    public String type;

    public FileType() {

    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if ((obj == null) || (obj.getClass() != FileType.class))
            return false;

        FileType other = ((FileType) obj);
        // Two instances with equal dates, or with both dates null, are equal whatever their files
        // or duration; hashCode also uses only date, so the two stay consistent.
        return (
                (date != null ? date.equals(other.date) : other.date == null));

    }

    @Override
    public int hashCode() {
        return (date != null ? date.hashCode() : 0);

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
    public int compareTo(FileType another) {
        // Both durations must be non-null; shorter durations sort first.
        return duration.compareTo(another.duration);
    }
}
