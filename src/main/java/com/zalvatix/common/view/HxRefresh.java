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
 * Adds an empty-state view and fills a and b with RefreshHeaderView when none were inflated. It
 * also drops repeat refresh or load-more callbacks while loading is set.
 */
public class HxRefresh extends com.canyinghao.canrefresh.b_2 {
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
                // Index 0 sets headerEnabled and index 1 sets footerEnabled. Any attribute that is
                // absent leaves its flag true.
                if (index == 0) {
                    headerEnabled = typedArray.getBoolean(index, true);
                } else if (index == 1) {
                    footerEnabled = typedArray.getBoolean(index, true);
                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * Clearing loading after super.a() lets the wrapped listeners fire again.
     */
    @Override
    public void a() {
        super.a();
        loading=false;
    }

    /**
     * a() runs first and clears loading. Load more is off below 10 (7 turns it off, 10 turns it
     * on), and a size of 0 also shows the empty view.
     */
    public void updateEmptyState(int  size){
        a();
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
    public void b() {
        super.b();
        loading=false;
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A view is created only if nothing was inflated into a and headerEnabled is true. b
        // follows the same rule with footerEnabled.
        if (a == null && headerEnabled) {

            a = new RefreshHeaderView(getContext());
            a.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            a.setId(com.zalvatix.common.R.id.can_refresh_header);
            addView(a);

        }
        if (b == null && footerEnabled) {

            b = new RefreshHeaderView(getContext());
            b.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            b.setId(com.zalvatix.common.R.id.can_refresh_header);
            addView(b);
        }


        // Whatever ends up in a or b, whether inflated or created above, must implement a_2 or
        // this cast throws.
        if (a != null) {
            ((com.canyinghao.canrefresh.a_2) a).setIsHeaderOrFooter(true);

        }
        if (b != null) {
            ((com.canyinghao.canrefresh.a_2) b).setIsHeaderOrFooter(false);

        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int childleft = getPaddingLeft();
        getPaddingRight();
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
    public final com.canyinghao.canrefresh.b_2.b_3 refreshListener = new com.canyinghao.canrefresh.b_2.b_3() {
        @Override
        public void a() {
            // loading is set before the user listener runs, so a repeat trigger is ignored. It is
            // cleared only in a() and b().
            if(!loading){
                loading=true;
                userRefreshListener.a();
            }
        }
    };

    /**
     * This uses the same guard and the same loading flag as refreshListener, so a pending refresh
     * also blocks load more, and the reverse.
     */
    public final com.canyinghao.canrefresh.b_2.a_2 loadMoreListener = new com.canyinghao.canrefresh.b_2.a_2() {
        @Override
        public void a() {
            if(!loading){
                loading=true;
                userLoadMoreListener.a();
            }
        }
    };

    private boolean loading=false;

    private com.canyinghao.canrefresh.b_2.a_2 userLoadMoreListener;
    private com.canyinghao.canrefresh.b_2.b_3 userRefreshListener;

    /**
     * The caller's listener is stored, and the base class receives the guarding wrapper instead.
     */
    @Override
    public void setOnLoadMoreListener(@NonNull com.canyinghao.canrefresh.b_2.a_2 loadMoreListener) {
        userLoadMoreListener=loadMoreListener;
        super.setOnLoadMoreListener(this.loadMoreListener);
    }

    @Override
    public void setOnRefreshListener(@NonNull com.canyinghao.canrefresh.b_2.b_3 refreshListener) {
        this.userRefreshListener=refreshListener;
        super.setOnRefreshListener(this.refreshListener);
    }
}
