package unnamed;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.video.downloader.allvideodownloader.jobs.MyJobService;

/**
 * Holds the app's one job manager, built on first use with the application context. Persisted
 * jobs that wait for the network are handed to the system's JobScheduler, which starts
 * MyJobService for them.
 */
public class JobManagerFactory {
    private static JobManager jobManager;

    public static synchronized JobManager getJobManager(Context context) {
        if (jobManager == null) {
            Context app = context.getApplicationContext();
            jobManager = new JobManager(new Configuration.Builder(app)
                    .scheduler(FrameworkJobSchedulerService.createSchedulerFor(app, MyJobService.class))
                    .build());
        }
        return jobManager;
    }
}
