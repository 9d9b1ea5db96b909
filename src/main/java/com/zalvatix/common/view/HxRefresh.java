package com.zalvatix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.R;

/**
 * Adds an empty-state view and fills the header and footer with RefreshHeaderView when none were
 * inflated. It also drops repeat refresh or load-more callbacks while loading is set.
 */
public class HxRefresh extends com.canyinghao.canrefresh.CanRefreshLayout {
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    public HxRefresh(Context context) {
        super(context);
        initAttributes(context,null,0);
    }

    public HxRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs,0);
    }

    public HxRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);
    }

    private View emptyView;
    private void initEmptyView(Context context, AttributeSet attrs){
        emptyView = LayoutInflater.from(context).inflate(R.layout.stutas_empty,null,false);
        emptyView.setVisibility(View.GONE);
        this.addView(emptyView);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Load more starts off. updateEmptyState turns it on once it is given a size of 10 or
        // more.
        setLoadMoreEnabled(false);

        // The empty view is added during construction, so it becomes a child before any children
        // from XML.
        initEmptyView(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.canyinghao.canrefresh.R.styleable.CanRefreshLayout, defStyleAttr, 0);
        try {
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = typedArray.getIndex(i);
                // can_enabled_up sets headerEnabled and can_enabled_down sets footerEnabled. Any
                // attribute that is absent leaves its flag true.
                if (index == com.canyinghao.canrefresh.R.styleable.CanRefreshLayout_can_enabled_up) {
                    headerEnabled = typedArray.getBoolean(index, true);
                } else if (index == com.canyinghao.canrefresh.R.styleable.CanRefreshLayout_can_enabled_down) {
                    footerEnabled = typedArray.getBoolean(index, true);
                }
            }
        } catch (Exception e) {

        }
        typedArray.recycle();
    }
    /**
     * Clearing loading after super.refreshComplete() lets the wrapped listeners fire again.
     */
    @Override
    public void refreshComplete() {
        super.refreshComplete();
        loading=false;
    }

    /**
     * refreshComplete() runs first and clears loading. Load more is off below 10 (7 turns it off, 10 turns it
     * on), and a size of 0 also shows the empty view.
     */
    public void updateEmptyState(int  size){
        refreshComplete();
        if(size<10){
            setLoadMoreEnabled(false);
        }else {
            setLoadMoreEnabled(true);
        }

        if(emptyView!=null){
            if(size==0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
        loading=false;
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A view is created only if nothing was inflated into mHeaderView and headerEnabled is
        // true. mFooterView follows the same rule with footerEnabled.
        if (mHeaderView == null && headerEnabled) {

            mHeaderView = new RefreshHeaderView(getContext());
            mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderView.setId(com.zalvatix.common.R.id.can_refresh_header);
            addView(mHeaderView);

        }
        if (mFooterView == null && footerEnabled) {

            mFooterView = new RefreshHeaderView(getContext());
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFooterView.setId(com.zalvatix.common.R.id.can_refresh_footer);
            addView(mFooterView);
        }


        // Whatever ends up in mHeaderView or mFooterView, whether inflated or created above, must
        // implement CanRefresh or this cast throws.
        if (mHeaderView != null) {
            ((com.canyinghao.canrefresh.CanRefresh) mHeaderView).setIsHeaderOrFooter(true);

        }
        if (mFooterView != null) {
            ((com.canyinghao.canrefresh.CanRefresh) mFooterView).setIsHeaderOrFooter(false);

        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int childleft = getPaddingLeft();
        int childTop= getPaddingTop();

        // The empty view is centred horizontally, and its bottom edge sits on the vertical
        // midpoint. For example, height 800, empty height 200 and paddingTop 0 give top 200 and
        // bottom 400.
        if(emptyView!=null && emptyView.getVisibility()==View.VISIBLE){
            int left=childleft+getMeasuredWidth()/2-emptyView.getMeasuredWidth()/2;
            int toptemp=childTop+getHeight()/2-emptyView.getMeasuredHeight();
            int rightemp= left+emptyView.getMeasuredWidth();
            int bottomtemp=toptemp+emptyView.getMeasuredHeight();

            emptyView.layout(left,toptemp,rightemp,bottomtemp);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(emptyView!=null && emptyView.getVisibility()==View.VISIBLE){
            // UNSPECIFIED lets the empty view take its own size, which onLayout then uses. A
            // hidden empty view is not measured.
            int widthtemp=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightemp=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            emptyView.measure(widthtemp,heightemp);
        }
    }

    // 包装用户的监听，加载中时不重复回调
    public final com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // loading is set before the user listener runs, so a repeat trigger is ignored. It is
            // cleared only in refreshComplete() and loadMoreComplete().
            if(!loading){
                loading=true;
                userRefreshListener.onRefresh();
            }
        }
    };

    /**
     * This uses the same guard and the same loading flag as refreshListener, so a pending refresh
     * also blocks load more, and the reverse.
     */
    public final com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(!loading){
                loading=true;
                userLoadMoreListener.onLoadMore();
            }
        }
    };

    private boolean loading=false;

    private com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener userLoadMoreListener;
    private com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener userRefreshListener;

    /**
     * The caller's listener is stored, and the base class receives the guarding wrapper instead.
     */
    @Override
    public void setOnLoadMoreListener(@NonNull com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener) {
        userLoadMoreListener=loadMoreListener;
        super.setOnLoadMoreListener(this.loadMoreListener);
    }

    @Override
    public void setOnRefreshListener(@NonNull com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener) {
        this.userRefreshListener=refreshListener;
        super.setOnRefreshListener(this.refreshListener);
    }
}
