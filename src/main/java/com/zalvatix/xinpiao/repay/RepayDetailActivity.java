/*
 * Shows the details of one repayment order whose number arrives as JSON in the push params, and
 * fetches the available pay methods again each time the screen resumes. initData parses that JSON
 * into a RepayOrderNoEntity and hands it to BeanCopier with the state's repayOrderNo. It then
 * binds the RepayOrderState and a RepayClickHandler to the layout. The pay-method request goes
 * through RepayService, which writes a successful reply into the same state object. This screen's
 * own callback only reports failures.
 */
package com.zalvatix.xinpiao.repay;

import android.databinding.DataBindingUtil;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.BeanCopier;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepayDetailBinding;
import com.zalvatix.xinpiao.repay.entity.RepayOrderNoEntity;
import com.zalvatix.xinpiao.repay.listener.RepayClickHandler;
import com.zalvatix.xinpiao.repay.response.PayMethodResponse;
import com.zalvatix.xinpiao.repay.state.RepayOrderState;

public class RepayDetailActivity extends BaseActivity {
    private ActivityRepayDetailBinding binding;
    private RepayClickHandler presenter;
    private RepayOrderNoEntity orderNoEntity;
    private RepayOrderState model;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_detail);
    }

    @Override
    protected void initData() {
        if (getIntent().getData() == null
                || getPushParams() == null) {
            ToastUtils.show(AppExecutor.getContext(), "缺少必要参数");
            finish();
        } else {
            orderNoEntity = JsonUtils.fromJson(getPushParams(), RepayOrderNoEntity.class);
        }

        model = new RepayOrderState();
        BeanCopier.copy(model.repayOrderNo, orderNoEntity);
        presenter = new RepayClickHandler(binding, model);
        binding.setViewModel(model);
        binding.setClickHandler(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen requests the pay methods again.
        // Subscribing with LoggingSubscriber starts the stream.
        RepayService.getInstance().loadPayInfo(model,callback).subscribe(new LoggingSubscriber());
    }

    private HttpCallback<PayMethodResponse> callback = new HttpCallback<PayMethodResponse>() {
        // Success is left empty because loadPayInfo already writes the reply into model in its
        // doOnNext step.
        @Override
        public void onSuccess(PayMethodResponse response) {

        }

        @Override
        public void onFailure(String ecode, String emsg) {
            ToastUtils.show(AppExecutor.getContext(), emsg);
        }
    };

}
