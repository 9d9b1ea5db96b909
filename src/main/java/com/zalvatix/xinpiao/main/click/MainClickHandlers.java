/*
 * Holds the main screen's click listeners as public fields for the layout to bind. One opens the
 * navigation drawer on the left edge through the binding, others start the message, repayment list
 * and order list screens from intents built by their helpers, and one opens the rent payment web
 * page. The constructor stores the binding and view model the listeners share.
 */
package com.zalvatix.xinpiao.main.click;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalvatix.common.view.OnSingleClickListener;
import com.zalvatix.config.WebUrls;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.xinpiao.binding.ActivityMainBinding;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;
import com.zalvatix.xinpiao.message.MessageIntentHelper;
import com.zalvatix.xinpiao.orders.OrderIntents;
import com.zalvatix.xinpiao.repay.route.RepayListRouter;

public class MainClickHandlers {
    private MainViewModel viewModel;
    private ActivityMainBinding binding;

    /**
     * Field initializers run before the constructor body, but binding is only read when the
     * listener fires, by which time the constructor has assigned it.
     */
    public OnSingleClickListener drawerClick = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            binding.drawerLayout.openDrawer(Gravity.LEFT);
        }
    };

    public OnSingleClickListener messageClick = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = MessageIntentHelper.getMessageIntent();
            v.getContext().startActivity(intent);
        }
    };

    public OnSingleClickListener repayClick = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = RepayListRouter.buildListIntent();
            v.getContext().startActivity(intent);
        }
    };

    public OnSingleClickListener ordersClick = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = OrderIntents.orderListIntent();
            v.getContext().startActivity(intent);
        }
    };

    public OnSingleClickListener browserClick = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The title passed is the rent payment heading shown by BrowserActivity for the
            // configured URL.
            BrowserActivity.openWebPage(v.getContext(), "房租缴纳", WebUrls.houseFlowPayUrl);
        }
    };

    public MainClickHandlers(ActivityMainBinding binding, MainViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }
}
