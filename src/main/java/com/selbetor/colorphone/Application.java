/*
 * onCreate stores the instance and then lets BaseApplication run. It then starts analytics
 * reporting with the server URL from SharedRemoteClient.
 */
package com.selbetor.colorphone;

import app.cache.BaseApplication;

import com.selbetor.colorphone.remote.SharedRemoteClient;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;

/**
 * The manifest's application. BaseApplication builds the app component in onCreate; the instance is
 * published first, because CallHelper and SharedRemoteClient read it.
 */
public class Application extends BaseApplication {
    /**
     * Static and set once per process in onCreate; it stays null until then.
     */
    public static Application instance;

    @Override
    public void onCreate() {
        instance = this;
        // Runs after the assignment, so code reached from here already sees instance.
        super.onCreate();
        // Sessions and events are reported to the app's server.
        Countly.sharedInstance().init(new CountlyConfig(this, "colorphone", SharedRemoteClient.getServerUrl()));
    }
}
