package app.upload.impl;

import app.upload.UploadCallback;
import app.upload.UploadService;

/**
 * Forwards progress to the service's callback; manager.listener must be an UploadService or the
 * cast throws.
 */
public class ProgressCallback implements c.e.a.a.a.e.b {

    public final UploadManager manager;

    public ProgressCallback(UploadManager owner) {
        this.manager = owner;
    }

    @Override
    public void a(Object request, long currentSize, long totalSize) {
        c.e.a.a.a.h.l req = (c.e.a.a.a.h.l) request;
        UploadService owner = ((UploadService) manager.listener);
        UploadCallback callback = owner.callback;
        // Progress is dropped while no callback is set.
        if (callback != null) callback.onProgress(owner.request, currentSize, totalSize);
    }

}
