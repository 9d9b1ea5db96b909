/*
 * Robolectric test of the test screen: it clicks its buttons in turn and checks what each one
 * starts. The first gives a deep link to main, and the second starts TestPermissionActivity, which
 * is then built to see that it comes up. The third starts BrowserActivity, whose WebView must have
 * loaded the bridge test page bundled in assets.
 */
package com.zalvatix.xinpiao.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    /** The test screen's buttons reach their screens; the bridge test page ships with the app. */
    @Test
    public void buttonsOpenTheirScreens() throws IOException {
        TestBackend.get();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.to_main).performClick();
        assertEquals("xinpiao://jump/main", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.permission_id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPermissionActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TestPermissionActivity.class, next).setup();

        activity.findViewById(R.id.webview).performClick();
        // The browser is built from the intent that the webview button started, so that intent's
        // contents decide what it loads.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String page = "file:///android_asset/androidjstest.html";
        assertEquals(page, shadowOf(browser.getWebView()).getLastLoadedUrl());
        // AssetManager.open takes a path relative to the assets folder, so only the name after the
        // last '/', androidjstest.html, is opened.
        try (InputStream in = browser.getAssets().open(page.substring(page.lastIndexOf('/') + 1))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("HXBridge.callHandler(name, data"));
        }
    }
}
