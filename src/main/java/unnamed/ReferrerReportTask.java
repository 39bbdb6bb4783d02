/*
 * Runnable that reports the install referrer for the app's own package name, or logs a warning
 * when the runtime has no referrer reporter.
 */
package unnamed;

public final class ReferrerReportTask implements Runnable {
   public final MeasurementRuntime referrerSource;
   public final MeasurementLog logger;

   public ReferrerReportTask(ReferrerTaskOwner owner, MeasurementRuntime referrerSource, MeasurementLog logger) {
      this.referrerSource = referrerSource;
      this.logger = logger;
   }

   @Override
   public final void run() {
      if (this.referrerSource.getInstallReferrerReporter() == null) {
         this.logger.warning().log("Install Referrer Reporter is null");
      } else {
         InstallReferrerReporter reporter = this.referrerSource.getInstallReferrerReporter();
         // The reporter's runtime is initialized before its context is read for the package name.
         reporter.runtime.ensureInitialized();
         reporter.reportReferrer(reporter.runtime.getContext().getPackageName());
      }
   }
}
