package app.upload;

import app.upload.model.UploadRequest;

/**
 * Stand-in for the VOD upload SDK's internal upload callback (app.upload, not served): what one
 * upload reports to its client.
 */
public interface UploadCallback {
    void onProgress(UploadRequest request, long uploaded, long total);

    void onSuccess();

    void onError(String code, String message);

    void onTokenExpired();
}
