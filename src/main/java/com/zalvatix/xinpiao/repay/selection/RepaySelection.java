/*
 * Holds the process-wide selection of repay items: the items, their ids, the summed
 * not_repay_total_funds as a float, and a flag for any selection. RepayCheckListeners changes it,
 * and the submit check in RepayAmountHandler reads the ids and total.
 */
package com.zalvatix.xinpiao.repay.selection;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;

import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;

import java.util.List;

public class RepaySelection {

	private ObservableArrayList<RepayItemEntity> items = new ObservableArrayList<>();
	private ObservableArrayList<String> itemIds = new ObservableArrayList<>();
	public ObservableFloat totalFunds = new ObservableFloat();
	public ObservableBoolean hasSelection = new ObservableBoolean(false);

	private volatile static RepaySelection instance;

	/**
	 * Double-checked locking; the volatile field makes the constructed instance visible to other
	 * threads.
	 */
	public static RepaySelection getInstance() {
		if (instance == null) {
			synchronized (RepaySelection.class) {
				if (instance == null) {
					instance = new RepaySelection();
				}
			}
		}
		return instance;
	}

	public void addItem(RepayItemEntity item) {
		items.add(item);
		itemIds.add(item.getId());
		totalFunds.set(totalFunds.get() + Float.parseFloat(item.not_repay_total_funds));
		hasSelection.set(true);
	}

	public void removeItem(RepayItemEntity item) {
		items.remove(item);
		itemIds.remove(item.getId());
		totalFunds.set(totalFunds.get() - Float.parseFloat(item.not_repay_total_funds));
		// The flag is cleared only once the last id has been removed.
		if (itemIds.size() == 0) {
			hasSelection.set(false);
		}
	}

	public void clear() {
		items.clear();
		itemIds.clear();
		totalFunds.set(0);
		hasSelection.set(false);
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the selection.
	 */
	public List<String> getItemIds() {
		return itemIds;
	}
}
