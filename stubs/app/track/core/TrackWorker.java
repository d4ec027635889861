package app.track.core;

import app.common.thread.WorkerThread;

/**
 * Stand-in for the VOD upload SDK's internal event worker (app.track.core, not served): the thread
 * that events are reported on.
 */
public class TrackWorker extends WorkerThread {
    public TrackWorker() {
        super("tracker");
    }
}
