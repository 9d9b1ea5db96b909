/*
 * Stand-in for com.umeng.message.UTrack of the Umeng push SDK, which is not served: it reports
 * message clicks to the push servers, which do not exist here, so it records nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack instance = new UTrack();

    public static UTrack getInstance(Context context) {
        return instance;
    }

    public void trackMsgClick(UMessage message) {
    }
}
