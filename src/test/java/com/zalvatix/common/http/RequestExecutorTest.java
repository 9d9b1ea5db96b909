/*
 * Runs HttpRequestManager against a shared stub backend. The log field records each callback
 * outcome followed by what the observable delivered, so each test checks both order and kind of
 * result. Cases cover a plain answer, a backend refusal and an unreachable path. An unbound device
 * and a stale clock are repaired and retried, and a failure that outlasts the retry is covered
 * too. The last case checks which requests fall back to cache while the backend is down.
 */
package com.zalvatix.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvatix.baseparam.BaseParamManager;
import com.zalvatix.baseparam.req.ReqTimeParam;
import com.zalvatix.baseparam.response.TimeResponse;
import com.zalvatix.common.base.builder.HXUrlBuilder;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.http.result.BaseResult;
import com.zalvatix.common.utils.Encryptor;
import com.zalvatix.data.DataStore;
import com.zalvatix.xinpiao.login.req.ReqLoginParam;
import com.zalvatix.xinpiao.login.response.UserResponse;
import com.zalvatix.xinpiao.main.data.OperatingResponse;
import com.zalvatix.xinpiao.main.req.ReqMainOperatingParam;
import com.zalvatix.xinpiao.repay.req.ReqPayMethodParam;
import com.zalvatix.xinpiao.repay.response.PayMethodResponse;
import com.zalvatix.xinpiao.splash.entity.StartUpLogEntity;
import com.zalvatix.xinpiao.splash.req.ReqStartUpLogParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import server.StubServer;
import server.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    /**
     * No route is registered for this path, so requesting it fails at transport level.
     */
    @URLBuilder.Path(builder = HXUrlBuilder.class, url = "/Test/Nowhere/v1")
    public static class ReqNowhere implements RequestBuilder {
    }

    /**
     * Routed only inside failureLeftAfterTheRetryIsReportedOnce, where it always answers device
     * unbound.
     */
    @URLBuilder.Path(builder = HXUrlBuilder.class, url = "/Test/Unbound/v1")
    public static class ReqUnbound implements RequestBuilder {
    }

    private StubServer server;
    /**
     * Shared by callback and await; tests clear it after setup requests so only the request under
     * check is compared.
     */
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.get();
    }

    @After
    public void tearDown() {
        // Removes the server's clock skew and resyncs the stored time, so a skewed case does not
        // leave later ones with a stale timestamp.
        server.clockOffsetSeconds = 0;
        DataStore.getInstance().setTime(String.valueOf(server.now()));
    }

    /**
     * Success logs "success"; failure logs the code and message joined by a space, such as "-1
     * 网络异常".
     */
    private <T> HttpCallback<T> callback() {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                log.add("success");
            }

            @Override
            public void onFailure(String code, String msg) {
                log.add(code + " " + msg);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Observable<T> observable) throws InterruptedException {
        // A one-slot array lets the lambdas hand back the value or the error.
        Object[] out = new Object[1];
        observable.subscribe(r -> out[0] = r, e -> out[0] = e);
        // Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each time so
        // work posted there runs; it stops at the first value or error.
        for (int i = 0; i < 1000 && out[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Appended after the callback's entry, giving the "success", "next" order; an error is
        // returned in place of a value.
        log.add(out[0] instanceof Throwable ? "error" : "next");
        return (T) out[0];
    }

    private <T extends BaseResult> T request(RequestBuilder param, Class<T> clazz) throws InterruptedException {
        return await(HttpRequestManager.getInstance().request(param, clazz, this.<T>callback(), false));
    }

    @Test
    public void answerGoesToCallbackThenSubscriber() throws Exception {
        // The callback fires before the subscriber sees the value, and the reported time is within
        // one second of the server's.
        TimeResponse time = request(new ReqTimeParam(), TimeResponse.class);
        assertEquals(Arrays.asList("success", "next"), log);
        assertTrue(time.success);
        assertTrue(Math.abs(Long.parseLong(time.getTime()) - server.now()) <= 1);
    }

    @Test
    public void backendFailureIsReportedAndEmitted() throws Exception {
        // Binds a device first so the request reaches the login check; clearing the log drops this
        // setup's entries.
        await(BaseParamManager.getInstance().fetchDeviceId());
        log.clear();
        PayMethodResponse answer = request(new ReqPayMethodParam(), PayMethodResponse.class);
        // A backend refusal goes to onFailure yet is still emitted as a normal value with success
        // false, not as an error.
        assertEquals(Arrays.asList("1003 请先登录", "next"), log);
        assertFalse(answer.success);
    }

    @Test
    public void transportFailureIsReportedAndRaised() throws Exception {
        await(HttpRequestManager.getInstance().request(new ReqNowhere(), TimeResponse.class, callback(), false));
        // Transport failure: the callback gets code -1 and the stream errors.
        assertEquals(Arrays.asList("-1 网络异常", "error"), log);
    }

    @Test
    public void unboundDeviceIsBoundAndRetried() throws Exception {
        // No device id is fetched first; the executor binds one and retries, and exactly one new
        // startup log shows the request landed once.
        int logs = server.data.getAsJsonArray("startup_logs").size();
        StartUpLogEntity answer = request(new ReqStartUpLogParam(), StartUpLogEntity.class);
        assertEquals(Arrays.asList("success", "next"), log);
        assertTrue(answer.success);
        assertNotNull(DataStore.getInstance().getDeviceId());
        assertEquals(logs + 1, server.data.getAsJsonArray("startup_logs").size());
    }

    @Test
    public void staleTimestampIsSyncedAndRetried() throws Exception {
        await(BaseParamManager.getInstance().fetchDeviceId());
        log.clear();
        // A server clock an hour ahead makes the request's timestamp stale; the request succeeds
        // only after the executor syncs the stored time, which must end within one second of the
        // server.
        server.clockOffsetSeconds = 3600;
        StartUpLogEntity answer = request(new ReqStartUpLogParam(), StartUpLogEntity.class);
        assertEquals(Arrays.asList("success", "next"), log);
        assertTrue(answer.success);
        assertTrue(Math.abs(DataStore.getInstance().getTime() - server.now()) <= 1);
    }

    @Test
    public void failureLeftAfterTheRetryIsReportedOnce() throws Exception {
        // Every call answers device unbound, so the bind-and-retry still fails; the caller then
        // sees one -1 failure and an error, not the backend's code.
        server.routeOpen("/Test/Unbound/v1", call -> {
            throw new StubServer.Failure(StubServer.DEVICE_UNBOUND, "设备未绑定");
        });
        await(HttpRequestManager.getInstance().request(new ReqUnbound(), TimeResponse.class, callback(), false));
        assertEquals(Arrays.asList("-1 网络异常", "error"), log);
    }

    @Test
    public void onlyScreenReadsAreAnsweredFromCache() throws Throwable {
        await(BaseParamManager.getInstance().fetchDeviceId());
        // Primes the cache with a successful operating read and a successful login; the login is
        // then changed to a wrong password.
        request(new ReqMainOperatingParam(), OperatingResponse.class);
        ReqLoginParam login = new ReqLoginParam();
        login.mobile = "13800000001";
        login.passwd = Encryptor.encrypt("abc123");
        request(login, UserResponse.class);
        log.clear();
        login.passwd = Encryptor.encrypt("wrong");
        // With both paths down, the operating read is answered from cache with items, while the
        // login is not and fails as a network error.
        TestBackend.whileDown(() -> {
            assertFalse(request(new ReqMainOperatingParam(), OperatingResponse.class).items.isEmpty());
            await(HttpRequestManager.getInstance().request(login, UserResponse.class, callback(), false));
        }, "/FenQi/Message/v1/type/operating", "/FenQi/Login/v1");
        assertEquals(Arrays.asList("success", "next", "-1 网络异常", "error"), log);
    }
}
