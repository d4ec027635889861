/*
 * The contract UploadManager implements: setup supplies the request and listener, initConfig sets
 * the client configuration, and start begins uploading the given UploadInfo.
 */
package app.upload.impl;

import com.alibaba.sdk.android.oss.ClientConfiguration;

import app.upload.model.UploadInfo;
import app.upload.model.UploadRequest;

import java.io.FileNotFoundException;

public interface UploadTask {

    public void start(UploadInfo state) throws FileNotFoundException;

    public void initConfig(ClientConfiguration defaultConf);

    public void setup(UploadRequest request, ServiceBridge callback);

}
