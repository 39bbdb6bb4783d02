/*
 * Chooses between the local and the remote copy of a dynamically loaded module by comparing their
 * versions. It returns selection 1 when the remote copy is at least as new, -1 when the local one
 * is newer, and 0 when neither exists.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoaderSelector implements DynamiteModule.VersionPolicy {
   @Override
   public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
      DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
      result.localVersion = versions.getLocalVersion(context, moduleId);
      int localVersion = result.localVersion;
      // The remote lookup's flag is true only when no local copy was found, that is, when the
      // local version is 0.
      if (localVersion != 0) {
         result.remoteVersion = versions.getRemoteVersion(context, moduleId, false);
      } else {
         result.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
      }

      localVersion = result.localVersion;
      if (localVersion != 0 || result.remoteVersion != 0) {
         int remoteVersion = result.remoteVersion;
         // Ties go to the remote copy: local 3 and remote 3 give 1, local 5 and remote 3 give -1,
         // and local 0 and remote 2 give 1.
         if (remoteVersion >= localVersion) {
            result.selection = 1;
            return result;
         }

         result.selection = -1;
      } else {
         result.selection = 0;
      }

      return result;
   }
}
