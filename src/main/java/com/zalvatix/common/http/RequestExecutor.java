/*
 * Runs one typed request end to end. The parameter object's @Path annotation gives the URL. Its
 * fields become a JSON body, with the device id, the timestamp and, when a user is logged in, the
 * token added, and the body is posted over HttpURLConnection. The answer text, fresh or taken from
 * the URL-keyed cache database after a transport failure, is parsed into the requested BaseResult
 * subclass; two backend codes are raised as exceptions, and BaseJsonLoader subclasses are filled
 * from the data object. execute wraps this in an Observable that works on the IO scheduler and
 * delivers on the main thread.
 */
package com.zalvatix.common.http;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zalvatix.common.base.error.DeviceBindException;
import com.zalvatix.common.base.error.TimestampExpiredException;
import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.db.DatabaseHelper;
import com.zalvatix.common.db.entity.NetWorkRsultEntity;
import com.zalvatix.common.http.builder.RequestBuilder;
import com.zalvatix.common.http.builder.URLBuilder;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.http.result.BaseResult;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.data.DataStore;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.UserPrefs;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends a request (see the wire format in stubs/server/StubServer.java) and parses its answer.
 */
public class RequestExecutor {

    private static volatile RequestExecutor instance;

    private final Context context;

    private RequestExecutor(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field; the context given on the very first call is the
     * one kept for every later cache lookup.
     */
    public static RequestExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestExecutor.class) {
                if (instance == null) {
                    instance = new RequestExecutor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs the request anew for each subscriber, off the main thread; on the main thread the
     * callback hears the result before it is emitted. A backend failure is emitted with success
     * false; a failed transfer is answered from the cache when this URL has a cached answer,
     * else raised (HttpRequestManager reports the final failure to the callback). The token goes
     * with every request while a user is logged in, so isMustHaveToken changes nothing here.
     */
    public <T extends BaseResult> Observable<T> execute(final RequestBuilder builder, final Class<T> clazz,
                                                        final HttpCallback<T> callback, boolean isMustHaveToken) {
        // fromCallable defers the work, so nothing is sent until subscription, and each
        // subscription sends the request again.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return load(builder, clazz);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        // Runs before subscribers see the result; an exception thrown by load
                        // skips it and goes to onError instead.
                        if (callback != null && result.success) {
                            callback.onSuccess(result);
                        } else if (callback != null) {
                            callback.onFailure(result.code, result.message);
                        }
                    }
                });
    }

    private <T extends BaseResult> T load(RequestBuilder builder, Class<T> clazz) throws Exception {
        // Every parameter class must carry @URLBuilder.Path, and its builder class needs a public
        // no-argument constructor for newInstance.
        URLBuilder.Path path = builder.getClass().getAnnotation(URLBuilder.Path.class);
        String url = path.builder().newInstance().build(path.url());

        JSONObject body = new JSONObject(JsonUtils.toJson(builder));
        // Added after the parameter fields, so these keys replace a parameter field of the same
        // name.
        body.put("device_id", DataStore.getInstance().getDeviceId());
        body.put("timestamp", DataStore.getInstance().getTime());
        User user = UserPrefs.getUser();
        if (user != null) {
            body.put("token", user.getToken());
        }

        // Cache rows are keyed by URL alone, so requests to one path with different bodies share a
        // single stored answer.
        Dao<NetWorkRsultEntity, String> cache = DatabaseHelper.getInstance(context).getDao(NetWorkRsultEntity.class);
        NetWorkRsultEntity entity;
        try {
            entity = post(url, body.toString());
        } catch (IOException e) {
            entity = cache.queryForId(url);
            if (entity == null) {
                throw e;
            }
            // Marked so that this answer is not written back to the cache below.
            entity.isCache = true;
        }

        JSONObject answer = new JSONObject(entity.resultJsonStr);
        T result = clazz.newInstance();
        result.success = answer.optBoolean("success");
        result.code = answer.optString("code");
        result.message = answer.optString("message");
        // Checked before the loader is filled, and for cached answers too, so these two codes
        // never reach the callback as a normal result.
        if ("1001".equals(result.code)) {
            throw new DeviceBindException();
        }
        if ("1002".equals(result.code)) {
            throw new TimestampExpiredException();
        }
        if (result instanceof BaseJsonLoader) {
            BaseJsonLoader loader = (BaseJsonLoader) result;
            if (result.success) {
                // getJSONObject throws when a successful answer has no data object, which fails
                // the whole request.
                loader.parseJson(answer.getJSONObject("data"));
                // Only fresh answers from cacheable loaders are stored, replacing any earlier row
                // for the URL.
                if (loader.isCacheable() && !entity.isCache) {
                    cache.createOrUpdate(entity);
                }
            } else {
                loader.onError(result.message);
            }
        }
        return result;
    }

    private NetWorkRsultEntity post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // The body is sent as UTF-8, matching the declared charset.
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads to the end of the stream in 4 KB chunks; decoding only after the loop keeps
            // multi-byte characters split across chunks intact.
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            NetWorkRsultEntity entity = new NetWorkRsultEntity();
            entity.url = url;
            entity.resultJsonStr = text.toString("UTF-8");
            return entity;
        } finally {
            // Runs on every path, including the non-200 throw.
            connection.disconnect();
        }
    }
}
