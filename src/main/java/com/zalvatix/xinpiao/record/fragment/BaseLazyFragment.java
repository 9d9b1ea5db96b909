/*
 * Delays a subclass's data load until its view exists and the page is visible, and runs it once
 * per view creation. onViewCreated arms pendingLoad and keeps the saved state. Whichever comes
 * later, onActivityCreated with a true visibility hint or setUserVisibleHint(true), clears the
 * flag and calls lazyLoad.
 */
package com.zalvatix.xinpiao.record.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalvatix.common.base.fragment.BaseFragment;

/**
 * 懒加载：视图创建完成且对用户可见时才加载数据
 */

public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean pendingLoad; //等待加载
    /**
     * 最近一次 setUserVisibleHint 传入的可见状态
     */
    protected boolean userVisible = false;
    private Bundle viewBundle;

    /**
     * 在这里实现Fragment数据的懒加载
     *
     * @param savedInstanceState
     */
    protected abstract void lazyLoad(Bundle savedInstanceState);

    protected abstract void initView(View rootView);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a page that was marked visible before its view existed. There the earlier
        // hint call found pendingLoad false and did nothing.
        if (pendingLoad && getUserVisibleHint()) {
            pendingLoad = false;
            lazyLoad(savedInstanceState);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bundle is kept so a load set off later by a visibility change still gets this view's
        // saved state.
        this.viewBundle = savedInstanceState;
        pendingLoad = true; // 加载完成view了
        initView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // For an off-screen page, both checks fail at creation, and the first later call with true
        // does the load.
        if (pendingLoad && isVisibleToUser) { //在Fragment可见状态
            pendingLoad = false;
            lazyLoad(viewBundle);
        }

    }
}
