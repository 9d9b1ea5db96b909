/*
 * A TextView that shows a placeholder in place of null text. The placeholder is the default_text
 * attribute, or else the please_choose string. The placeholder is styled plain and lighter, while
 * real text is bold. A watcher restyles on every change and sets isEmpty, which counts both empty
 * text and the placeholder as empty.
 */
package com.zalvatix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ObservableBoolean;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;

public class BoldTextView extends TextView {

    public ObservableBoolean isEmpty;

    private String defaultText;

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BoldTextView);
        defaultText = typedArray.getString(R.styleable.BoldTextView_default_text);
        if(defaultText == null) defaultText = getResources().getString(R.string.please_choose);
        typedArray.recycle();
        // 给文本改变事件添加监听器
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setTextBold(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setTextBold(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextBold(s);
            }
        });
        // Set after the watcher is added so that the placeholder passes through setTextBold and
        // isEmpty starts true.
        setText(defaultText);
    }

    public ObservableBoolean getIsEmpty() {
        return isEmpty;
    }

    /**
     * Passing null makes setText fall back to please_choose, which also becomes the new
     * defaultText.
     */
    public void setDefaultText(String text) {
        defaultText = text;
        setText(defaultText);
    }

    public void setIsEmpty(ObservableBoolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor can call setText before initView has run, while defaultText is
        // still null, so the fallback is needed here as well.
        if(defaultText == null) defaultText = getResources().getString(R.string.please_choose);
        super.setText(text == null ? defaultText : text, type);
    }

    public void setTextBold(CharSequence s) {
        if(isEmpty == null)
        {
            isEmpty = new ObservableBoolean(false);
        }
        // Only s is trimmed. Text equal to the placeholder apart from surrounding spaces counts as
        // empty, but defaultText itself is compared as stored.
        if (!TextUtils.isEmpty(s.toString()) && !defaultText.equals(s.toString().trim())) {
            this.setTextColor(getResources().getColor(R.color.b0));
            getPaint().setFakeBoldText(true);
            isEmpty.set(false);
        } else {
            this.setTextColor(getResources().getColor(R.color.b3));
            getPaint().setFakeBoldText(false);
            isEmpty.set(true);
        }
    }
}
