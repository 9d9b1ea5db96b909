/*
 * An EditText that shows its text bold in one color when it holds text and plain in a lighter
 * color when empty, and mirrors that state into an ObservableBoolean. A TextWatcher added at
 * construction restyles on every edit and then forwards to an optional OnTextChangeListener. It
 * also draws a one-pixel underline whose color follows focus.
 */
package com.zalvatix.common.view;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.xinpiao.R;

public class BoldEditText extends EditText {

    /**
     * view 是否为空
     */
    public ObservableBoolean isEmpty;

    private OnTextChangeListener textChangeListener;

    private Paint linePaint;// 边线画笔
    /**
     * Both colors are read once, when the class is initialized, through AppExecutor.getContext(),
     * so that context must be reachable before the first instance is created, and every instance
     * shares them.
     */
    private static final int normalColor = AppExecutor.getContext().getResources().getColor(R.color.c0);// 空闲时的边框颜色
    private static final int focusColor = AppExecutor.getContext().getResources().getColor(R.color.a0);// 被选中时的边框颜色


    public BoldEditText(Context context) {
        super(context);
        initView();
    }

    public BoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BoldEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors run this, so each instance gets the same watcher, paint and focus
     * listener.
     */
    private void initView() {
        // 给文本改变事件添加监听器
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setTextBold(s);
                // The caller's listener runs after restyling, so it can already read the updated
                // isEmpty.
                if(textChangeListener != null) textChangeListener.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is still the old text, so the style briefly matches it. onTextChanged and
                // afterTextChanged then restyle for the new text, and afterTextChanged's result is
                // the one that stays.
                setTextBold(s);
                if(textChangeListener != null) textChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextBold(s);
                if(textChangeListener != null) textChangeListener.onTextChanged(s, start, before, count);
            }
        });

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(normalColor);
        // View keeps a single focus listener, so a later setOnFocusChangeListener call replaces
        // this one, and the underline keeps whichever color it last had.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linePaint.setColor(focusColor);
                } else {
                    linePaint.setColor(normalColor);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnTextChangeListener{
        void afterTextChanged(Editable s);
        void beforeTextChanged(CharSequence s, int start, int count, int after);
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public ObservableBoolean getIsEmpty() {
        return isEmpty;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after super, so it sits over the text. Its y is getHeight() - 1 so it
        // lands in the last pixel row inside the view; the scroll offsets keep it there while the
        // text scrolls.
        canvas.drawLine(getScrollX(), getScrollY() + getHeight() - 1, getScrollX() + getWidth() - 1,
                getScrollY() + getHeight() - 1, linePaint);
    }

    /**
     * A binding can pass its own ObservableBoolean here. It is written only on the next text
     * change and is not synced to the current text.
     */
    public void setIsEmpty(ObservableBoolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setTextBold(CharSequence s) {
        // Created lazily so that isEmpty is non-null once any text change has fired, even if
        // setIsEmpty was never called.
        if(isEmpty == null)
        {
            isEmpty = new ObservableBoolean(false);
        }
        if (TextUtils.isEmpty(s.toString())) {
            this.setTextColor(getResources().getColor(R.color.b3));
            getPaint().setFakeBoldText(false);
            isEmpty.set(true);
        } else {
            this.setTextColor(getResources().getColor(R.color.b0));
            getPaint().setFakeBoldText(true);
            isEmpty.set(false);
        }
    }
}
