/*
 * Checks that scheduling puts TestJobService in the job scheduler, and that running the job starts
 * the notification service and books its next run.
 */
package com.mobile.new_monikatai.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.mobile.new_monikatai.unitydb.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestJobServiceTest {
    @Test
    public void theScheduledJobKeepsTheNotificationServiceGoingAndSchedulesItsNextRun() {
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        Utils.scheduleJob(app);
        List<JobInfo> pending = scheduler.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(TestJobService.class.getName(), pending.get(0).getService().getClassName());

        // Clearing the pending jobs first means the one found afterwards can only be the job's own
        // rescheduling.
        scheduler.cancelAll();
        TestJobService job = Robolectric.buildService(TestJobService.class).create().get();
        // The job parameters are passed as null; the job must start NewNotificationService and
        // schedule itself once more.
        job.onStartJob(null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NewNotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }
}
