/*
 * States kept in UploadInfo.state as the manager and the callbacks advance an upload.
 */
package app.upload.status;

public enum UploadState {
    INIT,
    UPLOADING,
    SUCCESS,
    FAIlURE,
    CANCELED,
    PAUSING,
    PAUSED,
    DELETED,
}
