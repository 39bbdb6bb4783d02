/*
 * Rebuilds a LocationResult from a safe-parcel. It reads field 1 as a typed list of Location
 * objects and skips every other field until the object's end offset.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // If field 1 never appears, LocationResult.create uses its empty default list.
      List locations = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         if (SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            // If field 1 appears more than once, the last list read wins.
            locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
         }
      }

      // Fails if parsing did not end exactly at the object's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return LocationResult.create(locations);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationResult[size];
   }
}
