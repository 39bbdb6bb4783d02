/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel by reading tagged fields until the object's
 * end offset. Field 1 is read as the version, 2 as the label and 3 as the type, and any other id
 * is skipped. A field missing from the parcel keeps its default of 0, null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      String label = null;

      int type;
      int slot;
      // slot first holds the field id, then the value kept for version
      for(type = 0; parcel.dataPosition() < end; version = slot) {
         int header = SafeParcelReader.readHeader(parcel);
         slot = SafeParcelReader.getFieldId(header);
         if (slot != 1) {
            if (slot != 2) {
               if (slot != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  type = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               label = SafeParcelReader.createString(parcel, header);
            }

            // Restoring slot from version lets the loop's update step leave version unchanged for
            // every field other than 1.
            slot = version;
         } else {
            slot = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the object's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new FavaDiagnosticsEntity(version, label, type);
   }

   @Override
   public final Object[] newArray(int size) {
      // Parcelable.Creator requires this to create typed arrays.
      return new FavaDiagnosticsEntity[size];
   }
}
