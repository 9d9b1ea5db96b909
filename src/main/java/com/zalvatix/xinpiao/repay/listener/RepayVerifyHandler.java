/*
 * Runs the SMS verification step of a card repayment, keyed by model.payOrderNo. The countdown
 * button requests a code. The send button submits the typed code, and on success the handler polls
 * the repay result with retries and then opens the result page. One loading dialog covers the
 * submit and the polling. It is shown in verifyCode and dismissed on a submit failure or when
 * polling ends either way.
 */
package com.zalvatix.xinpiao.repay.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.retry.NoResultException;
import com.zalvatix.common.retry.RetryWithDelay;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.CountDownTimerTextView;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.xinpiao.binding.ActivityRepaySendMsgBinding;
import com.zalvatix.xinpiao.repay.RepayService;
import com.zalvatix.xinpiao.repay.response.EmptyResponse;
import com.zalvatix.xinpiao.repay.response.OrderIdResponse;
import com.zalvatix.xinpiao.repay.response.StatusResponse;
import com.zalvatix.xinpiao.repay.route.RepayResultRouter;
import com.zalvatix.xinpiao.repay.state.PayState;

import rx.functions.Action1;

public class RepayVerifyHandler {

	private ActivityRepaySendMsgBinding binding;
	private PayState model;
	private Dialog loadingDialog;

	public RepayVerifyHandler(ActivityRepaySendMsgBinding binding, PayState state) {
		this.binding = binding;
		this.model = state;
		// Created once per handler from the screen's context and reused across every submit.
		this.loadingDialog = DialogUtil.createDialog(binding.getRoot().getContext());
		binding.codeEdit.setIsEmpty(model.codeEmpty);
	}

	public OnSingleClickListener clearClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			((Activity) v.getContext()).finish();
		}
	};

	public CountDownTimerTextView.CountDownClickListener countDownClickListener = new CountDownTimerTextView
			.CountDownClickListener() {
		@Override
		public void onClick(View v) {
			// Requests a new code. Success does nothing further, and a failure shows the message.
			RepayService.getInstance().sendRepayMessage(model.payOrderNo, verifyCallback)
					.subscribe(new LoggingSubscriber());
		}
	};

	private HttpCallback<OrderIdResponse> verifyCallback = new HttpCallback<OrderIdResponse>() {
		@Override
		public void onSuccess(OrderIdResponse response) {

		}

		@Override
		public void onFailure(String code, String msg) {
			ToastUtils.show(AppExecutor.getContext(), msg);
		}
	};

	public OnSingleClickListener sendClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			verifyCode();
		}
	};

	public void verifyCode() {
		HttpCallback<EmptyResponse> repayCallback = new HttpCallback<EmptyResponse>() {
			@Override
			public void onSuccess(EmptyResponse response) {
				checkPaymentStatus();
			}

			@Override
			public void onFailure(String code, String msg) {
				loadingDialog.dismiss();
				ToastUtils.show(AppExecutor.getContext(), msg);
			}
		};
		// The dialog is shown before the request. After a successful submit it stays up through
		// all polling and is dismissed only by the subscribers in checkPaymentStatus.
		loadingDialog.show();
		// The typed code is trimmed before it is sent.
		RepayService.getInstance().submitRepayMessage(model.payOrderNo,
				binding.codeEdit.getText().toString().trim(),
				repayCallback)
				.subscribe(new LoggingSubscriber());
	}

	// Polls the repay result; an unfinished result is retried up to 3 times, 3000 ms apart.
	// The result page is opened in either case.
	public void checkPaymentStatus() {
		HttpCallback<StatusResponse> statusCallback = new HttpCallback<StatusResponse>() {
			@Override
			public void onSuccess(StatusResponse response) {

			}

			@Override
			public void onFailure(String code, String msg) {

			}
		};

		// Both methods of statusCallback are empty; the outcome is handled by the Rx chain below.
		RepayService.getInstance().checkRepayResult(model.payOrderNo, statusCallback)
				.doOnNext(new Action1<StatusResponse>() {
					@Override
					public void call(StatusResponse response) {
						// If either flag is false, NoResultException is thrown, and retryWhen
						// answers it by subscribing again. When the retries run out, the error
						// reaches the second action below.
						if (!response.success || !response.status) {
							throw new NoResultException("NoResultException");
						}
					}
				})
				.retryWhen(new RetryWithDelay(3, 3000))
				.subscribe(new Action1<StatusResponse>() {
					@Override
					public void call(StatusResponse response) {
						// Both outcomes dismiss the dialog and open the same result page.
						loadingDialog.dismiss();
						Intent intent = RepayResultRouter.buildResultIntent(model.payOrderNo);
						binding.getRoot().getContext().startActivity(intent);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						loadingDialog.dismiss();
						Intent intent = RepayResultRouter.buildResultIntent(model.payOrderNo);
						binding.getRoot().getContext().startActivity(intent);
					}
				});

	}

}
