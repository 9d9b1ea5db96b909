/*
 * Lists the repayment orders for the user to choose from. A RepayListState and a
 * RepayAmountHandler are bound to the layout as view model and presenter.
 */
package com.zalvatix.xinpiao.repay;

import android.databinding.DataBindingUtil;
import android.view.WindowManager;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.util.AnalyticsUtil;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepayBinding;
import com.zalvatix.xinpiao.repay.listener.RepayAmountHandler;
import com.zalvatix.xinpiao.repay.state.RepayListState;

public class RepayListActivity extends BaseActivity {

    private ActivityRepayBinding binding;
    private RepayAmountHandler presenter;
    private RepayListState model;


    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay);
    }

    @Override
    protected void initData() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        model = new RepayListState();
        presenter = new RepayAmountHandler(binding, model);
        binding.setRepayListPresenter(presenter);
        binding.setRepayViewModel(model);

        // Triggers the refresh layout's loading as soon as the screen opens, so the list fills
        // without the user pulling down.
        binding.refreshLayout.autoRefresh();

        // Records an analytics event each time the list screen is set up.
        AnalyticsUtil.onEvent(this, "doRepayListApply");
    }


}
