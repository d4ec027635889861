/*
 * Reschedules the media trigger job first, then reports the current job finished with no retry.
 */
package app.media;

public final class JobFinishRunnable implements Runnable {
    public final MediaJobService service;

    public JobFinishRunnable(MediaJobService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        MediaJobService service = this.service;
        service.scheduleJob(service);
        service.jobFinished(service.jobParams, false);
    }
}
