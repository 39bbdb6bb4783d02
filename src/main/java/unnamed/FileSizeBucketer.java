/*
 * Picks how many connections to download a file with from its total size, from 1 for the smallest
 * files up to 5 for the largest.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class FileSizeBucketer implements FileDownloadHelper.ConnectionCountAdapter {
   // Buckets: below 1 MB, 5 MB, 50 MB, 100 MB, and larger
   @Override
   public int determineConnectionCount(int id, String url, String path, long totalBytes) {
      if (totalBytes < 1048576L) {
         return 1;
      } else if (totalBytes < 5242880L) {
         return 2;
      } else if (totalBytes < 52428800L) {
         return 3;
      } else {
         // Example: 60 MB is 62914560 bytes, which is below 104857600, so it gets 4.
         return totalBytes < 104857600L ? 4 : 5;
      }
   }
}
