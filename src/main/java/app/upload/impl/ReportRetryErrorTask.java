/*
 * Sends the same code 20006 event as ReportErrorTask, with the two strings under upfc and uPfm. It
 * takes the session id from a RetryUploadManager owner's sessionCache, which must be set before
 * run.
 */
package app.upload.impl;

import app.track.core.Tracker;

import java.util.HashMap;

public class ReportRetryErrorTask implements Runnable {

    public final RetryUploadManager owner;
    public final String offset;
    public final String endpoint;
    public final Tracker tracker;

    public ReportRetryErrorTask(RetryUploadManager owner, String endpoint, String offset, Tracker tracker) {
        this.owner = owner;
        this.offset = offset;
        this.endpoint = endpoint;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("upfc", endpoint);
        extras.put("uPfm", offset);
        tracker.track(extras, "upload", "debug", "upload", "upload", 20006, "upload", owner.sessionCache.getSessionId());
    }

}
