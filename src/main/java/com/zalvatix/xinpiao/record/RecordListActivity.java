/*
 * Screen for the record lists. initLayout inflates activity_record_list through data binding.
 * initData then builds a RecordTabController from the activity and that binding and sets it as the
 * layout's viewModel. initData uses the binding, so it needs initLayout to have run first.
 */
package com.zalvatix.xinpiao.record;

import android.databinding.DataBindingUtil;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRecordListBinding;
import com.zalvatix.xinpiao.record.presenter.RecordTabController;

public class RecordListActivity extends BaseActivity {

    RecordTabController presenter;
    ActivityRecordListBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_list);
    }

    @Override
    protected void initData() {
        presenter = new RecordTabController(this, binding);
        binding.setViewModel(presenter);
    }

}
