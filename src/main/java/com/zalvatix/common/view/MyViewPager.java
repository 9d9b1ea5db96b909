/*
 * A ViewPager whose swipe handling is gated by swipeEnabled, which starts false and has no setter
 * here.
 */
package com.zalvatix.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    //是否可以滑动 默认关闭
    private boolean swipeEnabled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       // Returning false leaves touches to the children, and onTouchEvent returning false passes
       // drags up to the parent, so swipes do not change the page.
       return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled ? super.onTouchEvent(ev) : false;
    }

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
