/*
 * Lazily creates one shared holder and, on the first request, one generated session id; every
 * later call returns that id until sessionId is reassigned.
 */
package app.upload.status;

import app.util.Utils;

public class SessionIdCache {

    public String sessionId;
    public static SessionIdCache instance = null;

    public static SessionIdCache getInstance() {
        if (instance == null) {
            synchronized (SessionIdCache.class) {
                if (instance == null) {
                    instance = new SessionIdCache();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        if (sessionId == null) {
            sessionId = Utils.generateId();
        }
        return sessionId;
    }
}
