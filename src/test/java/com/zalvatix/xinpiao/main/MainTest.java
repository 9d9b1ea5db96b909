/*
 * Robolectric tests that drive the home screen against the stub backend from `TestBackend.get()`.
 * They cover the splash hand-off, the cards, banner and ticker filled from the stub, the
 * cached-card fallback when the home request fails, where each card, banner, ticker and drawer row
 * leads, and the update dialog with its download. `openHome` waits until the asynchronous loads
 * have filled the screen, then clears the started-activity queue so that `click` reads only what a
 * click started. Tests that edit `server.data` put the entry back in a `finally`, so later tests
 * see the seed even after a failed assertion.
 */
package com.zalvatix.xinpiao.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestBackend.await;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zalvatix.updatelibrary.UpdateChecker;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityMainBinding;
import com.zalvatix.xinpiao.binding.AppBarMainBinding;
import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.main.data.OperatingResponse;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;
import com.zalvatix.xinpiao.splash.SplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.ArrayList;

import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // Taken again before every test, so each test reads the backend state as it stands at that
        // point.
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds and starts `MainActivity`, then blocks until both asynchronous loads have filled the
     * screen, and returns the binding for its views.
     */
    private ActivityMainBinding openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding hangs off the view it was inflated on, `drawer_layout`, so it is looked up
        // from there and not from the activity.
        ActivityMainBinding binding = DataBindingUtil.getBinding(main.findViewById(R.id.drawer_layout));
        // Both the four grid cards and the ticker text are waited for, because they arrive from
        // separate loads, and reading either one early would race.
        await(() -> binding.mainContent.gridView.getChildCount() == 4
                && binding.mainContent.advertisementView.getText().length() > 0);
        // Without this, activities started during setup would sit ahead in the queue, and the
        // first `click` would return one of them instead of what the click opened.
        shadowOf(app).clearNextStartedActivities();
        return binding;
    }

    /** Clicks the view and returns the deep link (or screen) it started. */
    private Intent click(View view) throws InterruptedException {
        Thread.sleep(510); // the app's double-click guard drops a click within 500 ms of the last
        view.performClick();
        // Gives the main looper 300 ms of virtual time so that the work posted by the click runs
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Returns null when the click started nothing, so callers that chain `getDataString()`
        // fail with a NullPointerException rather than an assertion.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable, and `await` repeats the poll until the splash has moved on.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void homeFilledFromStubAndCachedCardsOnFailure() throws InterruptedException {
        AppBarMainBinding bar = openHome().mainContent;
        assertEquals("优选服务", bar.titleText.getText().toString());
        // The banner pager's adapter holds two pages from the stub answer.
        assertEquals(2, bar.viewPager.getAdapter().getCount());
        assertEquals("教育分期上线，先上课后付款", bar.advertisementView.getText().toString());

        // Removing the `main` entry makes the next home request fail, which forces `loadMain` onto
        // the entry saved by the `openHome` call above.
        JsonObject main = server.data.remove("main").getAsJsonObject();
        try {
            MainViewModel vm = new MainViewModel();
            // A fresh view model with a direct subscription exercises the repository alone, apart
            // from any activity.
            MainRepository.getInstance().loadMain(vm, null).subscribe();
            await(() -> vm.businesses.size() == 4);
            // the list of the answer above, not the built-in one
            assertEquals(server.url() + "/xp/img/edu.png", vm.businesses.get(0).bg);
            // The fourth card has no title, and that null survives the round trip through the
            // cache.
            assertNull(vm.businesses.get(3).title);
        } finally {
            server.data.add("main", main);
        }
    }

    @Test
    public void cardsBannerTickerAndDrawerRowsOpenTheirPages() throws InterruptedException {
        // Logging out first is what makes the account rows below lead to the login link.
        UserPrefs.clearUser();
        ActivityMainBinding home = openHome();
        AppBarMainBinding bar = home.mainContent;
        String web = "xinpiao://jump/web?params=";
        assertTrue(click(bar.gridView.getChildAt(0)).getDataString().startsWith(web));
        // The banner is clicked through the first child of the pager's first page, which is the
        // view that holds the click listener.
        assertTrue(click(((ViewGroup) bar.viewPager.getChildAt(0)).getChildAt(0)).getDataString().startsWith(web));
        assertTrue(click(bar.advertisementView).getDataString().startsWith(web));
        ArrayList<View> housePay = new ArrayList<>();
        // The drawer row is found by its visible text rather than by an id, and the first match is
        // clicked.
        home.getRoot().findViewsWithText(housePay, "房租缴纳", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(click(housePay.get(0)).getDataString().startsWith(web));

        // The expected login link is built by the same factory the app uses, so the test does not
        // hardcode it.
        String login = LoginIntentFactory.createLoginIntent().getDataString();
        View root = home.getRoot();
        assertEquals(login, click(root.findViewById(R.id.logo)).getDataString());
        assertEquals(login, click(root.findViewById(R.id.ll_perfect_information)).getDataString());
        assertEquals(login, click(root.findViewById(R.id.ll_transaction_record)).getDataString());
        assertTrue(click(root.findViewById(R.id.ll_help_feedback)).getDataString().startsWith(web));
        assertEquals("xinpiao://jump/setting", click(root.findViewById(R.id.ll_about)).getDataString());
    }

    @Test
    public void updateOfferedOnlyWhenTheServerHasANewerBuild() {
        // Clears dialogs left by earlier tests, so the `await` below can only match a dialog that
        // this start-up opened.
        ShadowDialog.reset();
        // the home screen checks for an update when it starts
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The update check answers asynchronously, so the test waits until the latest dialog is a
        // `MaterialDialog`.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级1.1.0", dialog.getTitleView().getText().toString());
        // The permission is granted before the positive button is clicked, so that the click
        // enqueues a download instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request means that one click enqueued one download.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(server.url() + "/xp/download/xinpiao-1.1.0.apk", shadowOf(request).getUri().toString());
        // The destination ends in the download folder with the same file name as the URL.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/download/xinpiao-1.1.0.apk"));

        JsonObject version = server.data.getAsJsonObject("version");
        // With the server's `version_code` lowered to 1, the check below must answer without a
        // dialog, and the `finally` puts 2 back.
        version.addProperty("version_code", "1");
        try {
            ShadowDialog.reset();
            boolean[] answered = new boolean[1];
            // The flag records that the check has answered, so the null-dialog assertion cannot
            // pass just because the answer has not come yet.
            UpdateChecker.getInstance().check(main).subscribe(r -> answered[0] = true);
            await(() -> answered[0]);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            version.addProperty("version_code", "2");
        }

        // the download completes after the home screen is gone: the installer opens, and nothing
        // stays registered
        home.destroy();
        // The id is read from the download manager's own row, so the broadcast names the download
        // that was actually enqueued.
        Cursor download = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        download.moveToFirst();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID))));
        // Idling the looper delivers the broadcast to its receiver, which then starts the
        // installer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // No registered receiver has a class name containing `DownloadUtil`, so the completion
        // receiver has been unregistered.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver.getClass().getName().contains("DownloadUtil"));
        }
    }

    /** Answers without an items array: no ticker lines, and a saved entry gives no cards. */
    @Test
    public void answersWithoutItems() throws Exception {
        OperatingResponse operating = new OperatingResponse();
        // An empty object yields an empty `items` list rather than null, which means the ticker
        // has nothing to show.
        operating.parseJson(new JSONObject("{}"));
        assertTrue(operating.items.isEmpty());
        BusinessCache.getInstance().save(new JSONObject("{\"title\":\"优选服务\"}"));
        // A saved entry with no items array makes `load` return null instead of an empty card
        // list.
        assertNull(BusinessCache.getInstance().load());
    }
}
