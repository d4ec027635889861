package app.common.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the VOD upload SDK's internal worker thread (app.common.thread, not served): a
 * started thread of that name and a handler that runs work on it.
 */
public class WorkerThread {
    public final Handler handler;

    public WorkerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
