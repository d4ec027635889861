package app.upload.model;

import app.upload.status.UploadState;

import java.util.Objects;

/**
 * Stand-in for the VOD upload SDK's internal file entry (app.upload.model, not served): the local
 * file, where on OSS it goes, and its state.
 */
public class UploadInfo {
    public UploadState state = UploadState.INIT;
    public String endpoint;
    public String bucketName;
    public String objectKey;
    public String uploadFile;

    public boolean isSameAs(UploadInfo other) {
        return Objects.equals(uploadFile, other.uploadFile) && Objects.equals(endpoint, other.endpoint)
                && Objects.equals(bucketName, other.bucketName) && Objects.equals(objectKey, other.objectKey);
    }
}
