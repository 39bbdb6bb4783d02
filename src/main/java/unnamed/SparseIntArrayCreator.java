/*
 * Parcelable creator that rebuilds a ParcelableSparseIntArray from a parcel holding a size, then a
 * key array, then a value array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseIntArray;

public final class SparseIntArrayCreator implements Parcelable.Creator<ParcelableSparseIntArray> {
  @Override
  public ParcelableSparseIntArray createFromParcel(Parcel in) {
    int size = in.readInt();
    ParcelableSparseIntArray sparseIntArray = new ParcelableSparseIntArray(size);
    int[] keys = new int[size];
    int[] values = new int[size];
    // readIntArray requires the stored length to equal size, and keys must be read before values
    // to match the order in the parcel.
    in.readIntArray(keys);
    in.readIntArray(values);
    for (int i = 0; i < size; i++) {
      // Keys [4, 9] and values [1, 7] give 4→1 and 9→7, and a repeated key keeps its last value.
      sparseIntArray.put(keys[i], values[i]);
    }
    return sparseIntArray;
  }

  @Override
  public ParcelableSparseIntArray[] newArray(int size) {
    return new ParcelableSparseIntArray[size];
  }
}
