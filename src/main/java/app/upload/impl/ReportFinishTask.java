/*
 * Runnable that sends the code 20003 event with no extras, tagged with the owner's session id;
 * ResultCallback.onSuccess posts it.
 */
package app.upload.impl;

import app.track.core.Tracker;

/**
 * 上传结束报告
 */
public class ReportFinishTask implements Runnable {

    public final UploadManager owner;
    public final Tracker tracker;

    public ReportFinishTask(UploadManager owner, Tracker tracker) {
        this.owner = owner;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.track(null, "upload", "debug", "upload", "upload", 20003, "upload", owner.sessionCache.getSessionId());
    }

}
