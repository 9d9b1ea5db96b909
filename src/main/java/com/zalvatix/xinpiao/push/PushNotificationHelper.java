/*
 * Turns push messages into system notifications. handleMessage sends the message's custom field as
 * a message id to MessageRepository.markMessageRead, retrying when the reply is unsuccessful. It
 * then calls showNotification with the URL the server returned, or with the main deep link once
 * the retries run out. showNotification builds the notice and, on Android 8+, a channel for it.
 * buildPendingIntent points the tap at the URL, falling back to the main screen when no installed
 * activity can open it. A static counter gives each notice its own id.
 */
package com.zalvatix.xinpiao.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.retry.NoResultException;
import com.zalvatix.common.retry.RetryWithDelay;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.message.MessageRepository;
import com.zalvatix.xinpiao.message.response.MessageActionResponse;
import com.umeng.message.entity.UMessage;

import java.util.List;

import rx.Subscriber;

public class PushNotificationHelper {
    private static final String TAG = PushNotificationHelper.class.getSimpleName();
    /**
     * Id for the next notification; showNotification increments it after each post so new notices
     * do not replace earlier ones.
     */
    private static int notificationId = 100;

    private static PendingIntent buildPendingIntent(Context context, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager packageManager = context.getPackageManager();
        // With flag 0, queryIntentActivities lists the activities that can open this URL; an empty
        // list means starting the intent would find no handler.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean isSafe = activities.isEmpty() ? false : true;
        if (!isSafe) {
            // open main activity instead if no activity handles the url
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/main"));
        }

        // NEW_TASK is needed because the intent is started from a notification, outside any
        // activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code comes from uptime millis cast to int, giving each call its own
        // PendingIntent. This way FLAG_UPDATE_CURRENT does not overwrite the intent of a notice
        // already shown.
        return PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void cancelAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void handleMessage(final Context context, final UMessage message) {
        String messageId = message.custom;
        // A message with an empty or null custom id is dropped and shows no notification.
        if (!TextUtils.isEmpty(messageId)) {
            MessageRepository.getInstance().markMessageRead(messageId)
                    .doOnNext(new rx.functions.Action1<MessageActionResponse>() {
                        @Override
                        public void call(MessageActionResponse messageActionResponse) {
                            // Throwing turns an unsuccessful reply into an error. retryWhen with
                            // RetryWithDelay(3, 3000) then resubscribes, which sends the mark-read
                            // request again.
                            if (!messageActionResponse.success) {
                                throw new NoResultException("NoResultException");
                            }

                            // A successful reply whose url is empty shows nothing and does not
                            // fall back to the main screen.
                            if (!TextUtils.isEmpty(messageActionResponse.url)) {
                                showNotification(context, message, messageActionResponse.url);
                            }
                        }
                    })
                    .retryWhen(new RetryWithDelay(3, 3000))
                    .subscribe(new Subscriber<MessageActionResponse>() {
                        @Override
                        public void onCompleted() {
                            // do nothing
                        }

                        @Override
                        public void onNext(MessageActionResponse messageActionResponse) {
                            //do nothing
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Runs once the retry handler gives up or another error reaches the
                            // subscriber. The notice still appears, but tapping it opens the main
                            // screen.
                            showNotification(context, message, "xinpiao://jump/main");
                        }
                    });
        }
    }

    private static void showNotification(Context context, UMessage message, String url) {
        NotificationManager notificationManger = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = buildPendingIntent(context, url);

        // Android 8+ shows a notification only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one. TAG is the
            // channel id the builder below must use.
            notificationManger.createNotificationChannel(new NotificationChannel(TAG,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The builder takes the application context from AppExecutor, not the passed context. It
        // posts on the TAG channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppExecutor.getContext(), TAG);
        builder.setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        // Post-increment: the first notice gets id 100 and the next one 101.
        notificationManger.notify(notificationId++, builder.build());
    }
}
