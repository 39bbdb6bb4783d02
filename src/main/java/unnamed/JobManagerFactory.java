package unnamed;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

/**
 * Holds the app's one job manager, built on first use with the application context.
 */
public class JobManagerFactory {
    private static JobManager jobManager;

    public static synchronized JobManager getJobManager(Context context) {
        if (jobManager == null) {
            jobManager = new JobManager(new Configuration.Builder(context.getApplicationContext()).build());
        }
        return jobManager;
    }
}
