package app.upload;

import android.os.Handler;
import android.os.Looper;

import app.upload.impl.ServiceBridge;
import app.upload.model.UploadRequest;
import app.upload.status.UploadStep;

/**
 * Stand-in for the VOD upload SDK's internal upload service (app.upload, not served): one upload's
 * request, step and callback, which UploadManager's callbacks report to.
 */
public class UploadService implements ServiceBridge {
    public final UploadRequest request;
    public final UploadCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public UploadStep step = UploadStep.STARTED;

    public UploadService(UploadRequest request, UploadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void onError(String code, String message) {
        step = UploadStep.FAIlURE;
        callback.onError(code, message);
    }

    public void onSuccess() {
        step = UploadStep.FINISHED;
        callback.onSuccess();
    }
}
