/*
 * Drives the repay list screen. A text watcher keeps the amount field to a valid money format.
 * List clicks open a loan's web detail page. Pull-to-refresh reloads the list through RepayService
 * into the shared RepayListState. The submit button checks the selection held in the
 * RepaySelection singleton, then checks the typed amount against its total before opening the
 * detail screen. The handler shares the screen binding and the list model with the activity that
 * creates it.
 */
package com.zalvatix.xinpiao.repay.listener;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRepayBinding;
import com.zalvatix.xinpiao.repay.RepayService;
import com.zalvatix.xinpiao.repay.response.RepayListResponse;
import com.zalvatix.xinpiao.repay.route.RepayDetailRouter;
import com.zalvatix.xinpiao.repay.selection.RepaySelection;
import com.zalvatix.xinpiao.repay.state.RepayListState;

public class RepayAmountHandler {

	private ActivityRepayBinding binding;
	private RepayListState repayModel;

	public RepayAmountHandler(ActivityRepayBinding binding, RepayListState model) {
		this.binding = binding;
		this.repayModel = model;
		// The model's amountEmpty is handed to the field before the watcher is attached, so the
		// first callbacks find it set.
		binding.amountInput.setIsEmpty(model.amountEmpty);
		binding.amountInput.setOnTextChangeListener(textWatcher);
	}

	public AdapterView.OnItemClickListener orderClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked position indexes repayModel.items directly, so rows must sit in the same
			// order as that list. The loan id is appended to loanDetailUrl.
			BrowserActivity.openWebPage(view.getContext(), "还款详情", WebUrls.loanDetailUrl +
					repayModel.items.get(position).getLoan_id());
		}
	};

	public OnSingleClickListener submitListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// With nothing selected, the amount field is not read at all.
			if (RepaySelection.getInstance().getItemIds().size() == 0) {
				ToastUtils.show(AppExecutor.getContext(), R.string.funds_null);
			} else {
				String amount = binding.amountInput.getText().toString().trim();
				// The entered amount is in yuan, the selected total in cents; rounded, as 0.29f * 100
				// is 28.99... An empty field asks for an amount.
				if (TextUtils.isEmpty(amount)) {
					ToastUtils.show(AppExecutor.getContext(), R.string.funds_empty);
				} else if (Math.round(Float.parseFloat(amount) * 100) > (int)RepaySelection.getInstance().totalFunds.get()) {
					ToastUtils.show(AppExecutor.getContext(), R.string.funds_over);
				} else {
					// The trimmed yuan string goes to the detail screen, not the converted cents
					// value.
					Intent intent = RepayDetailRouter.buildDetailIntent
							(RepaySelection.getInstance().getItemIds(), amount);
					v.getContext().startActivity(intent);
				}

			}
		}
	};

	public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Pull-to-refresh reloads the list through loadRepayList.
			loadRepayList();
		}

	};

	public void loadRepayList() {
		// The response is written into repayModel by the service; the callback here only reacts to
		// the counts.
		RepayService.getInstance().loadRepayList(repayModel, repayListCallback)
				.subscribe(new LoggingSubscriber());
	}

	private HttpCallback<RepayListResponse> repayListCallback =
			new HttpCallback<RepayListResponse>() {
		@Override
		public void onSuccess(RepayListResponse response) {
			// Overdue and normal orders are summed, so the empty state appears only when both
			// lists are empty.
			int count = response.repayEntity.outTimeOrder.size() + response.repayEntity.normalOrder.size();
			binding.refreshLayout.updateEmptyState(count);
		}

		@Override
		public void onFailure(String code, String msg) {
			// Only the failure path calls refreshComplete. Success only passes the item count.
			binding.refreshLayout.refreshComplete();
			ToastUtils.show(AppExecutor.getContext(), msg);
		}
	};


	/**
	 * Only ever sets isEmpty to true, never back to false. For example, "0" and "0.00" mark the
	 * field empty, while "3" changes nothing here.
	 */
	public void validateAmount(CharSequence s) {
		if (!s.toString().startsWith(".")) {
			if (TextUtils.isEmpty(s)) {
				binding.amountInput.isEmpty.set(true);
			} else {
				if (Float.parseFloat(s.toString().trim()) <= 0) {
					binding.amountInput.isEmpty.set(true);
				}
			}
		}
	}

	public void moveCursorToEnd(CharSequence s) {
		if (s != null) {
			// Places the caret after the last character of the given text.
			binding.amountInput.setSelection(s.length());
		}
	}

	private BoldEditText.OnTextChangeListener textWatcher = new BoldEditText.OnTextChangeListener() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Runs on the text before the edit, and afterTextChanged runs it again on the result,
			// so both old and new text are checked.
			validateAmount(s);
		}

		// Keeps at most two decimals, prefixes a leading "." with "0" and drops digits after a leading "0".
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().contains(".")) {
				// Counts the characters after the dot. For "1.2345": length 6, dot at 1, 6 - 1 - 1
				// = 4 > 2, so the text is cut to index 4 and becomes "1.23".
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
					binding.amountInput.setText(s);
					binding.amountInput.setSelection(s.length());
				}
			}
			if (s.toString().trim().startsWith(".")) {
				// "." becomes "0." with the caret at 2. Because s is reassigned, the leading-zero
				// check below sees the prefixed text.
				s = 0 + s.toString();
				binding.amountInput.setText(s);
				binding.amountInput.setSelection(2);
			}

			// "05" is cut back to "0" with the caret at 1. "0.5" is kept, because its second
			// character is the dot.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1
					&& !s.toString().substring(1, 2).equals(".")) {
				binding.amountInput.setText(s.subSequence(0, 1));
				binding.amountInput.setSelection(1);
			} else {
				// Otherwise the caret goes to the end of the field's current text, which may
				// differ from s after the edits above.
				moveCursorToEnd(binding.amountInput.getText().toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			validateAmount(s);
		}
	};
}
