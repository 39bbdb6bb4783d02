/*
 * Record exposed to Gson, holding a title, size, timestamp and status. It orders by title ignoring
 * case and compares all four fields for equality.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class TitledRecord implements Comparable {
   @Expose
   public long sizeBytes;
   @Expose
   public String title;
   @Expose
   public long timeStamp;
   @Expose
   public int status;

   @Override
   public int compareTo(Object other) {
      TitledRecord record = (TitledRecord)other;
      // A null title on this side compares equal to anything. A null title on the other side while
      // this title is non-null throws NullPointerException.
      return this.title != null ? this.title.toLowerCase().compareTo(record.title.toLowerCase()) : 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         // The classes must match exactly, so a subclass instance never equals this class.
         if (TitledRecord.class == otherClass) {
            TitledRecord record = (TitledRecord)other;
            if (this.sizeBytes != record.sizeBytes) {
               return false;
            }

            if (this.timeStamp != record.timeStamp) {
               return false;
            }

            if (this.status != record.status) {
               return false;
            }

            String title = this.title;
            if (title != null) {
               result = title.equals(record.title);
            } else if (record.title != null) {
               result = false;
            }

            return result;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      long value = this.sizeBytes;
      // Folds the 64-bit size into an int by XORing its high and low halves, the same way
      // Long.hashCode does.
      int sizeHash = (int)(value ^ value >>> 32);
      String title = this.title;
      int titleHash;
      if (title != null) {
         titleHash = title.hashCode();
      } else {
         titleHash = 0;
      }

      value = this.timeStamp;
      // Chains the fields with multiplication by 31, so equal records, which match on all four
      // fields, always get equal hashes.
      return ((sizeHash * 31 + titleHash) * 31 + (int)(value ^ value >>> 32)) * 31 + this.status;
   }
}
