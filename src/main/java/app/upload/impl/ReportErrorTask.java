/*
 * Runnable posted to a tracker worker that sends a debug upload event with code 20006. It files
 * its two strings under upfc and uPfm and tags the event with the owner's session id, so setup
 * must have run on the owner.
 */
package app.upload.impl;

import app.track.core.Tracker;

import java.util.HashMap;

public class ReportErrorTask implements Runnable {

    public final UploadManager owner;
    public final String offset;
    public final String endpoint;
    public final Tracker tracker;

    public ReportErrorTask(UploadManager owner, String endpoint, String offset, Tracker tracker) {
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
