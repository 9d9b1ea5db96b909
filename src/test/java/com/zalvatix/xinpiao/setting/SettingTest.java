/*
 * Robolectric tests of the settings screen, which is built as AboutActivity. The first test
 * follows the settings route and clicks the screen's rows, checking the intents and the toast they
 * produce. The second long-clicks the version row, picks an environment in the dialog, and reads
 * back the stored choice and the API host. Both start the stub backend first, and the @After hook
 * clears the global Rx hooks that the second test sets.
 */
package com.zalvatix.xinpiao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvatix.config.ServerUrls;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.xinpiao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * RxJavaHooks are static, so without this reset the computation-scheduler hook set in
     * environmentSwitchStoresTheChoice would stay in force for every later test in the JVM.
     */
    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** The route opens the settings screen; its rows open the about page, the feedback toast and the hotline call. */
    @Test
    public void settingsRowsDoTheirJobs() {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent route = SettingRouter.buildIntent();
        // The route must resolve through the manifest to AboutActivity, and the activity is then
        // built from that same intent.
        assertEquals(AboutActivity.class.getName(), app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, route).setup().get();
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.activity_setting_version)).getText().toString());

        // The first child of the content frame is the layout's root. Its children 2, 3 and 4 are
        // taken as the web, feedback and hotline rows, so reordering the layout changes what these
        // clicks hit.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(2).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("xinpiao://jump/web?params="));

        rows.getChildAt(3).performClick();
        assertEquals("cooperation", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // The permission is granted before the hotline click, which the test expects to start
        // ACTION_CALL straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        rows.getChildAt(4).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** A long click on the version row lets the environment be chosen; it is stored and read for the hosts. */
    @Test
    public void environmentSwitchStoresTheChoice() {
        TestBackend.get();
        // the switch exits the process a second later on the computation scheduler: hold it
        RxJavaHooks.setOnComputationScheduler(scheduler -> new TestScheduler());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.version).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.onItemSelected(dialog, new View(activity), 1, "测试环境", false);
        // 3 is the default read when the key is absent, so only a stored value can give 1, the
        // position picked in the dialog.
        assertEquals(1, PrefsHelper.getInt("ENVIRONMENT_KEY", 3));
        assertTrue(ServerUrls.apiHost.startsWith("http://127.0.0.1"));
    }
}
