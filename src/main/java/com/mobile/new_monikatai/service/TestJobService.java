/*
 * Each run starts NewNotificationService and schedules the next run, so the job repeats as a
 * chain.
 */
package com.mobile.new_monikatai.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.mobile.new_monikatai.unitydb.Utils;

// The job Utils.scheduleJob schedules: it keeps the notification service going, then schedules its next run
public class TestJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(getApplicationContext(), NewNotificationService.class));
        Utils.scheduleJob(getApplicationContext());
        // false means the work finished within this call; true from onStopJob asks for a
        // reschedule when the job is stopped early.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
