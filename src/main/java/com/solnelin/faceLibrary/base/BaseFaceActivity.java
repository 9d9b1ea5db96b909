/*
 * Base screen for face capture. On creation it runs initData and then checkPermission, in that
 * order, so a subclass can read its intent before it decides to ask. requestPermission asks for
 * camera and storage together only when one of them is missing, and answers the callback later
 * through onRequestPermissionsResult. When both are already held, it answers at once.
 */
package com.solnelin.faceLibrary.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.solnelin.faceLibrary.FaceCallbacks;

/**
 * A capture screen of the face library: reads its intent (initData), then asks for the camera and
 * storage (checkPermission) before it starts the capture.
 */
public abstract class BaseFaceActivity extends Activity {

    private static final int PERMISSION_REQUEST = 300;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected int type;
    private FaceCallbacks.PermissionCallback permissionCallback;

    protected abstract void initData();

    protected abstract void checkPermission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        checkPermission();
    }

    protected void requestPermission(FaceCallbacks.PermissionCallback callback) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stored only when a request is actually sent; the immediate path below never
                // touches it.
                permissionCallback = callback;
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
                return;
            }
        }
        callback.onResult(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST && permissionCallback != null) {
            // An empty result array, as from an interrupted request, counts as refused; otherwise
            // every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissionCallback.onResult(granted);
        }
    }
}
