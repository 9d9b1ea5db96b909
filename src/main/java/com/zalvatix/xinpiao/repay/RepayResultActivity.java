/*
 * Shows the outcome of a repayment by swapping in a wait, success or fail fragment; the order
 * number comes from the push params. initData reads order_no and starts the result request through
 * RepayService. It also binds a RepayResultEntity and a RepayResultHandler to the layout. When the
 * response arrives, the callback hands its result to BeanCopier with the bound entity, and
 * showResult picks the fragment from the status code.
 */
package com.zalvatix.xinpiao.repay;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.BeanCopier;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.util.AnalyticsUtil;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepayResultBinding;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import com.zalvatix.xinpiao.repay.fragment.RepayResultFailFragment;
import com.zalvatix.xinpiao.repay.fragment.RepayResultSuccessFragment;
import com.zalvatix.xinpiao.repay.fragment.RepayResultWaitFragment;
import com.zalvatix.xinpiao.repay.listener.RepayResultHandler;
import com.zalvatix.xinpiao.repay.response.RepayResultResponse;

import org.json.JSONException;

public class RepayResultActivity extends BaseActivity {

    private ActivityRepayResultBinding binding;
    private Fragment fragment;
    private RepayResultEntity result;
    private RepayResultHandler presenter;
    private String orderNo;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_result);
    }

    public void showResult(RepayResultEntity result) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A null result or status 0 goes to the wait fragment, 1 to success and 2 to fail. Any
        // other value leaves the fragment field as an earlier call set it.
        if (result == null || result.status == 0) {
            fragment = RepayResultWaitFragment.newInstance(result);
        } else if (result.status == 1) {
            fragment = RepayResultSuccessFragment.newInstance(result);
            AnalyticsUtil.onEvent(this, "doRepayApplySuccess");
        } else if (result.status == 2) {
            fragment = RepayResultFailFragment.newInstance(result);
        }
        fragmentTransaction.replace(R.id.framelayout, fragment);
        // commitAllowingStateLoss lets the swap go through even when the response arrives after
        // the activity's state has been saved, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();

    }

    private HttpCallback<RepayResultResponse> callback = new HttpCallback<RepayResultResponse>() {
        @Override
        public void onSuccess(RepayResultResponse response) {
            // Passes the bound result object to BeanCopier rather than reassigning the field, so
            // the layout and presenter keep pointing at the same entity.
            BeanCopier.copy(result, response.repayResult);
            showResult(response.repayResult);
        }

        @Override
        public void onFailure(String ecode, String emsg) {
            ToastUtils.show(AppExecutor.getContext(), emsg);
        }
    };

    @Override
    protected void initData() {
        if (getIntent().getData() == null
                || getPushParams() == null) {
            ToastUtils.show(AppExecutor.getContext(), "缺少必要参数");
            finish();
        } else {
            try {
                // order_no is read from the push params. A JSON parse error shows a toast and
                // closes the screen without asking for a result.
                orderNo = getParam("order_no");
                RepayService.getInstance().loadRepayResult(orderNo, callback).subscribe(new LoggingSubscriber());
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(AppExecutor.getContext(), "缺少必要参数");
                finish();
            }
        }

        // This runs even after finish(), so result, presenter and the binding are set up on every
        // path. orderNo stays null when the params were missing or unreadable.
        result = new RepayResultEntity();
        result.setOrder_no(orderNo);
        presenter = new RepayResultHandler(binding, result);
        binding.setResult(result);
        binding.setPresenter(presenter);
    }
}
