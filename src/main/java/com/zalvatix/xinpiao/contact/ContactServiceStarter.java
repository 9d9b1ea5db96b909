package com.zalvatix.xinpiao.contact;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.utils.PermissionUtils;
import com.zalvatix.xinpiao.repay.response.EmptyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 读取通讯录并上传
 */
public class ContactServiceStarter {

    /**
     * Asks for READ_CONTACTS first (the context must be an Activity to ask); reads and uploads only
     * when it is granted.
     */
    public static void start(final Context context) {
        PermissionUtils.request(context, Manifest.permission.READ_CONTACTS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            upload(context);
                        }
                    }
                });
    }

    private static void upload(Context context) {
        List<Map<String, String>> contacts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("mobile", cursor.getString(1));
                contacts.add(contact);
            }
        }
        ReqUploadContactParam param = new ReqUploadContactParam();
        param.contacts = JsonUtils.toJson(contacts);
        HttpRequestManager.getInstance().request(param, EmptyResponse.class, null, false)
                .subscribe(new LoggingSubscriber());
    }
}
