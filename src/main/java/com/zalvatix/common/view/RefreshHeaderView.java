/*
 * A FrameLayout used as a refresh header or footer. It inflates refresh_header, fixes its height
 * to the refresh_height_rotate dimension, and keeps its gif and text views.
 */
package com.zalvatix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;
import com.zalvatix.xinpiao.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every CanRefresh callback is empty, so the view shows the same layout in every state.
 */
public class RefreshHeaderView extends FrameLayout implements CanRefresh {

    private GifImageView gifImageView;

    private TextView textView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout's root params are dropped. addView then gives it
        // FrameLayout params, which makes the cast below valid.
        View v = LayoutInflater.from(context).inflate(R.layout.refresh_header, null);
        addView(v);

        // getDimension returns pixels as a float, and the cast drops the fraction, e.g. 120.5
        // becomes 120.
        int height = (int) getResources().getDimension(com.zalvatix.common.R.dimen.refresh_height_rotate);
        LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
        initViews();
    }

    /**
     * findViewById searches the added child, so this must run after addView. A missing id leaves
     * its field null.
     */
    private void initViews() {
        gifImageView = (GifImageView) findViewById(R.id.gif_imageview);
        textView = (TextView) findViewById(R.id.textView);
    }



    @Override
    public void setIsHeaderOrFooter(boolean isheader) {

    }

    @Override
    public void onPositionChange(float scale) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }
}
