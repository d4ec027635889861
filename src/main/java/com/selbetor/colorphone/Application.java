package com.selbetor.colorphone;

import app.cache.BaseApplication;

/**
 * The manifest's application. BaseApplication builds the app component in onCreate; the instance is
 * published first, because CallHelper and SharedRemoteClient read it.
 */
public class Application extends BaseApplication {
    public static Application instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
