/*
 * Keeps a three-page ViewPager and a RadioGroup of tabs in step, for account, borrow and repayment
 * records. The constructor builds the fragments and the pager adapter and attaches them. Two
 * listeners, meant to be bound from the layout, map a checked tab to a page index and a selected
 * page back to a tab id. Index 0, 1 and 2 mean account, borrow and repay in the fragment list and
 * in both mappings.
 */
package com.zalvatix.xinpiao.record.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityRecordListBinding;
import com.zalvatix.xinpiao.record.fragment.RecordAccountListFragment;
import com.zalvatix.xinpiao.record.fragment.RecordBorrowListFragment;
import com.zalvatix.xinpiao.record.fragment.RecordRepayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager与RadioGroup标签联动控制类
 */

public class RecordTabController {

    private Context context;
    private ActivityRecordListBinding view;
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;

    public RecordTabController(Context context, ActivityRecordListBinding view) {
        this.context = context;
        this.view = view;
        setupPages();
    }

    /**
     * The fragments and the adapter are created only on the first call, when the list is still
     * null. The adapter is attached to the pager on every call.
     */
    private void setupPages(){
        if(fragments == null){
            fragments = new ArrayList<>();
            fragments.add(new RecordAccountListFragment());
            fragments.add(new RecordBorrowListFragment());
            fragments.add(new RecordRepayFragment());

            // The context must be a FragmentActivity, because its support fragment manager backs
            // the adapter; any other context fails at this cast.
            pagerAdapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    // The fixed count of 3 matches the three fragments added above. A page added
                    // to one place also has to be added to the other.
                    return 3;
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };
        }
        view.pager.setAdapter(pagerAdapter);
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Each radio id maps to the page index of its fragment. Ids not listed leave the pager
            // unchanged.
            switch (id){
                case R.id.record_by_account:
                    view.pager.setCurrentItem(0);
                    break;
                case R.id.record_by_borrow:
                    view.pager.setCurrentItem(1);
                    break;
                case R.id.record_by_repay:
                    view.pager.setCurrentItem(2);
                    break;
            }
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // The reverse mapping of the tab listener. Position 0, and any position other than 1
            // or 2, checks the account tab.
            int id = R.id.record_by_account;
            switch (position){
                case  1:
                    id = R.id.record_by_borrow;
                    break;
                case 2:
                    id = R.id.record_by_repay;
                    break;
            }
            view.tabGroup.check(id);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

}
