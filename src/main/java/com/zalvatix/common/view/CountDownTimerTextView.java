/*
 * Runs a CountDownTimer over the text. start saves the text, each one-second tick writes the
 * remaining seconds through the count_down_seconds string, and onFinish restores the saved text.
 * The counting flag is set by start and cleared by onFinish, and the click wrapper ignores taps
 * while it is set.
 */
package com.zalvatix.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;

/**
 * A "send code" button: a click starts a 60 second countdown (shown in place of the text, clicks
 * ignored meanwhile) and calls the CountDownClickListener; the text comes back when it ends.
 */
public class CountDownTimerTextView extends TextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    public interface CountDownClickListener {
        void onClick(View view);
    }

    /**
     * The text to restore; it is captured only when no timer is running, so a restart does not
     * save the countdown text.
     */
    private CharSequence idleText;
    private CountDownTimer timer;
    private boolean counting;

    public CountDownTimerTextView(Context context) {
        super(context);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHXOnClickListener(final CountDownClickListener listener) {
        // A null listener removes the click handler altogether.
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!counting) {
                    // The countdown starts before the listener runs, so the listener already sees
                    // the counting state.
                    start();
                    listener.onClick(v);
                }
            }
        });
    }

    /** Starts the countdown again from the full time. */
    public void start() {
        if (timer != null) {
            // A running timer is cancelled before a new one replaces it; its onFinish never runs,
            // so counting stays true.
            timer.cancel();
        } else {
            idleText = getText();
        }
        counting = true;
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows 59.
                setText(getResources().getString(R.string.count_down_seconds, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                counting = false;
                timer = null;
                setText(idleText);
            }
        }.start();
    }
}
