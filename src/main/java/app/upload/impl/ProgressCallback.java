/*
 * Forwards OSS SDK progress to the UploadService that is the manager's listener, passing that
 * service's own request; it needs the listener to be an UploadService, and it skips a null
 * callback.
 */
package app.upload.impl;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import app.upload.UploadCallback;
import app.upload.UploadService;

public class ProgressCallback implements OSSProgressCallback {

    public final UploadManager manager;

    public ProgressCallback(UploadManager owner) {
        this.manager = owner;
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        UploadService owner = ((UploadService) manager.listener);
        UploadCallback callback = owner.callback;
        if (callback != null) callback.onProgress(owner.request, currentSize, totalSize);
    }

}
