/*
 * Builds row click listeners for the repay list. Each tap flips the row's checked flag and adds
 * the item to, or removes it from, the RepaySelection singleton in the same step, so the
 * selection's items and total stay in step with the checked rows.
 */
package com.zalvatix.xinpiao.repay.listener;

import android.view.View;

import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;
import com.zalvatix.xinpiao.repay.selection.RepaySelection;

public class RepayCheckListeners {

	// Overdue items cannot be toggled.
	public static OnSingleClickListener
	createItemClickListener(final RepayItemEntity item) {
		return new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (!item.isOutTime) {
					if (item.isChecked) {
						item.setChecked(false);
						RepaySelection.getInstance().removeItem(item);
					} else {
						item.setChecked(true);
						RepaySelection.getInstance().addItem(item);
					}
				}
			}
		};
	}

}
