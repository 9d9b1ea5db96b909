/*
 * Receives the outcome of AlipayManager.pay, always called on the main thread.
 */
package com.solnelin.alipaysdk;

import com.solnelin.alipaysdk.result.PayResult;

public interface PayCallback {
    void onResult(PayResult result);
}
