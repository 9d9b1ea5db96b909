/*
 * Walks at most eight screens: each is resolved through the package manager from the intent that
 * led to it, built, and given about three seconds to start the next one. The walk ends when a
 * screen starts nothing in that time, or after the eighth screen.
 */
package com.zalvatix.xinpiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.TestBackend;

/**
 * Runs the app as its host does (the README's start command, not one of the tests): the stub
 * backend, BaseApplication, then the manifest's launcher; prints each activity that opens and its
 * visible text, following the screens each one starts, and ends by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws InterruptedException {
        // Starts the backend before the launcher screen makes its first request.
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The limit of eight keeps screens that keep starting each other from running forever.
        for (int i = 0; next != null && i < 8; i++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            Activity activity = Robolectric.buildActivity(activityClass(info.activityInfo.name), next).setup().get();
            // Up to 30 rounds, each sleeping 100 ms of wall time and advancing the main looper 100
            // ms, give background threads and delayed posts about three seconds; next ends up as
            // the started intent or null.
            for (int t = 0; t < 30 && (next = shadowOf(app).getNextStartedActivity()) == null; t++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            StringBuilder text = new StringBuilder();
            // Text is collected only after the wait, so content loaded meanwhile is printed too.
            collect(activity.getWindow().getDecorView(), text);
            System.out.println("activity: " + activity.getClass().getName() + "\n  text:" + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class named in the manifest but not loadable stops the run.
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden branches are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; each non-empty text is printed in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
