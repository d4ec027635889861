/*
 * Keeps a JobScheduler job watching MediaStore image and video content. scheduleJob registers job
 * 1 with content-URI triggers. When a change fires the job, onStartJob saves the parameters, hands
 * a TriggerScan to the background executor, and posts JobFinishRunnable on the main thread. That
 * runnable schedules the job again, because a content-triggered job fires once per scheduling, and
 * then calls jobFinished without waiting for the scan. onStopJob cancels the runnable if it has
 * not run yet.
 */
package app.media;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import app.common.lib.executor.BackgroundExecutor;

import java.util.List;

@TargetApi(Build.VERSION_CODES.N)
public final class MediaJobService extends JobService {

    public final Handler handler = new Handler();
    public final Runnable jobRunnable = new JobFinishRunnable(this);
    public static final android.net.Uri mediaRootUri = Uri.parse("content://media/");
    /**
     * TriggerScan compares triggered URIs against these segment counts to pick out URIs that name
     * a single item.
     */
    public static final List<String> imagePathSegments = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPathSegments();
    public static final List<String> videoPathSegments = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.getPathSegments();
    public JobParameters jobParams;

    public final void scheduleJob(Context context) {
        final JobScheduler scheduler;
        ComponentName componentName = new ComponentName(context, MediaJobService.class);
        final int JOB_ID = 1;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName);
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(imageUri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(videoUri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        // Flag 0 fires only for changes to this exact root URI, not for its descendants.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(mediaRootUri, 0));

        try {
            scheduler = context.getSystemService(JobScheduler.class);
            // Scheduling with the same ID replaces any pending job. Any failure is swallowed,
            // which leaves no job scheduled.
            scheduler.schedule(builder.build());
        } catch (final Exception ignored) {
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.jobParams = params;
        BackgroundExecutor.execute(new TriggerScan(params, this));
        this.handler.post(this.jobRunnable);
        // Returning true keeps the job running until JobFinishRunnable calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        this.handler.removeCallbacks(this.jobRunnable);
        // False tells the system not to reschedule the stopped job.
        return false;
    }
}
