/*
 * Checks how upload interval settings reshape a report payload and when the upload policy decides
 * to send. The policy is driven through the session time and block flag stored in shared
 * preferences.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The interval rules and what each does to a payload. */
    @Test
    public void intervalRules() {
        Context context = RuntimeEnvironment.getApplication();
        UploadInterval interval = UploadInterval.getInstance(context);
        interval.setInterval(1);
        interval.setInterval(4);
        // Only the last setInterval counts: 4 gives four hours, which is 14,400,000 ms.
        assertEquals(4 * 60 * 60 * 1000L, interval.getIntervalMillis());
        assertTrue(interval.isEnabled());

        interval.setInterval(2);
        ReportPayload payload = new ReportPayload();
        payload.body.tag = "tag";
        // Setting 2 cuts the payload to one record of one minute and clears its tag.
        interval.applyStrategy(payload, context);
        assertEquals(1, payload.body.records.size());
        assertEquals(60 * 1000L, payload.body.records.get(0).duration);
        assertNull(payload.body.tag);

        interval.setInterval(3);
        // The same payload, already reduced by setting 2, is reused here; setting 3 drops its
        // records entirely.
        interval.applyStrategy(payload, context);
        assertNull(payload.body.records);
    }

    /** When the policy uploads: not when blocked, later within the window past the cache age, at once past the refresh age. */
    @Test
    public void policyRules() {
        Context context = RuntimeEnvironment.getApplication();
        UploadPolicy policy = UploadPolicy.getInstance(context, new SessionTracker(context));
        // One day since the last session is too soon to upload.
        setLastSession(context, System.currentTimeMillis() - DAY);
        assertFalse(policy.shouldUpload());

        setLastSession(context, System.currentTimeMillis() - 2 * DAY);
        assertTrue(policy.shouldUpload());
        // Two days: upload with no delay.
        assertEquals(0, policy.getPendingDelay());

        setLastSession(context, System.currentTimeMillis() - 20 * DAY);
        assertTrue(policy.shouldUpload());
        // Twenty days: upload, with a delay under ten seconds.
        assertTrue(policy.getPendingDelay() >= 0 && policy.getPendingDelay() < 10 * 1000);

        // The block flag wins even with a twenty-day-old session.
        context.getSharedPreferences("sync_device", Context.MODE_PRIVATE).edit().putBoolean("blocked", true).commit();
        assertFalse(policy.shouldUpload());
    }

    /**
     * commit writes synchronously, so each following shouldUpload sees the new time; the
     * assertions rely on the policy reading it on every call.
     */
    private static void setLastSession(Context context, long time) {
        context.getSharedPreferences("sync_session", Context.MODE_PRIVATE).edit().putLong("last_time", time).commit();
    }
}
