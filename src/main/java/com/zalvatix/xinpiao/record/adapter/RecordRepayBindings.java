/*
 * Binding adapters for repayment rows that show a status label and an amount in yuan, both colored
 * from the same status code. Codes 0 to 2 and any unlisted code count as processing, 3 as done,
 * and -1 or -2 as failed.
 */
package com.zalvatix.xinpiao.record.adapter;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.xinpiao.R;

import java.text.DecimalFormat;

/**
 * 还款记录列表DataBinding辅助类
 */

public class RecordRepayBindings {

    /**
     * The colors are read once, when the class is first loaded, from the application context, and
     * are shared by every row.
     */
    private static final int processingColor = AppExecutor.getContext().getResources().getColor(R.color.f0);
    private static final int successColor = AppExecutor.getContext().getResources().getColor(R.color.b0);
    private static final int failColor = AppExecutor.getContext().getResources().getColor(R.color.b3);

    @BindingAdapter("setRecordRepayItemStatus")
    public static void setRepayItemStatus(TextView textView, String status){
        switch (status){
            case "0":
            case "1":
            case "2":
            // default is grouped with the processing codes, so any code not listed shows "还款处理中"
            // in the processing color.
            default:
                textView.setText("还款处理中");
                textView.setTextColor(processingColor);
                break;
            case "3":
                textView.setText("还款完成");
                textView.setTextColor(successColor);
                break;
            case "-1":
            case "-2":
                textView.setText("还款失败");
                textView.setTextColor(failColor);
                break;

        }
    }

    /**
     * Example: "12345" shows "123.45元". Failed codes keep the processing color and are drawn at
     * 60% opacity, unlike the status label, which uses the fail color.
     */
    @BindingAdapter({"setRecordRepayItemFunds", "setRecordReapyItemFundsColor"})
    public static void setRepayItemFunds(TextView textView, String funds, String status){
        if(funds == null || funds.length() == 0){
            funds = "0";
        }
        double amount = Double.parseDouble(funds)/100d;
        textView.setText(new DecimalFormat("##0.00").format(amount) + "元");
        // A reused row that showed a failed entry is drawn opaque again.
        textView.setAlpha(1f);
        switch (status){
            case "0":
            case "1":
            case "2":
            default:
                textView.setTextColor(processingColor);
                break;
            case "3":
                textView.setTextColor(successColor);
                break;
            case "-1":
            case "-2":
                textView.setTextColor(processingColor);
                textView.setAlpha(0.6f);
                break;
        }
    }

}
