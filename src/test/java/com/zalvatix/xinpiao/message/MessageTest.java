/*
 * Robolectric tests for messages, run against the stub backend with a user logged in before each
 * test. The first test follows the unread count from the sync, the list's first page and its
 * load-more, and a tap that opens the item's link and lowers the unread count by one. The second
 * waits until the push device token reaches the stub, then delivers a push and checks the
 * notification it raises.
 */
package com.zalvatix.xinpiao.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.TestBackend.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.umeng.message.PushAgent;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.message.entity.MessageCountEntity;
import com.zalvatix.xinpiao.message.list.MessageListActivity;
import com.zalvatix.xinpiao.push.MyPushIntentService;
import com.zalvatix.xinpiao.push.PushRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestBackend.get();
        // Logging in before each test gives the message and token requests a session that the stub
        // accepts.
        TestBackend.login("13800000001");
    }

    /** The list from the stub, load-more, an item opening its link and the unread count falling. */
    @Test
    public void listLoadsMoreAndAnItemOpensItsLink() {
        MessageCountEntity count = MessageCountManager.getInstance().countEntity;
        // The total is zeroed first, so the wait for 12 can pass only after the sync has answered.
        count.setTotal(0);
        MessageRepository.getInstance().syncUnreadCount();
        await(() -> count.getTotal() == 12);
        // This snapshot is the baseline: tapping an unread item must take exactly one off it.
        int unread = count.getUnread();

        Intent intent = MessageIntentHelper.getMessageIntent();
        // Resolving through the package manager checks that the helper's intent matches
        // `MessageListActivity` in the manifest.
        assertEquals(MessageListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ListView list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get().findViewById(R.id.can_content_view);
        await(() -> list.getCount() == 10);
        ((HxRefresh) list.getParent()).loadMoreListener.onLoadMore();
        await(() -> list.getCount() == 12);

        // message 5003, unread in the seed
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // The count falls only after the read is recorded, so the test waits for it before reading
        // the started activity.
        await(() -> count.getUnread() == unread - 1);
        assertEquals("xinpiao://jump/orderlist", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The device token uploaded, and a push message raising a notification that opens its link. */
    @Test
    public void tokenUploadedAndPushRaisesNotification() {
        PushRegistrar registrar = PushRegistrar.getInstance();
        // Both conditions are needed: the registrar has finished, and the stub has stored the very
        // token the registrar holds.
        await(() -> registrar.registered && server.data.getAsJsonObject("push_tokens").entrySet().stream()
                .anyMatch(e -> e.getValue().getAsString().equals(registrar.getDeviceToken())));

        // The delivered payload carries a title, a text and a custom field, and the handling
        // service turns these into the notification.
        PushAgent.getInstance(app).deliver("{\"body\":{\"title\":\"新消息\",\"text\":\"请查看\",\"custom\":\"5004\"}}");
        // Delivery only queues the service, so the test builds it from that intent and runs
        // `startCommand` by hand.
        Robolectric.buildService(MyPushIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle());
        // The notification's pending intent opens the record list link.
        assertEquals("xinpiao://jump/recordlist", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }
}
