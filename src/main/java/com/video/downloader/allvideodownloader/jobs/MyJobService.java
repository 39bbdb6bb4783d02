/*
 * Hands the framework job scheduler service the job manager that JobManagerFactory returns for
 * this service's application context.
 */
package com.video.downloader.allvideodownloader.jobs;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

import unnamed.JobManagerFactory;

public class MyJobService extends FrameworkJobSchedulerService {

    @Override
    public JobManager getJobManager() {
        return JobManagerFactory.getJobManager(getApplicationContext());
    }


}
