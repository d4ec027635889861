/*
 * Uploads one object through the OSS SDK. setup stores the request and listener and creates the
 * worker thread, initConfig builds client settings, and start posts a task that creates the client
 * and launches an asynchronous put. The callbacks read this manager's public fields, and the
 * static methods post tracker events.
 */
package app.upload.impl;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import app.common.thread.WorkerThread;
import app.track.core.TrackWorker;
import app.track.core.Tracker;
import app.track.core.TrackerManager;
import app.upload.UploadService;
import app.upload.model.UploadInfo;
import app.upload.model.UploadRequest;
import app.upload.status.SessionIdCache;
import app.upload.status.UploadState;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UploadManager implements UploadTask {

    /**
     * This reference is weak, so the manager does not keep the Context reachable; get() returns
     * null once the Context is collected.
     */
    public WeakReference<Context> contextRef;
    public UploadRequest request;
    public ServiceBridge listener;
    public UploadInfo state;
    public OSS ossClient;
    public WorkerThread httpClient;
    public ClientConfiguration config;
    public SessionIdCache sessionCache;

    public UploadManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void start(final UploadInfo info) throws FileNotFoundException {

        // Starting a different upload, as judged by isSameAs, resets the new info to INIT; the
        // first start, or a restart of the same upload, keeps its state.
        if (state != null && !info.isSameAs(state)) {
            info.state = UploadState.INIT;
        }
        state = info;

        // Runs on httpClient's thread, so setup must come first; the task reads state when it
        // runs, and a later start may have replaced it by then.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ossClient = new OSSClient(contextRef.get(), info.endpoint, request.getCredentialProvider(), config);
                PutObjectRequest put = new PutObjectRequest(state.bucketName, state.objectKey, state.uploadFile);
                put.setProgressCallback(new ProgressCallback(UploadManager.this));
                ossClient.asyncPutObject(put, new ResultCallback(UploadManager.this));
                state.state = UploadState.UPLOADING;
            }
        };
        httpClient.handler.post(task);

    }

    @Override
    public void initConfig(ClientConfiguration conf) {
        ClientConfiguration config = new ClientConfiguration();
        // Retries are effectively unlimited, and both timeouts are 60000 ms, i.e. 60 seconds; each
        // call builds a fresh configuration that replaces the previous one.
        config.setMaxErrorRetry(Integer.MAX_VALUE);
        new ArrayList<>();
        config.setConnectionTimeout(60000);
        new ArrayList<>();
        config.setSocketTimeout(60000);
        this.config = config;
    }

    /**
     * 上报错误信息（事件码 20004）
     */
    public static void reportClientException(final UploadManager owner, String endpoint, String offset) {
        // Posts ReportInitTask, code 20004, with the two strings under upfc and uPfm; nothing is
        // sent without a tracker and a worker.
        Tracker tracker = TrackerManager.getTracker(UploadService.class.getName());
        if (tracker != null) {
            TrackWorker handler = tracker.worker;
            if (handler != null) {
                ReportInitTask task = new ReportInitTask(owner, endpoint, offset, tracker);
                handler.handler.post(task);
            }
        }
    }

    /**
     * 上报错误信息（事件码 20006）
     */
    public static void reportServiceException(final UploadManager owner, String endpoint, String offset) {
        // Like the method above, but posts ReportErrorTask with code 20006.
        Tracker tracker = TrackerManager.getTracker(UploadService.class.getName());
        if (tracker != null) {
            TrackWorker handler = tracker.worker;
            if (handler != null) {
                ReportErrorTask task = new ReportErrorTask(owner, endpoint, offset, tracker);
                handler.handler.post(task);
            }
        }
    }

    @Override
    public void setup(UploadRequest request, ServiceBridge callback) {
        this.request = request;
        this.listener = callback;
        // A single process-wide session id, shared by every caller of getInstance, tags all of
        // this manager's report events.
        sessionCache = SessionIdCache.getInstance();
        httpClient = new WorkerThread(String.valueOf(System.currentTimeMillis()));
    }

}
