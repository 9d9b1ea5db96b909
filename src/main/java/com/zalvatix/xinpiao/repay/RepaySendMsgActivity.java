/*
 * Shows a code entry panel anchored to the bottom of the screen for paying one order, taking
 * order_no from the intent extras. onCreate binds a PayState and a RepayVerifyHandler and stores
 * the order number in the state. It then sizes the window and opens the keyboard on the code
 * field. onDestroy hides the keyboard again.
 */
package com.zalvatix.xinpiao.repay;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.KeyboardUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepaySendMsgBinding;
import com.zalvatix.xinpiao.repay.listener.RepayVerifyHandler;
import com.zalvatix.xinpiao.repay.state.PayState;

public class RepaySendMsgActivity extends Activity {

    private ActivityRepaySendMsgBinding binding;
    private EditText codeInput;
    private RepayVerifyHandler presenter;
    private PayState model;
    private String orderNo;

    /**
     * 设置窗口属性
     */
    private void setupWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full screen width; with gravity BOTTOM below, it sits as a
        // panel along the bottom edge.
        lp.width = dm.widthPixels;

        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);

        // This lookup needs the layout that setContentView installs, which is why setupWindow runs
        // last in onCreate.
        codeInput = (EditText) findViewById(R.id.ccode);
        KeyboardUtils.show(codeInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_send_msg);

        model = new PayState();
        presenter = new RepayVerifyHandler(binding, model);
        binding.setPresenter(presenter);
        binding.setViewModel(model);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.show(AppExecutor.getContext(), "缺少必要参数");
            finish();
        } else {
            orderNo = bundle.getString("order_no");
            // A missing order number and an empty one both close the screen; model.payOrderNo is
            // only set for a non-empty value.
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtils.show(AppExecutor.getContext(), "缺少必要参数");
                finish();
            } else {
                model.payOrderNo = orderNo;
            }
        }
        setupWindow();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hide(codeInput.getContext());
    }

}
