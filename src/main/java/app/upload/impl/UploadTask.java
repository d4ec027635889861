package app.upload.impl;

import app.upload.model.UploadInfo;
import app.upload.model.UploadRequest;

import java.io.FileNotFoundException;

/**
 * In UploadManager, start needs setup and initConfig to have run first.
 */
public interface UploadTask {

    public void start(UploadInfo state) throws FileNotFoundException;

    public void initConfig(c.e.a.a.a.a defaultConf);

    public void setup(UploadRequest request, ServiceBridge callback);

}
