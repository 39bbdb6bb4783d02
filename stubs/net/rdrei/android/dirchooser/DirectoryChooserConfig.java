/*
 * Stand-in for the dirchooser library's DirectoryChooserConfig (net.rdrei.android.dirchooser). The served
 * library is built on the old support library and needs an unserved dependency, so this small replacement
 * holds the options the app sets, for the DirectoryChooserActivity stand-in beside it.
 */
package net.rdrei.android.dirchooser;

import android.os.Parcel;
import android.os.Parcelable;

public final class DirectoryChooserConfig implements Parcelable {
    final String newDirectoryName;
    final boolean allowReadOnlyDirectory;
    final boolean allowNewDirectoryNameModification;

    DirectoryChooserConfig(String newDirectoryName, boolean allowReadOnlyDirectory, boolean allowNewDirectoryNameModification) {
        this.newDirectoryName = newDirectoryName;
        this.allowReadOnlyDirectory = allowReadOnlyDirectory;
        this.allowNewDirectoryNameModification = allowNewDirectoryNameModification;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String newDirectoryName = "";
        private boolean allowReadOnlyDirectory;
        private boolean allowNewDirectoryNameModification;

        public Builder newDirectoryName(String name) {
            newDirectoryName = name;
            return this;
        }

        public Builder allowReadOnlyDirectory(boolean allow) {
            allowReadOnlyDirectory = allow;
            return this;
        }

        public Builder allowNewDirectoryNameModification(boolean allow) {
            allowNewDirectoryNameModification = allow;
            return this;
        }

        public DirectoryChooserConfig build() {
            return new DirectoryChooserConfig(newDirectoryName, allowReadOnlyDirectory, allowNewDirectoryNameModification);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(newDirectoryName);
        out.writeInt(allowReadOnlyDirectory ? 1 : 0);
        out.writeInt(allowNewDirectoryNameModification ? 1 : 0);
    }

    public static final Creator<DirectoryChooserConfig> CREATOR = new Creator<DirectoryChooserConfig>() {
        @Override
        public DirectoryChooserConfig createFromParcel(Parcel in) {
            return new DirectoryChooserConfig(in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public DirectoryChooserConfig[] newArray(int size) {
            return new DirectoryChooserConfig[size];
        }
    };
}
