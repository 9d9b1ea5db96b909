package com.zalvatix.xinpiao.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvatix.xinpiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    /** J27: the test screen's buttons reach their screens. */
    @Test
    public void buttonsOpenTheirScreens() {
        TestBackend.get();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.to_main).performClick();
        assertEquals("xinpiao://jump/main", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.permission_id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPermissionActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TestPermissionActivity.class, next).setup();
    }
}
