/*
 * Shows repayment history in a lazily loaded list. onCreateView inflates and stores the binding,
 * and initView then sets a vertical layout manager, binds a new item view model and a presenter
 * built on the same binding. When the page first becomes visible, a refresh is started.
 */
package com.zalvatix.xinpiao.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.binding.FragmentRecordRepayBinding;
import com.zalvatix.xinpiao.record.viewmodel.RepayItemsViewModel;
import com.zalvatix.xinpiao.record.presenter.RecordRepayPresenter;

public class RecordRepayFragment extends BaseLazyFragment {
    private FragmentRecordRepayBinding binding;

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The refresh is the only trigger for loading data on this page.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void initView(View rootView) {
        //RecyclerView 初始化化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        //RecyclerView数据析初始化
        RepayItemsViewModel viewModel = new RepayItemsViewModel();
        // In this layout the item list model is bound as listViewModel.
        binding.setListViewModel(viewModel);
        //数据分析初始化
        RecordRepayPresenter recordRepayPresenter = new RecordRepayPresenter(binding, viewModel);
        // In this layout the name viewModel refers to the presenter, not to the item list.
        binding.setViewModel(recordRepayPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecordRepayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
