/*
 * Drives the login screen. Text watchers set the view model's phone and password validity flags.
 * Click listeners open the reset or register screens or exit. The login click runs a two-step
 * request chain: on success, the login request's callback starts an account-info refresh, and that
 * refresh's own callback ends the flow. The loading dialog made in the constructor therefore stays
 * visible across both requests, and whichever step finishes or fails closes it. Each outcome is
 * reported to CallbackDispatcher as 0 for success, 1 for failure and -1 for exit.
 */
package com.zalvatix.xinpiao.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.Encryptor;
import com.zalvatix.common.utils.Validator;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.data.CallbackDispatcher;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.util.Logger;
import com.zalvatix.xinpiao.binding.LoginBinding;
import com.zalvatix.xinpiao.login.LoginActivity;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.login.ResettingActivity;
import com.zalvatix.xinpiao.login.response.UserResponse;
import com.zalvatix.xinpiao.login.response.UserStatusResponse;
import com.zalvatix.xinpiao.login.viewmodel.LoginViewModel;
import com.zalvatix.xinpiao.register.RegisterActivity;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 登录界面Presenter
 */
public class LoginPresenter {

    private LoginBinding binding;
    private LoginViewModel viewModel;
    private Dialog loadingDialog;

    public LoginPresenter(LoginBinding binding, LoginViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
        // The dialog is built once from the root view's context and reused for every attempt. That
        // same context is later cast to Activity, so the binding must belong to an activity.
        loadingDialog = DialogUtil.createDialog(binding.getRoot().getContext());
    }

    public BoldEditText.OnTextChangeListener phoneWatcher = new BoldEditText.OnTextChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // The flag is reset to false on every edit, so only an exactly 11-character number
            // that passes the validator sets it true. For example, 10 digits give false with no
            // toast, while 11 digits rejected by the validator give false plus a toast.
            viewModel.phoneValid.set(false);
            if (s.length() == 11 && Validator.isValidPhone(s.toString())) {
                viewModel.phoneValid.set(true);
            } else if (!Validator.isValidPhone(s.toString())
                    && s.length() == 11) {
                ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    public BoldEditText.OnTextChangeListener passwordWatcher = new BoldEditText.OnTextChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked here: six or more characters of any kind set the flag
            // true. The validator's password rule is applied in validateInputs when the user
            // submits.
            viewModel.passwordValid.set(false);
            if (s.length() >= 6) {
                viewModel.passwordValid.set(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * 忘记密码
     */
    public View.OnClickListener forgotPasswordListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            //忘记密码
            Intent intent = new Intent(view.getContext(), ResettingActivity.class);
            // Started from the clicked view's context with plain startActivity, so no result comes
            // back to this screen.
            view.getContext().startActivity(intent);
        }
    };

    /**
     * 注册按钮
     */
    public View.OnClickListener registerListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Registration is started for a result with request code 100 through the activity that
            // owns the binding, so that activity receives the outcome.
            Intent intent = new Intent(view.getContext(), RegisterActivity.class);
            ((Activity)binding.getRoot().getContext()).startActivityForResult(intent, 100);
        }
    };

    /**
     * 登录按钮
     */
    public View.OnClickListener loginClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The dialog is shown only after validation passes, so a failed check leaves nothing
            // to dismiss.
            if (validateInputs()) {
                loadingDialog.show();
                // The account is trimmed, and the password is trimmed before encryption, although
                // validateInputs checked the untrimmed text. getLocalIp may pass null. Results
                // arrive through loginCallback once the returned stream is subscribed.
                LoginManager.getInstance().login(binding.accountEdit.getText().toString().trim(),
                        Encryptor.encrypt(binding.passwordEdit.getText().toString().trim()), getLocalIp(),
                        loginCallback)
                        .subscribe(new LoggingSubscriber());
            }
        }
    };


    /**
     * Checks phone then password and stops at the first failure with one toast for it. Returns
     * true only when both pass.
     */
    private boolean validateInputs() {
        boolean validateResult = false;
        if (!Validator.isValidPhone(binding.accountEdit.getText().toString())) {
            ToastUtils.show(AppExecutor.getContext(), "请输入有效的手机号码");
        } else if (!Validator.isValidPassword(binding.passwordEdit.getText().toString())) {
            ToastUtils.show(AppExecutor.getContext(), "密码请输入6位及以上数字或字母");
        } else {
            validateResult = true;
        }
        return validateResult;
    }

    private HttpCallback<UserResponse> loginCallback = new HttpCallback<UserResponse>() {
        @Override
        public void onSuccess(UserResponse result) {
            // The dialog is not dismissed here. It stays up while the account info refresh runs,
            // and loginResultCallback closes it.
            LoginManager.getInstance()
                    .refreshAccountInfo(result, loginResultCallback)
                    .subscribe(new LoggingSubscriber());
        }

        @Override
        public void onFailure(String code, String message) {
            // A failed first request ends the chain: the dialog closes, the server message is
            // shown, and listeners receive 1.
            loadingDialog.dismiss();
            ToastUtils.show(AppExecutor.getContext(), message);
            CallbackDispatcher.getInstance().dispatch(1);
        }
    };
    private HttpCallback<UserStatusResponse> loginResultCallback =
            new HttpCallback<UserStatusResponse>() {
                @Override
                public void onSuccess(UserStatusResponse result) {
                    // Final success closes the dialog, notifies listeners with 0, and only after
                    // the dispatch finishes the activity.
                    loadingDialog.dismiss();
                    Logger.info("LoginListener", "登录结果：成功");
                    CallbackDispatcher.getInstance().dispatch(0);
                    ((Activity)binding.getRoot().getContext()).finish();
                }

                @Override
                public void onFailure(String code, String message) {
                    // A failed refresh is reported the same way as a failed login, with 1, and the
                    // screen stays open for another try.
                    loadingDialog.dismiss();
                    ToastUtils.show(AppExecutor.getContext(), message);
                    CallbackDispatcher.getInstance().dispatch(1);
                }
            };

    /**
     * 退出按钮
     */
    public OnSingleClickListener exitListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Listeners get -1 before the screen closes. The cast requires the binding's context
            // to be a LoginActivity.
            CallbackDispatcher.getInstance().dispatch(-1);
            ((LoginActivity)binding.getRoot().getContext()).finish();
        }
    };

    /**
     * 获取本机ip
     */
    public String getLocalIp() {
        // Walks every interface and address, skipping IPv6 and the loopback string. The break
        // leaves only the inner loop, so the outer loop keeps going and a later interface's match
        // replaces an earlier one. With two interfaces each holding one IPv4 address, the second
        // one's address is returned. The result stays null when nothing matches.
        String ip = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                        ip = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            // The exception is only printed. Whatever ip held so far, possibly null, is returned.
            e.printStackTrace();
        }
        return ip;
    }
}
