/*
 * Robolectric tests for the repay flow against the stub backend: the list and its amount checks,
 * then the detail screen, the payment by bank card with an SMS code or by Alipay, and the result
 * screen. The `repay` data is snapshotted once and restored before every test, and both payment
 * outcomes are reset to unpaid, so orders that one test adds or changes never reach another. The
 * helpers chain together: `openList` waits for the rows, `openDetail` pays from the list and opens
 * the detail that this starts, `payByCard` goes on through the SMS screen, and `result` waits for
 * the result page. `started` and `click` supply the waiting between these steps.
 */
package com.zalvatix.xinpiao.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestBackend.await;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvatix.data.DataStore;
import com.zalvatix.util.Base64Util;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepayBinding;
import com.zalvatix.xinpiao.binding.ActivityRepayDetailBinding;
import com.zalvatix.xinpiao.binding.ActivityRepaySendMsgBinding;
import com.zalvatix.xinpiao.repay.fragment.RepayResultFailFragment;
import com.zalvatix.xinpiao.repay.fragment.RepayResultSuccessFragment;
import com.zalvatix.xinpiao.repay.fragment.RepayResultWaitFragment;
import com.zalvatix.xinpiao.repay.route.RepayResultRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.RepayEndpoints;
import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    /**
     * The field is static so that it outlives the per-test instances, and it is taken in the first
     * `setUp` before any test can change the data.
     */
    private static JsonObject seed;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        if (seed == null) {
            seed = server.data.getAsJsonObject("repay").deepCopy();
        }
        // A copy goes into the stub each time, so edits made during a test never reach `seed`.
        server.data.add("repay", seed.deepCopy());
        RepayEndpoints.paid = false;
        PayTask.setPaid(false);
        // The device is added to the stub's devices and stored in the app's `DataStore` under the
        // same id, so the two sides agree.
        server.devices.add("repay-device");
        DataStore.getInstance().setDeviceId("repay-device");
        // Taking the time from the stub's clock keeps the app and the stub on the same time.
        DataStore.getInstance().setTime(String.valueOf(server.now()));
        TestBackend.login("13800000001");
    }

    /** The list from the stub (overdue first and checked), a selection, the amount checks. */
    @Test
    public void listSelectionAndAmount() {
        ActivityRepayBinding list = openList(4);
        // The starting amount is the sum of the rows already checked when the list opens.
        assertEquals("623.50", list.amountInput.getText().toString());
        View row = list.repayListView.getAdapter().getView(2, null, list.repayListView);
        click(row.findViewById(R.id.repay_item_check));
        // Checking row 2 adds its bill: 1138.50 − 623.50 = 515.00.
        assertEquals("1138.50", list.amountInput.getText().toString());

        // One cent above the total is rejected with a toast, and nothing is started.
        list.amountInput.setText("1138.51");
        click(list.getRoot().findViewById(R.id.repay_pay_button));
        await(() -> "还款金额不能大于应还总额".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        list.amountInput.setText("");
        click(list.getRoot().findViewById(R.id.repay_pay_button));
        await(() -> "请输入还款金额".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        list.amountInput.setText("1000");
        click(list.getRoot().findViewById(R.id.repay_pay_button));
        // A valid amount at or below the total opens the detail screen through a `/repaydetail`
        // link.
        Intent detail = started();
        assertEquals("/repaydetail", detail.getData().getPath());
        // The params are URL-safe Base64 JSON, decoded here with Android's decoder.
        JsonObject params = JsonParser.parseString(new String(android.util.Base64.decode(
                detail.getData().getQueryParameter("params"), android.util.Base64.URL_SAFE))).getAsJsonObject();
        // The ids of the three checked rows are passed on.
        assertEquals("[\"9001\",\"9002\",\"9003\"]", params.get("orders").toString());
        assertEquals("1000", params.get("total_funds").getAsString());
    }

    /**
     * Bank card, SMS code, result screen: failed while the charge answers unpaid, then paid; a
     * detail opened by its link pays its own bills.
     */
    @Test
    public void bankCardPath() {
        // While `RepayEndpoints.paid` is false, the charge answers unpaid and the result screen
        // shows the failure page.
        assertTrue(payByCard() instanceof RepayResultFailFragment);
        RepayEndpoints.paid = true;
        assertTrue(payByCard() instanceof RepayResultSuccessFragment);
        openList(2);

        // The link's params are built by hand for a single order, with `Uri.encode` applied, since
        // the Base64 text goes into a query string.
        String params = Base64Util.encodeBase64Url("{\"orders\":[\"9004\"],\"total_funds\":\"50\"}");
        ActivityRepayDetailBinding linked = binding(Robolectric.buildActivity(RepayDetailActivity.class, new Intent(
                Intent.ACTION_VIEW, android.net.Uri.parse("xinpiao://jump/repaydetail?params=" + android.net.Uri.encode(params)))).setup().get());
        // The detail is ready once the Alipay name is shown, and only then is submit clicked.
        await(() -> "支付宝".equals(linked.alipayNameText.getText().toString()));
        click(linked.submitButton);
        // Waiting here takes the started activity off the queue and makes sure the order has been
        // created before it is read.
        started();
        // The order was built from the link's own order id, not from anything left over by the
        // list above.
        assertEquals("[\"9004\"]", RepayEndpoints.lastOrder(server).get("ids").toString());
    }

    /** Alipay order, the payment answers unpaid: a toast, the order left waiting, no result screen. */
    @Test
    public void alipayPathUnpaid() {
        ActivityRepayDetailBinding detail = openDetail();
        // More methods must be opened first, so that the Alipay choice can be clicked.
        click(detail.getRoot().findViewById(R.id.repay_more_methods));
        click(detail.alipayCheck);
        click(detail.submitButton);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alipay", RepayEndpoints.lastOrder(server).get("pay_channel").getAsString());
        assertEquals("wait", RepayEndpoints.lastOrder(server).get("state").getAsString());
        // A failed Alipay payment starts no result screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The result screen shows the page for the order's state; params it cannot read close it unasked. */
    @Test
    public void resultPages() {
        List<JsonObject> asked = TestBackend.calls("/FenQi/RepayResult/v1");
        // Params that are not JSON make the activity finish on creation, and it sends no request.
        Activity unreadable = Robolectric.buildActivity(RepayResultActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("xinpiao://jump/repayresult?params=" + Base64Util.encodeBase64Url("T0")))).setup().get();
        assertTrue(unreadable.isFinishing());
        String[] states = {"wait", "success", "fail"};
        Class<?>[] pages = {RepayResultWaitFragment.class, RepayResultSuccessFragment.class, RepayResultFailFragment.class};
        for (int i = 0; i < 3; i++) {
            // Each state gets a new order number, and funds of 12345 are shown as 123.45, so the
            // amount is divided by 100.
            JsonObject order = JsonParser.parseString("{\"order_no\":\"T" + i + "\",\"uid\":\"10001\",\"ids\":[],"
                    + "\"funds\":\"12345\",\"pay_channel\":\"Alipay\",\"state\":\"" + states[i] + "\"}").getAsJsonObject();
            server.data.getAsJsonObject("repay").getAsJsonArray("orders").add(order);
            Fragment page = result(RepayResultRouter.buildResultIntent("T" + i));
            assertEquals(pages[i], page.getClass());
            assertEquals("123.45", text(page.getView(), R.id.repay_result_funds));
            // Only the waiting page labels its done button differently from the other two.
            assertEquals(i == 0 ? "完成" : "确定", text(page.getActivity().getWindow().getDecorView(), R.id.repay_result_done));
        }
        // Every request recorded for the result path carries `order_no`.
        for (JsonObject body : asked) {
            assertTrue(body.has("order_no"));
        }
    }

    /**
     * Pays the default list selection by bank card: it submits the detail, enters the code that
     * the stub stored on the last order, sends it, and returns the result page that follows.
     */
    private Fragment payByCard() {
        ActivityRepayDetailBinding detail = openDetail();
        click(detail.submitButton);
        ActivityRepaySendMsgBinding sms = binding(Robolectric.buildActivity(RepaySendMsgActivity.class, started()).setup().get());
        sms.codeEdit.setText(RepayEndpoints.lastOrder(server).get("vcode").getAsString());
        click(sms.sendButton);
        return result(started());
    }

    private ActivityRepayBinding openList(int items) {
        ActivityRepayBinding list = binding(Robolectric.buildActivity(RepayListActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xinpiao://jump/repaylist"))).setup().get());
        // The adapter may be set late, so it is checked for null before the row count is compared.
        await(() -> list.repayListView.getAdapter() != null && list.repayListView.getAdapter().getCount() == items);
        return list;
    }

    /**
     * Opens a four-row list, pays its default selection, and waits until the started detail screen
     * has loaded its payment methods.
     */
    private ActivityRepayDetailBinding openDetail() {
        ActivityRepayBinding list = openList(4);
        click(list.getRoot().findViewById(R.id.repay_pay_button));
        ActivityRepayDetailBinding detail = binding(Robolectric.buildActivity(RepayDetailActivity.class, started()).setup().get());
        await(() -> "支付宝".equals(detail.alipayNameText.getText().toString()));
        return detail;
    }

    private Fragment result(Intent intent) {
        // The path is asserted first, so a wrong intent fails here with a clear message instead of
        // somewhere inside the activity.
        assertEquals("/repayresult", intent.getData().getPath());
        RepayResultActivity activity = Robolectric.buildActivity(RepayResultActivity.class, intent).setup().get();
        Fragment[] page = new Fragment[1];
        // The wait covers both the fragment and its view, since the page's text is read right
        // after.
        await(() -> (page[0] = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout)) != null
                && page[0].getView() != null);
        return page[0];
    }

    /**
     * Blocks until an activity has been started and then takes it off the queue, so each call
     * consumes exactly one started activity.
     */
    private Intent started() {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The first child of the content frame is the layout that the activity set, which is the
        // view its binding is attached to; the type `T` is inferred from the caller and is not
        // checked here.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click past the app's 500 ms double-click guard (it reads the real clock), then its work. */
    private static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure, because the helper cannot throw a
            // checked exception.
            throw new AssertionError(e);
        }
        view.performClick();
        // 100 ms of main-looper time lets the work posted by the click run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
