/*
 * Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivity of the SwipeBackLayout library
 * (ikew0ng/SwipeBackLayout), which is not served: a plain AppCompatActivity without the
 * swipe-to-close edge gesture.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

/**
 * The library's getSwipeBackLayout and setSwipeBackEnable are absent here, so only
 * AppCompatActivity's methods can be called on it.
 */
public class SwipeBackActivity extends AppCompatActivity {
}
