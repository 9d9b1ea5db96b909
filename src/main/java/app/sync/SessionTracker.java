/*
 * Times the current session from the moment the tracker is built, and reads the stored end time of
 * the previous session.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 会话：上一次会话结束的时间保存在 "sync_session" 中，本次会话超过30秒即超时
 */
public class SessionTracker {

    private static final long SESSION_TIMEOUT = 30 * 1000;

    private final SharedPreferences prefs;

    private final long startTime = System.currentTimeMillis();

    public SessionTracker(Context context) {
        prefs = context.getSharedPreferences("sync_session", Context.MODE_PRIVATE);
    }

    public long getLastTime() {
        // Falls back to this tracker's own start time when no previous time was stored.
        return prefs.getLong("last_time", startTime);
    }

    public boolean isExpired() {
        // Measured from construction: a tracker made at time t reports expired from t + 30001 ms
        // on.
        return System.currentTimeMillis() - startTime > SESSION_TIMEOUT;
    }
}
