/*
 * Test screen that asks for fine location, external storage write and phone state permissions,
 * then fetches the device location and toasts its latitude. The button calls
 * checkLocationPermissions, which either goes ahead at once or asks through EasyPermissions with
 * code 124. Android's answer arrives in onRequestPermissionsResult, is forwarded to
 * EasyPermissions, and comes back as onPermissionsGranted or onPermissionsDenied. On a permanent
 * denial, a settings dialog opens with code 125, and onReturnFromAppSettings shows a toast when
 * the user comes back.
 */
package com.zalvatix.xinpiao.test;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.base.permission.AfterPermissionGranted;
import com.zalvatix.common.base.permission.AppSettingsDialog;
import com.zalvatix.common.base.permission.EasyPermissions;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.baidumap.LocationFetcher;
import com.zalvatix.xinpiao.baidumap.XyLocation;
import com.zalvatix.xinpiao.binding.ActivityTestPermissionBinding;

import java.util.List;

public class TestPermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    ActivityTestPermissionBinding binding;

    /**
     * Posts the lookup through AppExecutor; LocationFetcher's callback toasts the latitude of the
     * location it receives.
     */
    private void locateUser() {
        AppExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationFetcher.requestLocation(TestPermissionActivity.this, new LocationFetcher.LocationCallback() {
                    @Override
                    public void onLocation(XyLocation location) {
                        ToastUtils.show(AppExecutor.getContext(),location.getBdLatitude()+"");
                    }
                });
            }
        });
    }
    @Override
    protected void initLayout() {
        // binding is set here and used by initData, so this has to run first.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_test_permission);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs the request code and how many permissions were granted.
        Logger.debug("===", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    protected void initData() {
        binding.idLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocationPermissions();
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.debug("===", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        //用户点击拒绝并不在询问时
        if (EasyPermissions.isPermanentlyDenied(this, perms)) {
            // The dialog points the user to the app settings and uses RC_SETTINGS_SCREEN as its
            // request code, because the system prompt no longer appears in this state.
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_location_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting2))
                    .setNegativeButton(getString(R.string.cancel), null /* click listener */)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onReturnFromAppSettings() {
        // Shows a toast only; the permissions are not checked again here.
        ToastUtils.show(AppExecutor.getContext(), R.string.returned_from_app_settings_to_activity);

    }

    /**
     * 检查定位、存储和电话权限，未获取时申请
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void checkLocationPermissions() {
        // hasPermissions passes only if all three are held; if any one is missing, the whole set
        // is requested again.
        String[] locationAndContacts = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // Check that all required permissions have been granted
        if (EasyPermissions.hasPermissions(this, locationAndContacts)) {
            // 权限获取后执行的代码片段
            Toast.makeText(AppExecutor.getContext(), "TODO: Location and Contacts things", Toast.LENGTH_LONG).show();
            // Reached only when every permission in the array is held.
            locateUser();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location),
                    RC_LOCATION_CONTACTS_PERM, locationAndContacts);
        }
    }

    public final static int RC_LOCATION_CONTACTS_PERM = 124;
    //返回来自设置界面
    public static final int RC_SETTINGS_SCREEN = 125;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
