package app.upload.impl;

import app.upload.status.SessionIdCache;

/**
 * Stand-in for the VOD upload SDK's internal retrying uploader (app.upload.impl, not served): only
 * its session, which the retry reports name.
 */
public class RetryUploadManager {
    public SessionIdCache sessionCache = SessionIdCache.getInstance();
}
