/*
 * Handles each incoming push message. It first asks MessageRepository to sync the unread count,
 * then parses the intent's "body" extra as JSON into a UMessage. It passes that message to
 * PushNotificationHelper and records a click on it with UTrack.
 */
package com.zalvatix.xinpiao.push;

import android.content.Context;
import android.content.Intent;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.xinpiao.message.MessageRepository;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {

    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            MessageRepository.getInstance().syncUnreadCount();

            String message = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(message));
            UmLog.d(TAG, "message=" + message);
            PushNotificationHelper.handleMessage(AppExecutor.getContext(), uMessage);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
        }
    }
}
