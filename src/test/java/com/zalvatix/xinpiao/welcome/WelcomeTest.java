/*
 * Robolectric test of the welcome guide: it checks that the pager has three pages and jumps to the
 * last one. It then finds the button that page shows, clicks it, and expects MainActivity to start
 * and the welcome screen to finish.
 */
package com.zalvatix.xinpiao.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /** Three guide pages; the last one's button enters the home screen. */
    @Test
    public void lastPageEntersHome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        // The jump skips the smooth scroll, but the posted layout work must still run before the
        // pages' views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        // The pager's children are only the pages it keeps, and not necessarily in page order, so
        // the enter button is the first view that is visible. If none is, enter stays null and the
        // click throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
