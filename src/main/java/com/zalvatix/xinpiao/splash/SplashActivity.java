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

import rx.c.g;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();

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
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "init: startTime :"+startTime);
        //拉取服务端时间，上报启动log
        rx.b_2.a
                (BaseParamManager.getInstance().fetchTime(),
                        SplashManager.getInstance().requestStartUpLog(),
                        new g<TimeResponse, StartUpLogEntity, Object>() {
                            @Override
                            public Object a(TimeResponse timeResponse, StartUpLogEntity startUpLogEntity) {
                                return null;
                            }
                        })
                .b(new LoggingSubscriber());
        //跳转首页
        rx.b_2.a(remainingSplashTime(startTime), TimeUnit.MILLISECONDS)
                .a(new rx.c.b_2<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ActivityUtils.startActivity(SplashActivity.this, MainActivity.class);
                    }
                })
                .b(new LoggingSubscriber());
    }
}
