/*
 * Shows the account log as a list inside a lazily loaded page. onCreateView inflates the binding
 * and stores it before onViewCreated calls initView. initView wires the layout manager, the item
 * view model and a presenter into that binding. The first visible load only starts a refresh.
 */
package com.zalvatix.xinpiao.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.binding.FragmentRecordAccountBinding;
import com.zalvatix.xinpiao.record.viewmodel.AccountItemsViewModel;
import com.zalvatix.xinpiao.record.presenter.RecordAccountPresenter;

public class RecordAccountListFragment extends BaseLazyFragment {
    private FragmentRecordAccountBinding binding;
    private AccountItemsViewModel viewModel;

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The page holds no data itself, so starting the refresh layout's own refresh begins the
        // fetch.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void initView(View rootView) {
        //RecyclerView 初始化化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring itself.
        binding.recyclerView.setHasFixedSize(true);
        //RecyclerView数据析初始化
        viewModel = new AccountItemsViewModel();
        binding.setViewModel(viewModel);
        //数据分析初始化
        RecordAccountPresenter recordAccountPresenter = new RecordAccountPresenter(binding, viewModel);
        binding.setClickHandler(recordAccountPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must be stored here, because initView and lazyLoad read this field later.
        binding = FragmentRecordAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
