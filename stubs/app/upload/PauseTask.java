package app.upload;

/**
 * Stand-in for the VOD upload SDK's internal pause task (app.upload, not served): an upload stopped
 * by OSS for an expired token tells its client, which may hand it new auth.
 */
public class PauseTask implements Runnable {
    public final UploadService service;

    public PauseTask(UploadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.callback.onTokenExpired();
    }
}
