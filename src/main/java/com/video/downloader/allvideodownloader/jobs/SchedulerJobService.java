/*
 * Supplies the framework job scheduler service with a job manager from JobManagerFactory, built
 * from the application context just as MyJobService does.
 */
package com.video.downloader.allvideodownloader.jobs;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

import unnamed.JobManagerFactory;

public class SchedulerJobService extends FrameworkJobSchedulerService {



    @Override
    public JobManager getJobManager() {
        return JobManagerFactory.getJobManager(getApplicationContext());
    }


}
