/*
 * Owns one camera of the chosen facing. open picks the camera and sets its display orientation;
 * focus and release act on the held instance. decode turns captured JPEG bytes into a bitmap using
 * the orientation that open computed, so open must succeed before the other calls mean anything.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * 相机辅助类：打开、对焦、释放相机，把拍到的 JPEG 转成与预览同向的图片
 */
public class CameraHelper {

    private final boolean front;
    private Camera camera;
    private int orientation;

    public CameraHelper(boolean front) {
        this.front = front;
    }

    /**
     * Null when there is no such camera or it cannot be opened (no permission, in use).
     */
    public Camera open(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            // Skips every camera whose facing differs from the requested one; the first match is
            // used.
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) != front) {
                continue;
            }
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                return null;
            }
            // getRotation gives 0 to 3 quarter turns, so this is 0, 90, 180 or 270.
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Front cameras are mirrored, so their sum is inverted: sensor 270 at display 0 gives
            // (360 - 270) % 360 = 90, while a back sensor of 90 at display 90 gives (90 - 90 +
            // 360) % 360 = 0.
            orientation = front ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(orientation);
            return camera;
        }
        return null;
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            // Nulling the field afterwards makes repeated calls do nothing.
            camera.release();
            camera = null;
        }
    }

    public void focus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // not previewing
            }
        }
    }

    public Bitmap decode(byte[] data, boolean mirror) {
        // data must decode to an image; a null bitmap would fail on getWidth below.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        // Rotates by the preview angle, so a 640x480 capture at 90 comes out 480x640; orientation
        // stays 0 if open never found a camera.
        matrix.postRotate(orientation);
        if (mirror) {
            // The flip is applied after the rotation, mirroring the already-upright image
            // horizontally.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
