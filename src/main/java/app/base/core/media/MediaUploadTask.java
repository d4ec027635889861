/*
 * Uploads one local file to an object-storage bucket on AsyncTask's background thread, building a
 * fresh OSS client on every run with the fixed key pair below. The three String arguments are
 * bucket, object key and local path, in that order. The outcome is logged either way, and nothing
 * is returned to the caller.
 */
package app.base.core.media;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Puts a file to OSS in the background: execute(bucket, objectKey, localPath), with the app's own
 * OSS key. The OSS address is the setting colorphone.oss, by default the region the app's videos
 * go to.
 */
public final class MediaUploadTask extends AsyncTask<String, Void, Void> {
    private static final String ACCESS_KEY_ID = "colorphone-app";
    private static final String ACCESS_KEY_SECRET = "colorphone-app-oss-secret";

    private final Context context;

    public MediaUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Read from the JVM's system properties on every run; when the property is unset, the
        // built-in endpoint is used.
        String endpoint = System.getProperty("colorphone.oss", "https://oss-cn-shanghai.aliyuncs.com");
        try {
            new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET))
                    .putObject(new PutObjectRequest(params[0], params[1], params[2]));
            Log.i("MediaUploadTask", "uploaded " + params[0] + "/" + params[1]);
        } catch (Exception e) {
            Log.e("MediaUploadTask", "upload of " + params[2] + " failed", e);
        }
        return null;
    }
}
