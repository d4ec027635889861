package app.track.core;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the VOD upload SDK's internal event tracker (app.track.core, not served): upload
 * events go to the log instead of Aliyun's log service.
 */
public class Tracker {
    public final TrackWorker worker = new TrackWorker();

    public void track(Map<String, String> extras, String product, String level, String module, String subModule,
                      int event, String category, String sessionId) {
        Log.d("Tracker", product + " event " + event + " session " + sessionId + " " + extras);
    }
}
