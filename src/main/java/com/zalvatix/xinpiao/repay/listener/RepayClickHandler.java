/*
 * Handles the repay detail screen. Tapping the card or Alipay row writes the chosen method into
 * the shared RepayOrderState. Submitting takes one of two paths. The card path creates a repay
 * order and opens the SMS verification screen with the returned order number. The Alipay path
 * creates an Alipay order, runs the Alipay SDK, uploads the trade number and then opens the result
 * page. The orderNo field carries the order number from the Alipay order callback to the result
 * callback.
 */
package com.zalvatix.xinpiao.repay.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ActivityUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.binding.ActivityRepayDetailBinding;
import com.zalvatix.xinpiao.repay.RepaySendMsgActivity;
import com.zalvatix.xinpiao.repay.RepayService;
import com.zalvatix.xinpiao.repay.response.AlipayOrderResponse;
import com.zalvatix.xinpiao.repay.response.OrderNoResponse;
import com.zalvatix.xinpiao.repay.response.RawJsonResponse;
import com.zalvatix.xinpiao.repay.route.RepayResultRouter;
import com.zalvatix.xinpiao.repay.state.RepayOrderState;
import com.solnelin.alipaysdk.AlipayManager;
import com.solnelin.alipaysdk.PayCallback;
import com.solnelin.alipaysdk.result.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RepayClickHandler {

	private ActivityRepayDetailBinding binding;
	private RepayOrderState model;
	/**
	 * Set when the Alipay order is created and read when the result page is opened, so it holds
	 * the latest Alipay order's number.
	 */
	private String orderNo;

	public RepayClickHandler(ActivityRepayDetailBinding binding, RepayOrderState state) {
		this.binding = binding;
		this.model = state;
	}

	public View.OnClickListener bindClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// Sets model.status to 1; nothing else in this class reads it.
			model.status.set(1);
		}
	};

	public View.OnClickListener bankClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// When either flag is "1", a tap opens the bind-card web page instead of selecting the
			// card.
			if ("1".equals(model.payMethod.need_bind) ||
					"1".equals(model.payMethod.need_rebind)) {
				BrowserActivity.openWebPage(v.getContext(), "实名绑卡", WebUrls.bankCardUrl);
			} else {
				// Toggles between 0 and -1. In submitClickListener, 0 takes the card path and any
				// other value goes to Alipay.
				if (model.selectedMethod.get() == 0) {
					model.selectedMethod.set(-1);
				} else {
					model.selectedMethod.set(0);
				}
			}
		}
	};


	public View.OnClickListener alipayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Selecting Alipay sets 1, and a second tap sets -1.
			if (model.selectedMethod.get() == 1) {
				model.selectedMethod.set(-1);
			} else {
				model.selectedMethod.set(1);
			}
		}
	};

	public OnSingleClickListener submitClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			if (model.selectedMethod.get() == 0) {
				submitRepay();
			} else {
				payWithAlipay();
			}
		}
	};

	public void submitRepay() {
		// The bind flags are checked again at submit, so an unbound card still leads to the
		// bind-card page instead of creating an order.
		if ("1".equals(model.payMethod.need_bind) ||
				"1".equals(model.payMethod.need_rebind)) {
			BrowserActivity.openWebPage(binding.getRoot().getContext(), "实名绑卡", WebUrls.bankCardUrl);
		} else {
			// The screen's own bills and total, as the Alipay path sends them.
			RepayService.getInstance().createRepayOrder(model.repayOrderNo.total_funds,
					model.repayOrderNo.orders, sendMsgCallback)
					.subscribe(new LoggingSubscriber());
		}
	}

	private HttpCallback<OrderNoResponse> sendMsgCallback = new HttpCallback<OrderNoResponse>() {
		@Override
		public void onSuccess(OrderNoResponse response) {
			Bundle bundle = new Bundle();
			bundle.putString("order_no", response.orderNo);
			// The server's order number goes to RepaySendMsgActivity under the key "order_no".
			ActivityUtils.startActivity(binding.getRoot().getContext(), RepaySendMsgActivity.class, bundle);
		}

		@Override
		public void onFailure(String code, String msg) {
			ToastUtils.show(AppExecutor.getContext(), msg);
		}
	};

	public void payWithAlipay() {
		// The argument order here is orders then total, the reverse of createRepayOrder.
		RepayService.getInstance().createAlipayOrder(model.repayOrderNo.orders,
				model.repayOrderNo.total_funds, payOrderCallback)
				.subscribe(new LoggingSubscriber());
	}

	private HttpCallback<AlipayOrderResponse> payOrderCallback = new HttpCallback<AlipayOrderResponse>() {
		@Override
		public void onSuccess(AlipayOrderResponse response) {
			// Stored before the SDK call, because alipayResultCallback builds the result intent
			// from it.
			orderNo = response.orderNo;
			// The cast needs the binding root to carry an Activity context; any other context
			// throws ClassCastException.
			AlipayManager.getInstance().pay((Activity) binding.getRoot().getContext(),
					response.alipayUrl, new PayCallback() {
						@Override
						public void onResult(PayResult payResult) {
							try {
								// The Alipay result is JSON, and out_trade_no is read from
								// alipay_trade_app_pay_response. Malformed JSON, or a result
								// without that object, shows a payment-failed toast and uploads
								// nothing.
								JSONObject resultObj = new JSONObject(payResult.getResult());
								JSONObject responseObj =
										resultObj.getJSONObject("alipay_trade_app_pay_response");
								String tradeNo = responseObj.optString("out_trade_no");
								RepayService.getInstance().submitAlipayResult
										(tradeNo, alipayResultCallback)
										.subscribe(new LoggingSubscriber());
							} catch (JSONException e) {
								ToastUtils.show(AppExecutor.getContext(), "支付失败");
								e.printStackTrace();
							}
						}
					});
		}

		@Override
		public void onFailure(String code, String msg) {
			ToastUtils.show(AppExecutor.getContext(), msg);
		}
	};

	// The result page is opened whether or not the result upload succeeded.
	private HttpCallback<RawJsonResponse> alipayResultCallback = new HttpCallback<RawJsonResponse>() {
		@Override
		public void onSuccess(RawJsonResponse response) {
			// The result page is keyed by the order number of the Alipay order, not by the trade
			// number that was uploaded.
			Intent intent = RepayResultRouter.buildResultIntent(orderNo);
			binding.getRoot().getContext().startActivity(intent);
		}

		@Override
		public void onFailure(String code, String msg) {
			Intent intent = RepayResultRouter.buildResultIntent(orderNo);
			binding.getRoot().getContext().startActivity(intent);

		}
	};
}
