/*
 * Shows borrow records in a lazily loaded list. The binding is inflated in onCreateView, then
 * initView attaches a vertical layout manager, a fresh item view model and a presenter that shares
 * both. The first time the page becomes visible, lazyLoad sets off the refresh layout.
 */
package com.zalvatix.xinpiao.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.binding.FragmentRecordBorrowBinding;
import com.zalvatix.xinpiao.record.viewmodel.BorrowItemsViewModel;
import com.zalvatix.xinpiao.record.presenter.RecordBorrowPresenter;

public class RecordBorrowListFragment extends BaseLazyFragment {
    private FragmentRecordBorrowBinding binding;

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Starting a refresh is the only load step here, so the first data comes through that
        // refresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void initView(View rootView) {
        //RecyclerView 初始化化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The RecyclerView's own size does not depend on its content, so it is not re-measured
        // when items change.
        binding.recyclerView.setHasFixedSize(true);
        //RecyclerView数据析初始化
        BorrowItemsViewModel viewModel = new BorrowItemsViewModel();
        binding.setViewModel(viewModel);
        //数据分析初始化
        RecordBorrowPresenter recordBorrowPresenter = new RecordBorrowPresenter(binding, viewModel);
        // The presenter receives the binding and the same view model instance that is bound above.
        binding.setClickHandler(recordBorrowPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating without attaching leaves it to the framework to add the root to the container.
        binding = FragmentRecordBorrowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
