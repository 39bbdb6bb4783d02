/*
 * Declares callbacks to finish a job, handle an intent and answer a stop by job id.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
  void onJobFinished(JobParameters parameters, boolean failed);

  void onHandleIntent(Intent intent);

  boolean onStopJob(int jobId);
}
