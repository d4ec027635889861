/*
 * Steps held in UploadService.step; ResultCallback sets PAUSED on a 403 that carries a token.
 */
package app.upload.status;

public enum UploadStep {

    INIT,

    STARTED,

    GETVODAUTH,

    STOPED,

    PAUSED,

    FINISHED,

    FAIlURE
}
