/*
 * Handles the repay result screen. The confirm button returns to MainActivity. payCallback runs
 * the Alipay SDK with the order's URL, reads the trade number from the SDK result and uploads it.
 * statusCallback then sets the shown result entity's status to 1 when that upload succeeds. A
 * failure in either request shows the server message as a toast.
 */
package com.zalvatix.xinpiao.repay.listener;

import android.app.Activity;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ActivityUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.binding.ActivityRepayResultBinding;
import com.zalvatix.xinpiao.main.MainActivity;
import com.zalvatix.xinpiao.repay.RepayService;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;
import com.zalvatix.xinpiao.repay.response.AlipayOrderResponse;
import com.zalvatix.xinpiao.repay.response.RawJsonResponse;
import com.solnelin.alipaysdk.AlipayManager;
import com.solnelin.alipaysdk.PayCallback;
import com.solnelin.alipaysdk.result.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RepayResultHandler {

	private ActivityRepayResultBinding binding;
	private RepayResultEntity result;

	public RepayResultHandler(ActivityRepayResultBinding binding, RepayResultEntity entity) {
		this.binding = binding;
		result = entity;
	}

	public View.OnClickListener confirmClickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// Starts MainActivity from the tapped view's context.
			ActivityUtils.startActivity(v.getContext(), MainActivity.class);
		}
	};

	private HttpCallback<AlipayOrderResponse> payCallback = new HttpCallback<AlipayOrderResponse>() {
		@Override
		public void onSuccess(AlipayOrderResponse response) {
			// Needs an Activity context for the SDK call; the cast throws otherwise.
			AlipayManager.getInstance().pay((Activity) binding.getRoot().getContext(),
					response.alipayUrl, new PayCallback() {
						@Override
						public void onResult(PayResult payResult) {
							try {
								// out_trade_no is read from alipay_trade_app_pay_response.
								// Malformed JSON, or a result without that object, is only
								// logged, with no toast and no upload.
								JSONObject resultObj = new JSONObject(payResult.getResult());
								JSONObject responseObj = resultObj.getJSONObject("alipay_trade_app_pay_response");
								String tradeNo = responseObj.optString("out_trade_no");
								// The trade number is shown as a toast before the upload starts.
								ToastUtils.show(AppExecutor.getContext(), tradeNo);
								RepayService.getInstance().submitAlipayResult(tradeNo, statusCallback)
										.subscribe(new LoggingSubscriber());
							} catch (JSONException e) {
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

	private HttpCallback<RawJsonResponse> statusCallback = new HttpCallback<RawJsonResponse>() {
		@Override
		public void onSuccess(RawJsonResponse response) {
			// Status changes only on a successful upload; a failure leaves it as it was and shows
			// the message.
			result.setStatus(1);
		}

		@Override
		public void onFailure(String code, String msg) {
			ToastUtils.show(AppExecutor.getContext(), msg);
		}
	};

}
