package app.upload.model;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/**
 * Stand-in for the VOD upload SDK's internal request (app.upload.model, not served): the upload's
 * temporary OSS credentials and their security token.
 */
public class UploadRequest {
    private final OSSCredentialProvider credentialProvider;
    public final String token;

    public UploadRequest(OSSCredentialProvider credentialProvider, String token) {
        this.credentialProvider = credentialProvider;
        this.token = token;
    }

    public OSSCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
