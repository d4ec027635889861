package c.e.a.a.b.a;

import android.content.Context;

import app.upload.UploadCallback;
import app.upload.UploadService;
import app.upload.impl.UploadManager;
import app.upload.model.UploadInfo;
import app.upload.model.UploadRequest;

import c.e.a.a.b.a.i.c_2;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the Aliyun VOD upload client (VODUploadClientImpl, not served), under its shrunk
 * name, with the members the app calls: c = init(callback), i = setRegion, h = record progress,
 * b = addFile, j = start, a = set the upload's auth and address. Those two are the app's server's
 * tokens, Base64 JSON: the address names Endpoint, Bucket and FileName (the object key), the auth
 * AccessKeyId, AccessKeySecret and SecurityToken (temporary OSS credentials). The file then goes to
 * OSS through the SDK's own uploader, app.upload.impl.UploadManager.
 */
public final class e implements b {
    private final Context context;
    private final List<c_2> files = new ArrayList<>();
    private a callback;
    public String region;
    public boolean recordProgress;

    public e(Context context) {
        this.context = context;
    }

    public void c(a callback) {
        this.callback = callback;
    }

    public void i(String region) {
        // Stored only; nothing here reads the region.
        this.region = region;
    }

    public void h(boolean recordProgress) {
        // Stored only; no resumable-upload record is kept, whatever this is set to.
        this.recordProgress = recordProgress;
    }

    public void b(String filePath, String endpoint, String bucket, String object) {
        c_2 info = new c_2();
        info.filePath = filePath;
        info.endpoint = endpoint;
        info.bucket = bucket;
        info.object = object;
        files.add(info);
    }

    /** Starts each added file: the callback's c(info) answers with the file's auth and address. */
    public void j() {
        for (c_2 info : files) {
            callback.c(info);
        }
    }

    @Override
    public void a(c_2 info, String uploadAuth, String uploadAddress) {
        JsonObject auth;
        try {
            JsonObject address = decode(uploadAddress);
            auth = decode(uploadAuth);
            info.endpoint = address.get("Endpoint").getAsString();
            info.bucket = address.get("Bucket").getAsString();
            info.object = address.get("FileName").getAsString();
        } catch (RuntimeException ex) {
            callback.a(info, "InvalidUploadAuth", String.valueOf(ex.getMessage()));
            return;
        }
        String token = auth.get("SecurityToken").getAsString();
        UploadRequest request = new UploadRequest(new OSSStsTokenCredentialProvider(
                auth.get("AccessKeyId").getAsString(), auth.get("AccessKeySecret").getAsString(), token), token);
        UploadInfo upload = new UploadInfo();
        upload.endpoint = info.endpoint;
        upload.bucketName = info.bucket;
        upload.objectKey = info.object;
        upload.uploadFile = info.filePath;
        UploadManager manager = new UploadManager(context);
        manager.setup(request, new UploadService(request, new UploadCallback() {
            @Override
            public void onProgress(UploadRequest request, long uploaded, long total) {
                callback.b(info, uploaded, total);
            }

            @Override
            public void onSuccess() {
                callback.d(info);
            }

            @Override
            public void onError(String code, String message) {
                callback.a(info, code, message);
            }

            @Override
            public void onTokenExpired() {
                callback.e();
            }
        }));
        manager.initConfig(null);
        try {
            manager.start(upload);
        } catch (FileNotFoundException ex) {
            callback.a(info, "FileNotExist", String.valueOf(ex.getMessage()));
        }
    }

    private static JsonObject decode(String token) {
        return new Gson().fromJson(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8), JsonObject.class);
    }
}
