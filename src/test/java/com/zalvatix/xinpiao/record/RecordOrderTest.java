/*
 * Robolectric tests for the record list's three tabs and the order list, run against the stub
 * backend with a user logged in. Each list must load a first page of 10 rows on its own and reach
 * 12 after one load-more, which `loadedTwice` checks. `tap` sends a real touch to the first row,
 * and `openedPage` decodes the web link that the tap started. A third test removes the session on
 * the stub side and checks that the order list shows the server's message and no rows.
 */
package com.zalvatix.xinpiao.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.view.HxRefresh;
import com.zalvatix.util.Base64Util;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ItemRecordBorrowBinding;
import com.zalvatix.xinpiao.orders.MyOrderActivity;
import com.zalvatix.xinpiao.orders.OrderIntents;
import com.zalvatix.xinpiao.record.entity.RecordBorrowItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.TestBackend;

import static server.TestBackend.await;

@RunWith(RobolectricTestRunner.class)
public class RecordOrderTest {

    @Before
    public void setUp() {
        // The records and orders requests need a session, so every test starts logged in.
        TestBackend.login("13800000001");
    }

    /**
     * Each tab's first load and load-more, and a borrow row opening its loan page; a reused
     * row bound to a type without an icon shows none.
     */
    @Test
    public void tabsLoadAndLoadMoreAndBorrowRowOpensLoan() {
        Intent intent = RecordNavigation.createRecordListIntent();
        // `resolve` checks that the navigation helper's intent reaches `RecordListActivity`
        // through the manifest.
        assertEquals(RecordListActivity.class.getName(), resolve(intent));
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        int[] tabs = {R.id.record_by_account, R.id.record_by_borrow, R.id.record_by_repay};
        RecyclerView borrow = null;
        for (int i = 0; i < 3; i++) {
            // The tab is checked before its page is read, so each tab's first load is driven by
            // selecting it.
            activity.binding.tabGroup.check(tabs[i]);
            View page = ((FragmentPagerAdapter) activity.binding.pager.getAdapter()).getItem(i).getView();
            RecyclerView list = loadedTwice(page.findViewById(R.id.can_content_view));
            // Only the borrow tab's list, at index 1, is kept, for the tap and rebinding steps
            // below.
            borrow = i == 1 ? list : borrow;
        }
        tap(borrow);
        assertTrue(openedPage().contains("/loan/detail/info?loan_id=U0001"));

        // The copy is taken from user 10001's first borrow entry, so changing `req_type` leaves
        // the stub's seed alone.
        JsonObject other = TestBackend.get().data.getAsJsonObject("records").getAsJsonObject("10001")
                .getAsJsonArray("borrow").get(0).getAsJsonObject().deepCopy();
        other.addProperty("req_type", "3");
        // Rebinding the visible first row in place reproduces a recycled row, and
        // `executePendingBindings` applies the change at once, so the icon can be checked straight
        // away.
        ItemRecordBorrowBinding row = DataBindingUtil.getBinding(borrow.getChildAt(0));
        row.setBorrow(JsonUtils.fromJson(other.toString(), RecordBorrowItemEntity.class));
        row.executePendingBindings();
        assertNull(((ImageView) borrow.getChildAt(0).findViewById(R.id.record_borrow_icon)).getDrawable());
    }

    /** The orders list, load-more (a short last page is not asked for again), and a row opening its order page. */
    @Test
    public void ordersLoadAndRowOpensOrder() {
        Intent intent = OrderIntents.orderListIntent();
        assertEquals(MyOrderActivity.class.getName(), resolve(intent));
        // The returned list collects the bodies of requests to this path as they arrive, which is
        // why its size can be watched for growth.
        List<JsonObject> pages = TestBackend.calls("/FenQi/GetApplyRecords/v1");
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView list = loadedTwice(activity.findViewById(R.id.can_content_view));
        // By this point the first page and one load-more have been asked for, so the next body
        // recorded after `asked` belongs to the next load-more.
        int asked = pages.size();
        ((HxRefresh) list.getParent()).loadMoreListener.onLoadMore();
        await(() -> pages.size() > asked);
        // Pages 1 and 2 were asked for already, and page 2 came back short with 2 rows, so the
        // next request asks for page 3 rather than page 2 again.
        assertEquals(3, pages.get(asked).get("page_no").getAsInt());
        tap(list);
        assertTrue(openedPage().contains("/flow/orderinfo/orderdetail?req_type=3&req_id=7001&status=0"));
    }

    /** A failed first load (the session is gone) shows the server's message and no rows. */
    @Test
    public void failedLoadShowsTheMessage() {
        // Dropping the logged-in user's token from the stub's sessions makes the next request fail
        // as if the user were logged out.
        TestBackend.get().sessions.remove(UserPrefs.getUser().getToken());
        Activity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter exists but holds no rows, so a failed first load adds nothing.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.can_content_view)).getAdapter().getItemCount());
    }

    /** The first page (10 rows) from the auto refresh, then the last 2 from load-more. */
    private static RecyclerView loadedTwice(RecyclerView list) {
        // The adapter may be set only once the data arrives, so the check for null comes before
        // the count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((HxRefresh) list.getParent()).loadMoreListener.onLoadMore();
        // A child count above zero means the rows are laid out, which `tap` needs in order to find
        // the first row's top.
        await(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Sends a down event and then an up event 50 ms later at x 10, one pixel below the top of the
     * first visible row, so the row's touch handling treats it as a tap on row 0.
     */
    private static void tap(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        float y = list.getChildAt(0).getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static String resolve(Intent intent) {
        // Returns the class name of the activity the manifest chooses for the intent, so tests can
        // compare it with the class they expect.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /**
     * Reads the next started activity's `params` query value, decodes it from Base64 as JSON, and
     * returns its `url` field; it throws if nothing was started.
     */
    private static String openedPage() {
        Uri uri = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        return JsonParser.parseString(Base64Util.decodeBase64(uri.getQueryParameter("params"))).getAsJsonObject().get("url").getAsString();
    }
}
