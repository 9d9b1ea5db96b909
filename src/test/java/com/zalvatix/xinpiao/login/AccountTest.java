/*
 * Tests the account screens against the test backend: login, register, password reset, avatar
 * upload, the photo sheet and camera, and logout. setUp restores the backend's users from a
 * snapshot, registers a device, clears the stored user and records every value reported to
 * CallbackDispatcher. Screens are built from the intents their callers started, and results are
 * passed back up that chain with receiveResult. Clicks go through click, which waits out the app's
 * double-click guard, and asynchronous outcomes are awaited on the backend's data, toasts or a
 * finishing activity.
 */
package com.zalvatix.xinpiao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestBackend.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvatix.data.CallbackDispatcher;
import com.zalvatix.data.DataStore;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityMeBinding;
import com.zalvatix.xinpiao.binding.ActivityRegisterBinding;
import com.zalvatix.xinpiao.binding.ActivityResettingBinding;
import com.zalvatix.xinpiao.binding.LoginBinding;
import com.zalvatix.xinpiao.me.MeActivity;
import com.zalvatix.xinpiao.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.MyCameraActivity;
import me.iwf.photopicker.PhotoActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Snapshot of the backend's users taken by the first setUp; each setUp restores a fresh copy
     * of it, so a reset password or new icon from one test never reaches the next.
     */
    private static JsonArray users;
    private StubServer server;
    /**
     * Values the app reports through CallbackDispatcher, in order.
     */
    private final List<Integer> loginResults = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.get();
        if (users == null) {
            users = server.data.getAsJsonArray("users").deepCopy();
        }
        server.data.add("users", users.deepCopy());
        server.devices.add("account-device");
        DataStore.getInstance().setDeviceId("account-device");
        DataStore.getInstance().setTime(String.valueOf(server.now()));
        // Every test starts logged out unless it logs in itself.
        UserPrefs.clearUser();
        CallbackDispatcher.getInstance().setCallback(loginResults::add);
    }

    /** The button waits for both fields; a wrong password is refused; the right one logs in. */
    @Test
    public void login() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginIntentFactory.createLoginIntent()).setup().get();
        LoginBinding login = binding(activity);
        login.accountEdit.setText("13800000001");
        idle();
        // With only the account filled in, the button stays disabled.
        assertFalse(login.loginButton.isEnabled());
        login.passwordEdit.setText("abc124");
        idle();
        assertTrue(login.loginButton.isEnabled());
        // The wrong password "abc124" gives the toast and no login.
        click(login.loginButton);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.getInstance().isLoggedIn());

        login.passwordEdit.setText("abc123");
        click(login.loginButton);
        await(activity::isFinishing);
        User user = LoginManager.getInstance().getUser();
        // The stored mobile is masked in the middle.
        assertEquals("138****0001", user.getMobile());
        assertTrue(server.sessions.containsKey(user.getToken()));
        // The failed attempt reported 1, then the successful one reported 0.
        assertEquals(List.of(1, 0), loginResults);
    }

    /** From the login screen, the SMS code from the stub, the agreement box, a new user logged in. */
    @Test
    public void register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(withText(login, R.string.registe));
        // Taken as an intent for result, so the login screen can later receive the register
        // screen's result.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        ActivityRegisterBinding reg = binding(activity);
        reg.phoneNumInput.requestFocus();
        reg.phoneNumInput.setText("13900000009");
        click(reg.sendCodeView);
        // The view model is read from the activity's viewModel field, form pageInfo.
        JsonObject code = sentCode("13900000009", activity, "viewModel", "pageInfo");
        reg.identifyingCodeInput.setText(code.get("vcode").getAsString());
        reg.loginPswInput.setText("pass99");
        reg.confirmPswInput.setText("pass99");
        // Even with every field filled, register waits for the agreement box.
        assertFalse(reg.registerButton.isEnabled());
        reg.agreeCheckBox.performClick();
        idle();
        assertTrue(reg.registerButton.isEnabled());
        click(reg.registerButton);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.sessions.containsKey(LoginManager.getInstance().getUser().getToken()));

        // Receiving RESULT_OK from registration finishes the login screen and reports 0 once.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(List.of(0), loginResults);
    }

    /** Forgot password while logged in, the SMS code, the new password kept by the stub, the session kept. */
    @Test
    public void resetPassword() {
        TestBackend.login("13800000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(withText(login, R.string.login_forgot_password));
        ResettingActivity activity = Robolectric.buildActivity(ResettingActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ActivityResettingBinding reset = binding(activity);
        reset.mobileEdit.setText("13800000002");
        click(reset.countDownTimerText);
        // Here the holder is the binding, whose resettingViewModel field holds the form resetInfo.
        JsonObject code = sentCode("13800000002", reset, "resettingViewModel", "resetInfo");
        reset.verificationCodeEdit.setText(code.get("vcode").getAsString());
        reset.passwordEdit.setText("newpass1");
        reset.confirmPasswordEdit.setText("newpass1");
        idle();
        assertTrue(reset.confirmButton.isEnabled());
        click(reset.confirmButton);
        await(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Index 1 of the users array is the account 13800000002.
        assertEquals("newpass1", server.data.getAsJsonArray("users").get(1).getAsJsonObject().get("password").getAsString());
        assertTrue(server.sessions.containsKey(LoginManager.getInstance().getUser().getToken()));
    }

    /** The photo sheet, the picker, the Qiniu upload to the stub, the photo URL saved. */
    @Test
    public void avatar() throws Exception {
        TestBackend.login("13800000001");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        ActivityMeBinding profile = binding(me);
        assertEquals("13800000001", profile.phoneText.getText().toString());
        click(profile.editHeadLayout);
        ShadowActivity.IntentForResult sheetIntent = shadowOf(me).getNextStartedActivityForResult();
        // The profile starts the photo sheet with request code 111.
        assertEquals(111, sheetIntent.requestCode);
        // Permissions are granted before the sheet is built, so it can go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoActivity sheet = Robolectric.buildActivity(PhotoActivity.class, new Intent(sheetIntent.intent)).setup().get();
        sheet.findViewById(R.id.choose_photo).performClick();
        ShadowActivity.IntentForResult pickerIntent = shadowOf(sheet).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent(pickerIntent.intent)).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 300 by 300 JPEG is written, since the upload reads the file.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's own started screen answers with the photo's file Uri; that result is then
        // handed up from picker to sheet and from sheet to the profile.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(sheet).receiveResult(pickerIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(me).receiveResult(sheetIntent.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());

        await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String icon = LoginManager.getInstance().getUser().getIcon();
        assertEquals(icon, server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("icon").getAsString());
        // The icon lives under the xinpiao.server system property plus "/upload/Uploads/u10001/".
        assertTrue(icon.startsWith(System.getProperty("xinpiao.server") + "/upload/Uploads/u10001/"));
        // the profile watches its user, so a new icon is bound again
        LoginManager.getInstance().getUser().setIcon(icon + "?v=2");
        assertTrue(profile.hasPendingBindings());
    }

    /** The photo sheet asks again after a refusal; the camera keeps one preview and stays until a picture is written. */
    @Test
    public void photoSheetAndCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // With a rationale due for the camera, tapping take photo requests permission with request
        // code 1.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PhotoActivity sheet = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/photo?params=e30="))).setup().get();
        sheet.findViewById(R.id.take_photo).performClick();
        assertEquals(1, shadowOf(sheet).getLastRequestedPermission().requestCode);

        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera registered at id 0 lets the camera screen open one.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MyCameraActivity> camera = Robolectric.buildActivity(MyCameraActivity.class,
                new Intent().putExtra("imgpath", new File(app.getCacheDir(), "shot.jpg").getPath())).setup();
        // After pausing and resuming there is still one child in the preview, so resuming does not
        // add a second preview.
        camera.pause().resume();
        assertEquals(1, ((ViewGroup) camera.get().findViewById(R.id.camera_preview)).getChildCount());
        // Confirming before any picture is written leaves the camera open.
        camera.get().findViewById(R.id.camera_ok).performClick();
        assertFalse(camera.get().isFinishing());
    }

    /** Logout from the profile ends the session on the stub and forgets the user. */
    @Test
    public void logout() {
        TestBackend.login("13800000002");
        String token = LoginManager.getInstance().getUser().getToken();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(withText(me, R.string.me_logout));
        // The screen finishes at once, but logout completes later, so the test waits on the login
        // state.
        assertTrue(me.isFinishing());
        await(() -> !LoginManager.getInstance().isLoggedIn());
        assertFalse(server.sessions.containsKey(token));
    }

    /** Waits for the code the stub "sent" to this mobile to reach the form (field path from the holder). */
    private JsonObject sentCode(String mobile, Object holder, String viewModel, String form) {
        // One-element array so the lambda can keep the last code it read.
        JsonObject[] code = new JsonObject[1];
        // Waits until the backend holds a code for this mobile whose ccode equals the form's, so
        // the code belongs to this request and not an earlier one.
        await(() -> (code[0] = server.data.getAsJsonObject("sms_codes").getAsJsonObject(mobile)) != null
                && code[0].get("ccode").getAsString().equals(ccode(holder, viewModel, form)));
        return code[0];
    }

    private static String ccode(Object holder, String viewModel, String form) {
        try {
            // getDeclaredField finds the view model field only on the holder's exact class; the
            // form field must be public, and getCcode must exist on it.
            java.lang.reflect.Field f = holder.getClass().getDeclaredField(viewModel);
            f.setAccessible(true);
            Object model = f.get(holder);
            Object info = model.getClass().getField(form).get(model);
            return (String) info.getClass().getMethod("getCcode").invoke(info);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    private static View withText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string; with no match, get(0) throws and fails the
        // test.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The binding hangs off the first child of the content view.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click past the app's 500 ms double-click guard (on the wall clock). */
    private static void click(View view) {
        try {
            // Sleeping 510 ms of wall time puts the click past the 500 ms guard; the idle
            // afterwards runs pending work before the click.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        view.performClick();
    }
}
