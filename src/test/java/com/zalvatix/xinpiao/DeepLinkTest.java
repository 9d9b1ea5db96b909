package com.zalvatix.xinpiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zalvatix.util.Base64Util;
import com.zalvatix.xinpiao.repay.RepayDetailActivity;
import com.zalvatix.xinpiao.setting.AboutActivity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** Every route the code builds opens its screen. */
    @Test
    public void everyRouteOpensItsScreen() {
        // Each pair is a route and its screen's class name, relative to com.zalvatix.xinpiao;
        // "web" and "photo" live in other packages and are checked below.
        String[][] routes = {
                {"main", "main.MainActivity"}, {"login", "login.LoginActivity"}, {"orderlist", "orders.MyOrderActivity"},
                {"repaylist", "repay.RepayListActivity"}, {"repaydetail", "repay.RepayDetailActivity"},
                {"repayresult", "repay.RepayResultActivity"}, {"recordlist", "record.RecordListActivity"},
                {"setting", "setting.AboutActivity"}, {"emergencycontact", "emer_contact.EmergencyContactActivity"},
                {"messagelist", "message.list.MessageListActivity"}};
        Application app = RuntimeEnvironment.getApplication();
        for (String[] route : routes) {
            assertEquals("com.zalvatix.xinpiao." + route[1], resolve(app, route[0]));
        }
        assertEquals("com.zalvatix.jsbridge.BrowserActivity", resolve(app, "web"));
        assertEquals("me.iwf.photopicker.PhotoActivity", resolve(app, "photo"));
    }

    private static String resolve(Application app, String route) {
        // No matching intent filter makes resolveActivity return null, and the test fails on it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/" + route + "?params=e30="));
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /**
     * A screen reads its Base64 params (one line, however long); one opened from a push goes
     * home when it closes, not when it is rotated; one opened without params runs its own check.
     */
    @Test
    public void paramsAndPushHandling() throws JSONException {
        TestBackend.get();
        // The title is repeated to 80 characters so its Base64 is long enough that an encoder
        // wrapping lines would add a newline.
        String title = "标题".repeat(40);
        String params = Base64Util.encodeBase64Url("{\"title\":\"" + title + "\"}");
        assertFalse(params.contains("\n"));
        // Uri.encode protects the Base64 characters from being altered when the query is parsed.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/setting?isPush=1&params=" + Uri.encode(params)))).setup();
        assertEquals(title, controller.get().getParam("title"));
        // getPushParams returns the decoded JSON exactly as it was encoded.
        assertEquals("{\"title\":\"" + title + "\"}", controller.get().getPushParams());
        // Recreating the activity, as on rotation, starts nothing.
        controller.recreate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Only destroying a screen opened with isPush=1 starts the main route.
        controller.destroy();
        assertEquals("xinpiao://jump/main", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // Without params, getParam gives null, the screen shows its missing-parameter toast and
        // finishes.
        ActivityController<RepayDetailActivity> bare = Robolectric.buildActivity(RepayDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/repaydetail"))).setup();
        assertNull(bare.get().getParam("title"));
        assertTrue(ShadowToast.showedToast("缺少必要参数"));
        assertTrue(bare.get().isFinishing());
    }
}
