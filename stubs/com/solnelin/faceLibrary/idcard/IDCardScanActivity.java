/*
 * Stand-in for the ID-card SDK's scan screen (the SDK and its camera code are not served). It
 * checks nobody and scans nothing: it answers as a failed capture.
 */
package com.solnelin.faceLibrary.idcard;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
