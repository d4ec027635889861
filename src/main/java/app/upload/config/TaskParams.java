/*
 * Holds one upload's file path, id and endpoint, plus a listener, a fresh CacheStore and a
 * WorkerThread named after the creation time in milliseconds.
 */
package app.upload.config;

import app.common.thread.WorkerThread;
import app.track.cache.CacheStore;

public class TaskParams {

    public String filePath = null;
    public String uploadId = null;
    public String endpoint = null;
    public WorkerThread sessionId;
    public CacheStore cacheStore;
    public Listener listener;

    public TaskParams(Listener listener) {
        this.listener = listener;
        this.cacheStore = new CacheStore();
        sessionId = new WorkerThread(String.valueOf(System.currentTimeMillis()));
    }

    public interface Listener{

    }

}
