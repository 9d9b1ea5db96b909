/*
 * Stand-in for com.canyinghao.canrefresh.CanRefreshLayout of the CanRefresh library
 * (canyinghao/CanRefresh), which is not served: a layout holding a header (id can_refresh_header),
 * a content view (id can_content_view, required) and a footer (id can_refresh_footer). Pulling the
 * content down past the header's height, or autoRefresh(), calls the refresh listener; pulling it
 * up past the footer's height calls the load-more listener. refreshComplete()/loadMoreComplete()
 * hide the header/footer again.
 */
package com.canyinghao.canrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CanRefreshLayout extends ViewGroup {

    private static final int DURATION = 300;
    private static final int AUTO_DURATION = 100;

    protected View mHeaderView;
    protected View mFooterView;
    protected View mContentView;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected OnRefreshListener mOnRefreshListener;
    protected OnLoadMoreListener mOnLoadMoreListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    // > 0: the header shows by that many pixels; < 0: the footer does
    private int offset;
    private float lastY;
    // 1 pulling the header, -1 pulling the footer, 0 not dragging
    private int dragging;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only can_enabled_up and can_enabled_down are read, so the library's other attributes,
        // such as its header and footer styles, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CanRefreshLayout, defStyleAttr, 0);
        try {
            setRefreshEnabled(a.getBoolean(R.styleable.CanRefreshLayout_can_enabled_up, true));
            setLoadMoreEnabled(a.getBoolean(R.styleable.CanRefreshLayout_can_enabled_down, true));
        } finally {
            a.recycle();
        }
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        mHeaderView = findViewById(R.id.can_refresh_header);
        mContentView = findViewById(R.id.can_content_view);
        mFooterView = findViewById(R.id.can_refresh_footer);
        if (mContentView == null) {
            throw new IllegalStateException("CanRefreshLayout needs a child with id can_content_view");
        }
        if (mHeaderView != null && !(mHeaderView instanceof CanRefresh)
                || mFooterView != null && !(mFooterView instanceof CanRefresh)) {
            throw new IllegalStateException("header and footer must implement CanRefresh");
        }
        if (mHeaderView != null) {
            ((CanRefresh) mHeaderView).setIsHeaderOrFooter(true);
        }
        if (mFooterView != null) {
            ((CanRefresh) mFooterView).setIsHeaderOrFooter(false);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mFooterHeight = mFooterView.getMeasuredHeight();
        }
        if (mContentView != null) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int y = top - mHeaderHeight + Math.max(offset, 0);
            mHeaderView.layout(left, y, left + mHeaderView.getMeasuredWidth(), y + mHeaderView.getMeasuredHeight());
        }
        if (mContentView != null) {
            int y = top + offset;
            mContentView.layout(left, y, left + mContentView.getMeasuredWidth(), y + mContentView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            int y = getMeasuredHeight() + Math.min(offset, 0);
            mFooterView.layout(left, y, left + mFooterView.getMeasuredWidth(), y + mFooterView.getMeasuredHeight());
        }
    }

    private boolean canRefresh() {
        return mRefreshEnabled && mHeaderView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return mLoadMoreEnabled && mFooterView != null && !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            dragging = 0;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - lastY;
            if (dy > 0 && canRefresh()) {
                dragging = 1;
            } else if (dy < 0 && canLoadMore()) {
                dragging = -1;
            }
            return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                if (dragging == 0) {
                    dragging = dy > 0 && canRefresh() ? 1 : dy < 0 && canLoadMore() ? -1 : 0;
                }
                if (dragging == 1) {
                    moveTo(Math.max(0, (int) (dy / 2)));
                    ((CanRefresh) mHeaderView).onPositionChange(mHeaderHeight == 0 ? 1 : offset / (float) mHeaderHeight);
                    if (offset > mHeaderHeight) {
                        ((CanRefresh) mHeaderView).onPrepare();
                    }
                } else if (dragging == -1) {
                    moveTo(Math.min(0, (int) (dy / 2)));
                    ((CanRefresh) mFooterView).onPositionChange(mFooterHeight == 0 ? 1 : -offset / (float) mFooterHeight);
                    if (-offset > mFooterHeight) {
                        ((CanRefresh) mFooterView).onPrepare();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 1) {
                    if (offset >= mHeaderHeight) {
                        moveTo(mHeaderHeight);
                        ((CanRefresh) mHeaderView).onRelease();
                        refreshing();
                    } else {
                        moveTo(0);
                    }
                } else if (dragging == -1) {
                    if (-offset >= mFooterHeight) {
                        moveTo(-mFooterHeight);
                        ((CanRefresh) mFooterView).onRelease();
                        loadingMore();
                    } else {
                        moveTo(0);
                    }
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Offsets here jump in a single layout pass, whereas the library scrolls its header and footer
     * into place with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    public void refreshComplete() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveTo(0);
                if (mHeaderView != null) {
                    ((CanRefresh) mHeaderView).onComplete();
                    ((CanRefresh) mHeaderView).onReset();
                }
            }
        }, DURATION);
    }

    public void loadMoreComplete() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveTo(0);
                if (mFooterView != null) {
                    ((CanRefresh) mFooterView).onComplete();
                    ((CanRefresh) mFooterView).onReset();
                }
            }
        }, DURATION);
    }

    public void autoRefresh() {
        if (mHeaderView != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveTo(mHeaderHeight);
                    ((CanRefresh) mHeaderView).onRelease();
                    refreshing();
                }
            }, AUTO_DURATION);
        }
    }

    private void refreshing() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void loadingMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
