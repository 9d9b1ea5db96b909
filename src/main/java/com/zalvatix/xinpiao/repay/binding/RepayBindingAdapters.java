/*
 * Data-binding adapters for the repayment screens. The binding framework calls each static method
 * when the layout attributes in its annotation change, and the method writes text, a text colour
 * or an image into the view. Amount strings are parsed as floats and then formatted. Bind and
 * rebind flags count as set only when they equal "1". The repay date is shown as a day count from
 * today, labelled and coloured by the overdue flag.
 */
package com.zalvatix.xinpiao.repay.binding;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.AmountFormatter;
import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.config.ServerUrls;
import com.zalvatix.util.ColorUtil;
import com.zalvatix.util.date.DateUtil;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RepayBindingAdapters {

	/**
	 * Builds the full address by plain concatenation onto ServerUrls.apiHost, with no separator
	 * inserted between host and path.
	 */
	public static String imageUrl(String url) {
		return ServerUrls.apiHost + url;
	}

	@BindingAdapter("setBankPayIcon")
	public static void loadBankIcon(ImageView view, String url){
		// A null or empty path shows the bundled no_bank drawable and does not request the host.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.load(view.getContext(), view, ServerUrls.apiHost + url);
		} else {
			ImageLoader.load(view.getContext(), view,R.drawable.no_bank);
		}
	}

	@BindingAdapter("showPaySuccessMethod")
	public static void bindPayChannel(TextView textView, RepayResultEntity response) {
		if (response != null) {
			// Only an exact "Alipay" channel gets the Alipay label. Any other channel shows the
			// bank name with the card in parentheses, e.g. "bank (1234)". A null response leaves
			// the previous text in place.
			textView.setText("Alipay".equals(response.pay_channel) ? "支付宝支付" : response.bank_name + " (" + response.bank_card + ")");
		}
	}

	// The amount arrives in cents and is shown in yuan.
	@BindingAdapter("setPayFounds")
	public static void bindPayFunds(TextView textView, String funds) {
		if (!TextUtils.isEmpty(funds)) {
			// For example, "12345" becomes 123.45f before formatting. An empty value leaves the
			// old text, and a non-numeric value throws NumberFormatException from parseFloat.
			textView.setText(AmountFormatter.formatAmount(Float.parseFloat(funds) / 100));
		}
	}

	@BindingAdapter({"payMethodNeedBindTop", "payMethodNeedRebindTop"})
	public static void bindBindTopHint(TextView textView, String needBind, String needRebind) {
		// When needBind is "1" the no_bank_top string is shown. Otherwise the needRebind value
		// itself becomes the text, not a resource looked up from it.
		String text = "1".equals(needBind) ?
				AppExecutor.getContext().getResources().getString(R.string.no_bank_top) : needRebind;
		textView.setText(text);
	}

	@BindingAdapter({"setPlanRepayDate", "setisOutTime"})
	public static void bindRepayDate(TextView textView, String date,boolean isOutTime) {
		// Today's date is compared with the parsed repay date. The same day count feeds both
		// branches; only the label and colour change.
		Date today = Calendar.getInstance(Locale.CHINA).getTime();
		Date repay = DateUtil.parseAuto(date);
		int days = DateUtil.daysBetween(today, repay);
		String text;
		// Overdue uses colour f0, and a date still due uses b2.
		if (isOutTime) {
			text = "逾期" + days + "天";
			textView.setText(text);
			textView.setTextColor(ColorUtil.getColor(R.color.f0));
		} else {
			text = "剩余" + days + "天";
			textView.setText(text);
			textView.setTextColor(ColorUtil.getColor(R.color.b2));
		}
	}

	@BindingAdapter("setRepayDetailPayFounds")
	public static void bindRepayDetailFunds(TextView textView, String funds) {
		if (!TextUtils.isEmpty(funds)) {
			// Unlike setPayFounds, the value is not divided by 100 and is formatted as received.
			textView.setText(AmountFormatter.formatAmount(Float.parseFloat(funds)));
		}
	}

	@BindingAdapter({"payMethodNeedBind", "payMethodNeedRebind"})
	public static void bindBindButtonText(TextView textView, String needBind, String needRebind) {
		String text;
		// needBind is checked before needRebind, so it wins when both are "1". Only those two
		// cases set colour f0. The plain bind_bank case sets no colour, so any earlier colour on
		// the view stays.
		if ("1".equals(needBind)) {
			text = AppExecutor.getContext().getResources().getString(R.string.no_bank);
			textView.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.f0));
		} else if ("1".equals(needRebind)) {
			text = AppExecutor.getContext().getResources().getString(R.string.rebind_bank);
			textView.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.f0));
		} else {
			text = AppExecutor.getContext().getResources().getString(R.string.bind_bank);
		}
		textView.setText(text);
	}
}
