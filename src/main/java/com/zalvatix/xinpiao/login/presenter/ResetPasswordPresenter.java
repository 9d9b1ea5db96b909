/*
 * Drives the password reset screen. A valid phone number makes the code button clickable, the code
 * request stores the returned ccode in the view model's resetInfo, and the submit listener
 * validates resetInfo and sends the reset request. Form values are read from viewModel.resetInfo,
 * not from the edit texts. The loading dialog wraps only the submit request; the code request runs
 * without it.
 */
package com.zalvatix.xinpiao.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.request.CodeRepository;
import com.zalvatix.common.request.response.CodeResponse;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.common.utils.Validator;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityResettingBinding;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.login.response.UserResponse;
import com.zalvatix.xinpiao.login.viewmodel.ResetPasswordViewModel;

/**
 * 重置密码界面Presenter
 */
public class ResetPasswordPresenter {

    private ActivityResettingBinding binding;
    private ResetPasswordViewModel viewModel;
    private Dialog loadingDialog;

    public ResetPasswordPresenter(ActivityResettingBinding binding,
                                  ResetPasswordViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
        // bindState runs inside the constructor, so the code button starts disabled and greyed
        // before any text is entered.
        loadingDialog = DialogUtil.createDialog(binding.getRoot().getContext());
        bindState(binding, viewModel);
    }

    /**
     * Gives each edit text the view model's empty flag for its field. It then puts the code button
     * in the same disabled style the phone watcher uses for rejected numbers.
     */
    private void bindState(ActivityResettingBinding binding, ResetPasswordViewModel viewModel) {
        binding.mobileEdit.setIsEmpty(viewModel.phoneEmpty);
        binding.passwordEdit.setIsEmpty(viewModel.passwordEmpty);
        binding.confirmPasswordEdit.setIsEmpty(viewModel.confirmEmpty);
        binding.verificationCodeEdit.setIsEmpty(viewModel.codeEmpty);
        binding.countDownTimerText.setClickable(false);
        binding.countDownTimerText.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a2));
        binding.countDownTimerText.setBackgroundResource(R.drawable.shape_corner_stroke2);
    }

    public BoldEditText.OnTextChangeListener phoneWatcher = new BoldEditText.OnTextChangeListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            // There are three outcomes. A valid 11-character number enables the button with the a0
            // colour and stroke shape. Text the validator rejects disables it, with a toast only
            // at 11 characters. Text the validator accepts at another length changes nothing, so
            // the button keeps its last state.
            if (editable.length() == 11 && Validator.isValidPhone(editable.toString())) {
                //可以获取验证码
                binding.countDownTimerText.setClickable(true);
                binding.countDownTimerText.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a0));
                binding.countDownTimerText.setBackgroundResource(R.drawable.shape_corner_stroke);
            } else if (!Validator.isValidPhone(editable.toString())){
                //验证码不可以点击
                if (editable.length() == 11) {
                    ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
                }
                binding.countDownTimerText.setClickable(false);
                binding.countDownTimerText.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a2));
                binding.countDownTimerText.setBackgroundResource(R.drawable.shape_corner_stroke2);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    public CountDownTimerTextView.CountDownClickListener getCodeListener =
            new CountDownTimerTextView.CountDownClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the mobile stored in resetInfo, not the edit text, and subscribes immediately;
            // the outcome arrives through codeCallback.
            CodeRepository.getInstance().sendCode(viewModel.resetInfo.getMobile(),
                    "2", codeCallback)
                    .subscribe(new LoggingSubscriber());
        }
    };
    private HttpCallback<CodeResponse> codeCallback = new HttpCallback<CodeResponse>() {
        @Override
        public void onSuccess(CodeResponse result) {
            // The ccode is kept in resetInfo because submitListener sends it with the reset
            // request, so a code must be requested before submitting.
            viewModel.resetInfo.setCcode(result.data.getCcode());
        }

        @Override
        public void onFailure(String code, String message) {
            // Only the message is shown, and resetInfo's ccode keeps its earlier value.
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    //提交改密请求
    public View.OnClickListener submitListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The dialog is shown before validation and dismissed again if validation fails,
            // unlike the login screen, which validates first.
            loadingDialog.show();
            if (validateInputs()) {
                // Password and confirmation are trimmed when sent, while validateInputs compared
                // them untrimmed. For example, "abc123 " and "abc123" fail the match there even
                // though they would be sent equal.
                LoginManager.getInstance().resetPassword(viewModel.resetInfo.getMobile(),
                        viewModel.resetInfo.getVcode(), viewModel.resetInfo.getCcode(),
                        viewModel.resetInfo.getPasswd().trim(),
                        viewModel.resetInfo.getConfirm_passwd().trim(),
                        resetResultCallback).subscribe(new LoggingSubscriber());
            } else {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Checks mobile, then password, then that the confirmation equals the password. Only the first
     * failure gets a toast.
     */
    private boolean validateInputs() {
        boolean validateResult = false;
        if (!Validator.isValidPhone(viewModel.resetInfo.getMobile())) {
            ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
        } else if (!Validator.isValidPassword(viewModel.resetInfo.getPasswd())) {
            ToastUtils.show(AppExecutor.getContext(), "密码请输入6位及以上数字或字母");
        } else if (!viewModel.resetInfo.getPasswd()
                .equals(viewModel.resetInfo.getConfirm_passwd())) {
            ToastUtils.show(AppExecutor.getContext(), "两次密码输入不一致");
        } else {
            validateResult = true;
        }
        return validateResult;
    }

    HttpCallback<UserResponse> resetResultCallback =
            new HttpCallback<UserResponse>() {
        @Override
        public void onSuccess(UserResponse result) {
            // On success the dialog closes, a toast confirms, and the activity finishes on both
            // branches of the logged-in check.
            loadingDialog.dismiss();
            ToastUtils.show(AppExecutor.getContext(), "密码重置成功");
            if (!LoginManager.getInstance().isLoggedIn()) {
                ((Activity)binding.getRoot().getContext()).finish();
            } else {
                ((Activity)binding.getRoot().getContext()).finish();
            }
        }

        @Override
        public void onFailure(String code, String message) {
            // On failure the screen stays open so the fields can be corrected and submitted again.
            loadingDialog.dismiss();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    //取消按钮
    public OnSingleClickListener cancelListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {

        }
    };
}
