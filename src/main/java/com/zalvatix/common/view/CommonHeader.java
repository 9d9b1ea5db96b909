/*
 * Inflates the header layout into itself and offers setters for the title, the right icon, the
 * background and the left click. The left view's default click finishes the hosting Activity.
 * setLeftListener replaces that handler rather than adding to it.
 */
package com.zalvatix.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;

/**
 * The title bar of a screen: a back button on the left (it closes the screen unless a left
 * listener is set), the title in the middle and an icon on the right.
 */
public class CommonHeader extends RelativeLayout {

    private TextView leftView;
    private TextView middleView;
    private View rightView;

    public CommonHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, which does all the setup.
        this(context, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes this RelativeLayout the parent of the layout's views, so the ids
        // below are found inside it.
        LayoutInflater.from(context).inflate(R.layout.common_header, this, true);
        leftView = (TextView) findViewById(R.id.header_left);
        middleView = (TextView) findViewById(R.id.header_middle);
        rightView = findViewById(R.id.header_right);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the header is inflated with a context that is not an Activity, such as a
                // wrapped one, the back click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Starts in mode 1, the white bar.
        setBackGroundMode(1);
    }

    /**
     * 1: white bar with dark text; 2: transparent bar over the screen's own background.
     */
    public void setBackGroundMode(int mode) {
        // Any mode other than 2 gives a white background.
        setBackgroundColor(mode == 2 ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setMiddleText(String text) {
        middleView.setText(text);
    }

    public void setRightVisible(boolean visible) {
        // GONE also frees the space the icon took.
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
