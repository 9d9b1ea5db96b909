/*
 * Sizes an image view so one side comes from the measure spec and the other from an aspect ratio,
 * taken from a styled attribute or, when none is set, from the drawable's intrinsic size. With
 * prefer at 0 the width is fixed and the height derived; any other value fixes the height and
 * derives the width.
 */
package com.solnelin.faceLibrary.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnelin.faceLibrary.R;

public class AutoRatioImageview extends ImageView {

    /**
     * Height over width; a negative value, the default, means the drawable's own aspect is used
     * instead.
     */
    private float ratio = -1;
    private int prefer = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attributes; the other two keep ratio at -1 and prefer at
        // 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (ta != null) {
            ratio = ta.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            prefer = ta.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            ta.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int dwidth = getDrawable().getIntrinsicWidth();
                int dheight = getDrawable().getIntrinsicHeight();
                if (prefer == 0) {
                    // Integer math keeps the drawable's aspect, e.g. a 400x300 drawable in an
                    // 800-wide spec measures 800x600.
                    setMeasuredDimension(width, width * dheight / dwidth);
                } else {
                    setMeasuredDimension(height * dwidth / dheight, height);
                }
            }
        } else {
            if (prefer == 0) {
                // Width 1080 at ratio 0.5 measures 1080x540, the cast dropping any fraction.
                setMeasuredDimension(width, (int) (width * ratio));
            } else {
                setMeasuredDimension((int) (height / ratio), height);
            }
        }
    }
}
