/*
 * Maps order status codes to display styling for list items. Both adapters group the same codes
 * into the same nine categories, one setting a view's background color and the other a TextView's
 * text color and label, so a new code has to be added to both. Codes are compared as strings, so a
 * value like 01 does not match 1.
 */
package com.zalvatix.xinpiao.orders.binding;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.xinpiao.R;

public class OrderBindingAdapters {

    /**
     * status must be non-null, since equals is called on it; a code matching no branch leaves the
     * background unchanged.
     */
    @BindingAdapter(value = "setOrderItemStatus")
    public static void bindOrderItemStatus(View view, String status) {
        if (status.equals("0") || status.equals("12")) {// 未提交
            view.setBackgroundResource(R.color.f0);
        } else if (status.equals("1") || status.equals("5") || status.equals("8") || status.equals("11")) {// 审核中
            // Shares f0 with the branch above, so pending-review and unsubmitted rows look the
            // same.
            view.setBackgroundResource(R.color.f0);
        } else if (status.equals("4") || status.equals("6")) {// 待修改
            view.setBackgroundResource(R.color.red_unread);
        } else if (status.equals("2") || status.equals("10") || status.equals("13")) { // 已通过
            view.setBackgroundResource(R.color.a0);
        } else if (status.equals("3") || status.equals("-3")) { // 还款中
            view.setBackgroundResource(R.color.green_unknow);
        } else if (status.equals("-1") || status.equals("-12") || status.equals("-13")) { // 未通过
            view.setBackgroundResource(R.color.red_unread);
        } else if (status.equals("9")) { // 已结清
            view.setBackgroundResource(R.color.b2);
        } else if (status.equals("7")) { // 已撤销
            view.setBackgroundResource(R.color.b2);
        } else if (status.equals("-2")) { // 已关闭
            view.setBackgroundResource(R.color.b2);
        }
    }


    /**
     * Binds only when both attributes are set on the view; the label and color come from state,
     * which must be non-null, and an unmatched state leaves the text and color unchanged.
     */
    @BindingAdapter(value = {"setOrderItemContent", "setOrderItemContentState"})
    public static void bindOrderItemContent(TextView view, String content, String state) {
        if (state.equals("0") || state.equals("12")) {// 未提交
            // Colors are looked up through the application context from AppExecutor on each call.
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.f0));
            view.setText("未提交");
        } else if (state.equals("1") || state.equals("5") || state.equals("8") || state.equals("11")) {// 审核中
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.f0));
            view.setText("审核中");
        } else if (state.equals("4") || state.equals("6")) {// 待修改
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.red_unread));
            view.setText("待修改");
        } else if (state.equals("2") || state.equals("10") || state.equals("13")) { // 已通过
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.a0));
            view.setText("已通过");
        } else if (state.equals("3") || state.equals("-3")) { // 还款中
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.green_unknow));
            view.setText("还款中");
        } else if (state.equals("-1") || state.equals("-12") || state.equals("-13")) { // 未通过
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.red_unread));
            view.setText("未通过");
        } else if (state.equals("9")) { // 已结清
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.b2));
            view.setText("已结清");
        } else if (state.equals("7")) { // 已撤销
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.b2));
            view.setText("已撤销");
        } else if (state.equals("-2")) { // 已关闭
            view.setTextColor(AppExecutor.getContext().getResources().getColor(R.color.b2));
            view.setText("已关闭");
        }
    }
}
