/*
 * Shows the splash layout for about 2.5 seconds from onCreate, then opens MainActivity. Meanwhile
 * it fetches the server time and posts a startup log. The two requests are zipped so they run
 * together, and their combined value is thrown away. The timer Subscription is kept in a field so
 * that onDestroy can cancel it.
 */
package com.zalvatix.xinpiao.splash;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zalvatix.baseparam.BaseParamManager;
import com.zalvatix.baseparam.response.TimeResponse;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ActivityUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.main.MainActivity;
import com.zalvatix.xinpiao.splash.entity.StartUpLogEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private Subscription timer;

    /**
     * Returns how much of the 2500 ms splash is left after startTime. For example, 300 ms elapsed
     * gives 2200, and 2600 ms elapsed gives 0 rather than a negative delay.
     */
    private long remainingSplashTime(long startTime) {
        long endTime = System.currentTimeMillis();
        long splashTime = 2500;
        if (endTime - startTime > splashTime) {
            return 0;
        } else {
            return splashTime - (endTime - startTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Taken just before remainingSplashTime is called, so in practice the timer delay is close
        // to the full 2500 ms.
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "init: startTime :"+startTime);
        //拉取服务端时间，上报启动log
        Observable.zip
                (BaseParamManager.getInstance().fetchTime(),
                        SplashManager.getInstance().requestStartUpLog(),
                        new Func2<TimeResponse, StartUpLogEntity, Object>() {
                            @Override
                            public Object call(TimeResponse timeResponse, StartUpLogEntity startUpLogEntity) {
                                // Zip emits only after both requests emit. The combiner returns
                                // null, so the subscriber gets no data from either response.
                                return null;
                            }
                        })
                .subscribe(new LoggingSubscriber());
        //跳转首页; not once the splash is closed
        timer = Observable.timer(remainingSplashTime(startTime), TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs once, when Observable.timer emits its single value after the delay.
                        ActivityUtils.startActivity(SplashActivity.this, MainActivity.class);
                    }
                })
                .subscribe(new LoggingSubscriber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is assigned in onCreate, which runs before onDestroy, so it is set here.
        timer.unsubscribe();
    }
}
