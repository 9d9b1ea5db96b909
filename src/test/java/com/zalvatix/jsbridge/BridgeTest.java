/*
 * Drives the JavaScript bridge of BrowserActivity against a local test backend. setUp registers a
 * device, logs in, grants permissions and opens the loan page through BrowserActivity.openWebPage,
 * then builds the browser from the intent that call started. Each test sends a handler call with
 * send, which tags it with a fresh callback id and idles the main looper. It reads the answer with
 * reply, which waits until the web view has evaluated HXBridge.onCallback for that id and parses
 * its JSON argument. Handlers that open other screens are answered by building those screens from
 * their started intents and feeding their results back with receiveResult.
 */
package com.zalvatix.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvatix.config.ServerUrls;
import com.zalvatix.data.DataStore;
import com.zalvatix.jsbridge.jsbridge.BridgeWebView;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.xinpiao.binding.LoginBinding;
import com.zalvatix.xinpiao.login.LoginActivity;
import com.solnelin.ca.CaActivity;
import com.solnelin.faceLibrary.live.LivenessActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;
import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The shared test backend; the tests read and change its data, devices and sessions directly.
     */
    private StubServer server;
    private BrowserActivity browser;
    private BridgeWebView web;
    /**
     * Source of callback ids; it only grows within one test, so "cb1", "cb2" and so on never
     * repeat and reply can pick out the answer to its own call.
     */
    private int calls;

    @Before
    public void setUp() {
        server = TestBackend.get();
        // The same device id goes to the backend's device list and to DataStore, and DataStore's
        // time comes from the backend clock, all before logging in so the login runs with them.
        server.devices.add("bridge-device");
        DataStore.getInstance().setDeviceId("bridge-device");
        DataStore.getInstance().setTime(String.valueOf(server.now()));
        TestBackend.login("13800000001");
        // Grants every permission the handlers below use up front, so no permission prompt stands
        // between a call and its answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        String url = server.url() + "/xp/loan";
        // openWebPage only records a started intent on the caller; the browser is then built from
        // that exact intent, so it gets the title and URL the way a real caller passes them.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.openWebPage(caller, "借款", url);
        Intent page = shadowOf(caller).getNextStartedActivity();
        browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        web = browser.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The cheap handlers answer as their code says; retry reloads. */
    @Test
    public void pageHandlers() throws Exception {
        assertEquals("借款", ((TextView) browser.findViewById(R.id.middle_text)).getText().toString());
        // setNativeTitle replaces the middle title with titleName; an empty object has no
        // titleName and is answered ERROR.
        assertEquals("OK", code(call("setNativeTitle", "{\"titleName\":\"借款详情\"}")));
        assertEquals("借款详情", ((TextView) browser.findViewById(R.id.middle_text)).getText().toString());
        assertEquals("ERROR", code(call("setNativeTitle", "{}")));
        // toastTime picks the duration: "2000" gives LENGTH_SHORT, "4000" gives LENGTH_LONG, and
        // "2.5", which is not a whole number, is answered ERROR.
        assertEquals("OK", code(call("toast", "{\"toastTime\":\"2000\",\"toastMessage\":\"已提交\"}")));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("OK", code(call("toast", "{\"toastTime\":\"4000\",\"toastMessage\":\"请稍候\"}")));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals("ERROR", code(call("toast", "{\"toastTime\":\"2.5\",\"toastMessage\":\"请稍候\"}")));
        // logBuried answers ERROR for both a numeric logType "9" and a named one "page".
        assertEquals("ERROR", code(call("logBuried", "{\"logType\":\"9\",\"logStr\":\"x\"}")));
        assertEquals("ERROR", code(call("logBuried", "{\"logType\":\"page\",\"logStr\":\"x\"}")));
        assertEquals("OK", code(call("HXAlert", "{\"alertTitle\":\"提示\",\"alertMessage\":\"内容\"}")));

        // backRoot starts the main route with NEW_TASK and CLEAR_TASK together, so the new screen
        // replaces the whole task.
        assertEquals("OK", code(call("backRoot", "{}")));
        Intent root = shadowOf(browser).getNextStartedActivity();
        assertEquals("xinpiao://jump/main", root.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, root.getFlags());

        // The retry button on the error view reloads the web view exactly once.
        browser.findViewById(R.id.online_error_btn_retry).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Once the web view can go back, backFront goes back one step in history and the close
        // button becomes visible; nativePop then finishes the browser.
        shadowOf(web).setCanGoBack(true);
        assertEquals("OK", code(call("backFront", "{}")));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.browser_close).getVisibility());
        assertEquals("OK", code(call("nativePop", "{}")));
        assertTrue(browser.isFinishing());
    }

    /** HXLogin opens the login screen; the page hears OK after a login, CANCEL on exit. */
    @Test
    public void login() throws Exception {
        // HXLogin starts the login route rather than answering at once; loginScreen checks that
        // route and builds the screen.
        String id = send("HXLogin", "{}");
        LoginBinding login = DataBindingUtil.getBinding(((ViewGroup) loginScreen().findViewById(android.R.id.content)).getChildAt(0));
        login.accountEdit.setText("13800000001");
        login.passwordEdit.setText("abc123");
        // Lets 600 ms of main-looper time pass after typing and before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        login.loginButton.performClick();
        assertEquals("OK", code(reply(id)));

        id = send("HXLogin", "{}");
        // On the second call, leaving the login screen with back answers CANCEL instead of OK.
        loginScreen().onBackPressed();
        assertEquals("CANCEL", code(reply(id)));
    }

    /** A fix from the framework's provider reaches the page. */
    @Test
    public void location() throws Exception {
        String id = send("getLocation", "{}");
        LocationManager manager = (LocationManager) browser.getSystemService(Context.LOCATION_SERVICE);
        // The fix is given the provider the manager reports as best enabled for default criteria,
        // so a listener on that provider receives it.
        Location fix = new Location(manager.getBestProvider(new Criteria(), true));
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        JSONObject answer = reply(id);
        assertEquals("OK", code(answer));
        // The latitude reaches the page as the string "31.23" inside data.
        assertEquals("31.23", answer.getJSONObject("data").getString("latitude"));
    }

    /**
     * Pictures from the photo sheet uploaded to the stub (a file name without a dot gets a key
     * without an extension); a preview answered.
     */
    @Test
    public void pictures() throws Exception {
        // pictureCount "2" starts the photo sheet; the sheet is never built, its result is
        // delivered straight to the browser.
        String id = send("HXPicture", "{\"pictureCount\":\"2\"}");
        Intent sheet = shadowOf(browser).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        // The first file ends in ".jpg"; the second is named "photo" inside a directory whose name
        // holds a dot, so only the file name, not the whole path, may decide the extension.
        File[] photos = {File.createTempFile("photo", ".jpg"), new File(Files.createTempDirectory("pic.d").toFile(), "photo")};
        for (int i = 0; i < 2; i++) {
            // Each file gets different bytes, so the two uploads differ.
            Files.write(photos[i].toPath(), new byte[]{1, 2, (byte) i});
            paths.add(photos[i].getPath());
        }
        // The sheet's result carries the chosen paths as the string list extra "data".
        shadowOf(browser).receiveResult(sheet, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        JSONArray urls = reply(id).getJSONObject("data").getJSONArray("succList");
        assertEquals(2, urls.length());
        for (int i = 0; i < 2; i++) {
            // Each URL ends in "/Uploads/u10001/" and a 36-character id, with ".jpg" only where
            // the source file had it.
            assertTrue(urls.getString(i).matches(".*/Uploads/u10001/[0-9a-f-]{36}(\\.jpg)?"));
        }
        // Stripping ServerUrls.uploadHost from the second URL gives its key in the backend's
        // uploads object, the key without an extension.
        assertTrue(server.data.getAsJsonObject("uploads").has(urls.getString(1).substring(ServerUrls.uploadHost.length())));

        // HXImgPre starts PhotoPagerActivity; a RESULT_OK from it, even with no data, is answered
        // OK.
        id = send("HXImgPre", "{\"preUrls\":[\"" + urls.getString(0) + "\"],\"currentIndex\":0}");
        Intent preview = shadowOf(browser).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        shadowOf(browser).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals("OK", code(reply(id)));
    }

    /** The liveness stand-in fails on its own; images a test hands it are uploaded. */
    @Test
    public void faceLive() throws Throwable {
        String id = send("HXFaceLive", "{}");
        // answer runs the started liveness screen, and any screen it starts, and hands its result
        // to the browser.
        answer(browser);
        JSONObject failed = reply(id);
        assertEquals("ERROR", code(failed));
        assertEquals("活体检测不可用", failed.getJSONObject("status").getString("msg"));

        // No upload token to be had answers ERROR.
        TestBackend.whileDown(() -> {
            // While whileDown keeps the upload-token path unavailable, even images handed over are
            // answered ERROR.
            LivenessActivity.handOver(new byte[]{7}, new byte[]{8}, "delta-0");
            String noToken = send("HXFaceLive", "{}");
            answer(browser);
            assertEquals("ERROR", code(reply(noToken)));
        }, "/FenQi/UploadToken/v1");

        // handOver supplies two images and a delta; the delta comes back unchanged and image_env
        // is a URL under ServerUrls.uploadHost.
        LivenessActivity.handOver(new byte[]{1, 2}, new byte[]{3, 4}, "delta-1");
        id = send("HXFaceLive", "{}");
        answer(browser);
        JSONObject data = reply(id).getJSONObject("data");
        assertEquals("delta-1", data.getString("delta"));
        assertTrue(data.getString("image_env").startsWith(ServerUrls.uploadHost));

        // A refused upload answers ERROR and closes the loading dialog.
        PrefsHelper.putString("qiniutoken", "stale");
        // With the token "stale" stored under qiniutoken the upload is refused.
        LivenessActivity.handOver(new byte[]{5}, new byte[]{6}, "delta-2");
        id = send("HXFaceLive", "{}");
        answer(browser);
        assertEquals("ERROR", code(reply(id)));
        // After that failure the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Manual CA through the CA page's answer, and the automatic queue. */
    @Test
    public void ca() throws Exception {
        String id = send("CAManual", "{\"req_id\":\"R3001\"}");
        // CAManual starts CaActivity from a background step, so the test waits until some activity
        // has been started.
        TestBackend.await(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent started = shadowOf(browser).getNextStartedActivity();
        CaActivity page = Robolectric.buildActivity(CaActivity.class, started).setup().get();
        WebView caWeb = page.findViewById(R.id.ca_webview);
        // The CA page loads the backend's sign page with the req_id as its query.
        assertEquals(server.url() + "/xp/ca/sign?req_id=R3001", shadowOf(caWeb).getLastLoadedUrl());
        shadowOf(caWeb).getWebViewClient().shouldOverrideUrlLoading(caWeb, "xinpiao://back/ca?params=yes");
        shadowOf(browser).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("OK", code(reply(id)));
        // An unknown req_id, R0000, is answered ERROR.
        assertEquals("ERROR", code(call("CAManual", "{\"req_id\":\"R0000\"}")));

        // CAAutomatic adds the req_id to the backend's ca.auto_queue.
        assertEquals("OK", code(call("CAAutomatic", "{\"req_id\":\"R3001\"}")));
        assertTrue(server.data.getAsJsonObject("ca").getAsJsonArray("auto_queue").toString().contains("R3001"));
    }

    private LoginActivity loginScreen() {
        // Takes the next intent the browser started, checks it is the login route and builds
        // LoginActivity from it.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals("xinpiao://jump/login", intent.getDataString());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Runs the screen `parent` started (and those it starts) and hands its result back. */
    @SuppressWarnings("unchecked")
    private static void answer(Activity parent) throws Exception {
        Intent intent = shadowOf(parent).getNextStartedActivity();
        Activity child = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName()), intent).setup().get();
        if (!child.isFinishing()) {
            answer(child);
        }
        shadowOf(parent).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private String send(String handler, String data) {
        // The id is built before the call so the page's later answer can be matched to it.
        String id = "cb" + (++calls);
        web.callHandler(handler, data, id);
        // Idling runs the work the handler posted to the main looper before the id is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /**
     * Only for handlers that answer without first starting another screen.
     */
    private JSONObject call(String handler, String data) throws Exception {
        return reply(send(handler, data));
    }

    /** The page's reply to call `id`, as BridgeWebView hands it to HXBridge.onCallback. */
    private JSONObject reply(String id) throws Exception {
        // The answer is expected as HXBridge.onCallback("cb3","{...}"); cutting from after the
        // comma to before the final ")" leaves a JSON string literal, which a one-element
        // JSONArray unescapes before it is parsed as an object.
        String head = "HXBridge.onCallback(\"" + id + "\",";
        // String.valueOf turns "nothing evaluated yet" into "null", so the wait keeps polling
        // rather than failing on null.
        TestBackend.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(head));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        return new JSONObject(new JSONArray("[" + script.substring(head.length(), script.length() - 1) + "]").getString(0));
    }

    /**
     * Returns status.code, for example "OK", "ERROR" or "CANCEL".
     */
    private static String code(JSONObject reply) throws Exception {
        return reply.getJSONObject("status").getString("code");
    }
}
