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
      int end = SafeParcelReader.b(parcel);
      // If field 1 never appears, the result is built from LocationResult.a.
      List locations = LocationResult.a;

      // Only field id 1 is read, as a Location list. A repeated field 1 replaces the earlier list.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.a(parcel);
         if (SafeParcelReader.a(header) != 1) {
            SafeParcelReader.F(parcel, header);
         } else {
            locations = SafeParcelReader.c(parcel, header, Location.CREATOR);
         }
      }

      SafeParcelReader.r(parcel, end);
      return new LocationResult(locations);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationResult[size];
   }
}
