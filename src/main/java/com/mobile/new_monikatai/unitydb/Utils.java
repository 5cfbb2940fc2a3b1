/*
 * Schedules TestJobService through JobScheduler to run once, between one and three seconds after
 * the call.
 */
package com.mobile.new_monikatai.unitydb;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.mobile.new_monikatai.service.TestJobService;

public class Utils {
    @TargetApi(Build.VERSION_CODES.M)
    public static void scheduleJob(android.content.Context context) {
        ComponentName componentName = new ComponentName(context, TestJobService.class);
        // Job ID 0 is fixed, so scheduling again replaces any pending job with that ID;
        // getSystemService(Class) needs API 23, matching the target annotation.
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
        builder.setMinimumLatency(1000);
        builder.setOverrideDeadline(3000);
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
}
