/*
 * Stand-in for the autoscrollup library's BaseAutoScrollUpTextView (com.xuzhu.autoscrollup), which
 * is not served: shows one item at a time, moves to the next one every timer period between
 * start() and stop(), and reports the shown item's position when it is clicked.
 */
package com.xuzhu.autoscrollup.view.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class BaseAutoScrollUpTextView<T> extends TextView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<T> dataList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener listener;
    private long timer = 1000;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!dataList.isEmpty()) {
                position = (position + 1) % dataList.size();
                show();
            }
            handler.postDelayed(this, timer);
        }
    };

    public BaseAutoScrollUpTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !dataList.isEmpty()) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public abstract String getTextTitle(T data);

    public abstract String getTextInfo(T data);

    public void setData(ArrayList<T> data) {
        dataList.clear();
        dataList.addAll(data);
        position = 0;
        show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTimer(long time) {
        this.timer = time;
    }

    public void start() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, timer);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    private void show() {
        if (dataList.isEmpty()) {
            setText("");
            return;
        }
        T data = dataList.get(position);
        String title = getTextTitle(data);
        String info = getTextInfo(data);
        setText(TextUtils.isEmpty(title) ? info : TextUtils.isEmpty(info) ? title : title + " " + info);
    }
}
