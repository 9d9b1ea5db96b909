/*
 * Drives the registration screen through listeners exposed as public fields for the layout to
 * bind, and these read the form through the view model's pageInfo. Typing or toggling the
 * agreement box runs refreshSubmitState, which sets the send-code view's look and clickability
 * from the phone number and sets submitEnabled once every field is filled. Send-code requests a
 * code and keeps the returned ccode. Submit shows a loading dialog, validates, and registers
 * through RegisterManager, whose callback closes the screen with RESULT_OK on success.
 */
package com.zalvatix.xinpiao.register.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.request.CodeRepository;
import com.zalvatix.common.request.response.CodeResponse;
import com.zalvatix.common.utils.OptionUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.utils.Validator;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRegisterBinding;
import com.zalvatix.xinpiao.register.RegisterManager;
import com.zalvatix.xinpiao.register.viewmodel.RegisterViewModel;
import com.zalvatix.xinpiao.register.response.RegisterResponse;

public class RegisterPresenter {

    private ActivityRegisterBinding binding;
    private RegisterViewModel viewModel;
    private Dialog loadingDialog;

    public RegisterPresenter(ActivityRegisterBinding binding, RegisterViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
        // The binding root's context is the hosting activity, since it is cast to Activity when
        // finishing.
        loadingDialog = DialogUtil.createDialog(binding.getRoot().getContext());
        bindInitialState();
    }

    /**
     * Starts the send-code view unclickable with the a2 colour and stroke2 background, the same
     * look refreshSubmitState restores for an invalid number.
     */
    private void bindInitialState() {
        binding.sendCodeView.setClickable(false);
        binding.sendCodeView.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a2));
        binding.sendCodeView.setBackgroundResource(R.drawable.shape_corner_stroke2);
    }

    /**
     * Only afterTextChanged acts, so every edit to a bound field re-evaluates both buttons.
     */
    public BoldEditText.OnTextChangeListener inputWatcher = new BoldEditText.OnTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    public CountDownTimerTextView.CountDownClickListener countDownListener = new CountDownTimerTextView.CountDownClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the current phone number with the literal "1"; subscribe starts the request,
            // and its outcome reaches sendCodeCallback.
            CodeRepository.getInstance().sendCode(viewModel.pageInfo.getPhoneNum(), "1", sendCodeCallback).subscribe(new LoggingSubscriber());
        }
    };
    public HttpCallback<CodeResponse> sendCodeCallback = new HttpCallback<CodeResponse>() {
        @Override
        public void onSuccess(CodeResponse info) {
            // Overwrites the default ccode so that the later register call sends the server's
            // value.
            viewModel.pageInfo.setCcode(info.data.getCcode());
            Logger.info("registerlistener", info.code + info.message + info.data.toString());
        }

        @Override
        public void onFailure(String code, String message) {
            ToastUtils.show(AppExecutor.getContext(), message);
            Logger.info("registerlistener", code + message);
            binding.sendCodeView.start();
        }
    };

    public View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the registration agreement page in the in-app browser with a fixed title.
            BrowserActivity.openWebPage(v.getContext(),"用户协议", WebUrls.registerAgreementUrl);
        }
    };

    // Enables the send-code button for a valid phone number and the submit button once every field is filled in
    private void refreshSubmitState() {
        // Phone checks run only while the phone field has focus, so edits in other fields never
        // change the send-code view.
        if (binding.phoneNumInput.isFocused()) {
            // A number that passes isValidPhone but is not 11 characters long matches neither
            // branch, and the button keeps its current state.
            if (viewModel.pageInfo.getPhoneNum().length() == 11 && Validator.isValidPhone(viewModel.pageInfo.getPhoneNum())) {
                binding.sendCodeView.setClickable(true);
                binding.sendCodeView.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a0));
                binding.sendCodeView.setBackgroundResource(R.drawable.shape_corner_stroke);
            } else if (!Validator.isValidPhone(viewModel.pageInfo.getPhoneNum())) {
                // The toast fires only at exactly 11 characters, so a partly typed number disables
                // the view silently; for example, 10 digits disables it with no message.
                if (viewModel.pageInfo.getPhoneNum().length() == 11) {
                    ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
                }
                binding.sendCodeView.setClickable(false);
                binding.sendCodeView.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a2));
                binding.sendCodeView.setBackgroundResource(R.drawable.shape_corner_stroke2);
            }
        }
        // Reads the text views directly, not pageInfo: submit is off if any of the four text
        // fields is empty or the agreement box is unchecked, and value validity is left to
        // validateInput.
        if (OptionUtils.isEmpty(binding.confirmPswInput.getText().toString()) ||
                OptionUtils.isEmpty(binding.phoneNumInput.getText().toString()) ||
                OptionUtils.isEmpty(binding.loginPswInput.getText().toString()) ||
                !binding.agreeCheckBox.isChecked() || OptionUtils.isEmpty(binding.identifyingCodeInput.getText().toString())) {
            viewModel.submitEnabled.set(false);
        } else if (!OptionUtils.isEmpty(binding.loginPswInput.getText().toString())) {
            viewModel.submitEnabled.set(true);
        } else {
            viewModel.submitEnabled.set(false);
        }
    }

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is shown first and dismissed here if validation fails; otherwise
            // registerCallback dismisses it on either outcome.
            loadingDialog.show();
            if (validateInput()) {
                Logger.info("====",viewModel.pageInfo.getPhoneNum());
                // registerCallback is passed through so the dialog closes and the outcome is shown
                // when the request ends.
                RegisterManager.getInstance().register(viewModel.pageInfo.getPhoneNum(), viewModel.pageInfo.getPhoneIdentifyingCode(), viewModel.pageInfo.getCcode() , viewModel.pageInfo.getLoginPsw() , viewModel.pageInfo.getConfirmPsw() , registerCallback).subscribe(new LoggingSubscriber());
            } else {
                loadingDialog.dismiss();
            }

        }
    };
    public HttpCallback<RegisterResponse> registerCallback = new HttpCallback<RegisterResponse>() {
        @Override
        public void onSuccess(RegisterResponse response) {
            // On success it hides the dialog, sets RESULT_OK and finishes the hosting activity, so
            // the caller learns that registration succeeded.
            loadingDialog.dismiss();
            ToastUtils.show(AppExecutor.getContext(), "注册成功");
            Logger.info("====",response.uid);
            ((Activity) binding.getRoot().getContext()).setResult(Activity.RESULT_OK, null);
            ((Activity) binding.getRoot().getContext()).finish();
        }

        @Override
        public void onFailure(String code, String message) {
            loadingDialog.dismiss();
            ToastUtils.show(AppExecutor.getContext(), message);
        }
    };

    /**
     * Checks in order the phone, the password rule, then the confirmation match; only the first
     * failing check shows its toast, and the result is true only if all pass. For example, a valid
     * phone with mismatched passwords shows the mismatch toast and returns false.
     */
    private boolean validateInput() {
        boolean perform = false;
        if (Validator.isValidPhone(viewModel.pageInfo.getPhoneNum())) {
            if (Validator.isValidPassword(viewModel.pageInfo.getLoginPsw())) {
                if (viewModel.pageInfo.getLoginPsw().equals(viewModel.pageInfo.getConfirmPsw())) {
                    perform = true;
                } else {
                    ToastUtils.show(AppExecutor.getContext(), "两次密码输入不一致");
                }
            } else {
                ToastUtils.show(AppExecutor.getContext(), "密码请输入6位及以上数字或字母");
            }

        } else {
            ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
        }
        return perform;
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is stored in pageInfo, yet refreshSubmitState reads the checkbox view
            // directly.
            viewModel.pageInfo.setChecked(isChecked);
            refreshSubmitState();
        }
    };

    /**
     * Finishes without setting a result, so the caller gets the default RESULT_CANCELED.
     */
    public View.OnClickListener closeClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity)binding.getRoot().getContext()).finish();
        }
    };
    /**
     * Its handler is empty, so a view bound to it does nothing when clicked.
     */
    public OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
        }
    };

}
