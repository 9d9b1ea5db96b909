/*
 * Stand-in for the liveness SDK's capture screen (the SDK and its camera code are not served).
 * It checks nobody: it answers as a failed capture, with no images. Only a test's own call to
 * handOver gives it a capture to return, once.
 */
package com.solnelin.faceLibrary.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LivenessActivity extends Activity {

    private static Intent handedOver;

    public static void handOver(byte[] imageBest, byte[] imageEnv, String delta) {
        handedOver = new Intent().putExtra("result", "验证成功").putExtra("image_best", imageBest)
                .putExtra("image_env", imageEnv).putExtra("delta", delta);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = handedOver != null ? handedOver : new Intent().putExtra("result", "活体检测不可用");
        handedOver = null;
        setResult(RESULT_OK, result);
        finish();
    }
}
