/*
 * Gives the job scheduler service its job manager, which JobManagerFactory returns for the
 * application context that DownloadApp holds.
 */
package com.video.downloader.allvideodownloader.jobs;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.video.downloader.allvideodownloader.DownloadApp;

import unnamed.JobManagerFactory;

public class GcmJobService extends GcmJobSchedulerService {


    @Override
    public JobManager getJobManager() {
        return JobManagerFactory.getJobManager(DownloadApp.getAppContext());
    }


}
