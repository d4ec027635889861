/*
 * Turns the OSS SDK's completion callback for one put into an UploadState change, a call on the
 * UploadService held as the manager's listener, and tracker events. A cancel becomes a pause, a
 * 403 with a token hands off to PauseTask, and other failures go to onError.
 */
package app.upload.impl;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.net.HttpURLConnection;

import app.track.core.TrackWorker;
import app.track.core.Tracker;
import app.track.core.TrackerManager;
import app.upload.PauseTask;
import app.upload.UploadService;
import app.upload.status.UploadState;
import app.upload.status.UploadStep;
import app.util.Utils;

/**
 * 上传结果回调方法
 * 要在manager.listener中处理成功或失败的结果
 */
public class ResultCallback implements OSSCompletedCallback {

    public final UploadManager manager;

    public ResultCallback(UploadManager owner) {
        this.manager = owner;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            // Only this exact four-line message counts as a cancel; any other text, even with
            // different line breaks, takes the failure branch.
            if (clientException.getMessage().equals("multipart cancel\n" +
                    "[ErrorMessage]: multipart cancel\n" +
                    "[ErrorMessage]: com.alibaba.sdk.android.oss.ClientException: multipart cancel\n" +
                    "[ErrorMessage]: multipart cancel")) {
                // A cancel keeps CANCELED if it is already set and otherwise marks the upload
                // PAUSED; no error is reported.
                if (manager.state.state != UploadState.CANCELED) {
                    manager.state.state = UploadState.PAUSED;
                }
            } else {
                clientException.getMessage();
                manager.state.state = UploadState.FAIlURE;
                ((UploadService) manager.listener).onError("ClientException", clientException.toString());
                // Both events get the same name and text: reportClientException posts code 20004,
                // reportServiceException posts 20006.
                UploadManager.reportClientException(manager, "ClientException", clientException.toString());
                UploadManager.reportServiceException(manager, "ClientException", clientException.toString());
            }
        } else if (serviceException != null) {
            // A 403 with a non-empty token pauses through the service's handler instead of raising
            // an error; without a token, a 403 is an ordinary error.
            if (serviceException.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN && !Utils.isEmpty(manager.request.token)) {
                UploadService owner = ((UploadService) manager.listener);
                owner.step = UploadStep.PAUSED;
                owner.handler.post(new PauseTask(owner));
            } else {
                serviceException.getMessage();
                ((UploadService) manager.listener).onError(serviceException.getErrorCode(), serviceException.getMessage());
            }
            // Runs for every service exception, the paused 403 included.
            UploadManager.reportServiceException(manager, serviceException.getErrorCode(), serviceException.toString());
            UploadManager.reportClientException(manager, serviceException.getErrorCode(), serviceException.toString());
        }
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        manager.state.state = UploadState.SUCCESS;
        ((UploadService) manager.listener).onSuccess();
        // The finish event goes out only when a tracker is registered under UploadService's class
        // name and has a worker.
        Tracker tracker = TrackerManager.getTracker(UploadService.class.getName());
        if (tracker != null) {
            TrackWorker handler = tracker.worker;
            if (handler != null) {
                ReportFinishTask task = new ReportFinishTask(manager, tracker);
                handler.handler.post(task);
            }
        }
    }

}
