/*
 * Binding adapters that fill one borrow record row from its string codes: a type icon, a status
 * label, a rate with its unit, a repayment method name, and the borrowed amount converted from
 * hundredths. Most adapters map a fixed set of codes through a switch. The money and method texts
 * are built onto prefixes read from string resources through the application context.
 */
package com.zalvatix.xinpiao.record.adapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.xinpiao.R;

import java.text.DecimalFormat;

/**
 * 借款记录列表DataBinding辅助类
 */

public class RecordBorrowBindings {

    @BindingAdapter("setRecordBorrowItemType")
    public static void setBorrowItemType(ImageView imageView, String type){
        // Only types 1, 2 and 5 set an image. Any other value, listed or not, leaves the ImageView
        // empty, also in a reused row.
        imageView.setImageDrawable(null);
        switch (type){
            case "1":
                imageView.setImageResource(R.drawable.education_top);
                break;
            case "2":
                imageView.setImageResource(R.drawable.decoration);
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                imageView.setImageResource(R.drawable.rent);
                break;
            case "6":
                 break;
            case "7":
                break;
        }
    }

    /**
     * Only the codes -2 to 4 set a label. Any other code leaves whatever text the view already
     * had, including text from an earlier row.
     */
    @BindingAdapter("setRecordBorrowItemStuatsName")
    public static void setBorrowStatusName(TextView textView, String status){
        switch (status){
            case "-2":
                textView.setText("打款失败");
                break;
            case "-1":
                textView.setText("提现失败");
                break;
            case "0":
                textView.setText("已提交");
                break;
            case "1":
                textView.setText("打款中");
                break;
            case "2":
                textView.setText("还款中");
                break;
            case "3":
                textView.setText("已还完");
                break;
            case "4":
                textView.setText("已结清");
                break;
        }
    }

    @BindingAdapter({"setRecordBorrowItemRepayStauts", "setRecordBorrowItemRate"})
    public static void setBorrowRepayRate(TextView textView, String type, String rate){
        String text = "年利率：";
        // Types 5, 10 and 11 switch the label from an annual to a monthly rate. This parameter is
        // the repayment type, not the icon type.
        if(type.equals("5") || type.equals("10") || type.equals("11")){
            text = "月利率：";
        }
        // A null or empty rate is shown as 0.0.
        double value = 0d;
        if(rate != null && rate.length() != 0){
            value = Double.parseDouble(rate);
        }
        // Types 5 and 11 are multiplied by 100, so type 5 with "0.02" shows "月利率：2.0%". Type 10 is
        // monthly but printed as given. Other types stay annual, so type "0" with "12" shows
        // "年利率：12.0%". The double is appended with its default text form, so there is no fixed
        // number of decimals.
        if(type.equals("5") || type.equals("11")){
            value *= 100d;
        }
        text = text + value +  "%";
        textView.setText(text);
    }

    @BindingAdapter("setRecordBorrowItemRepayType")
    public static void setBorrowRepayType(TextView textView, String type){
        // The text starts with the borrow_repaytype resource string, and the method name is
        // appended to it. Codes 9 and 10 share one name. An unlisted code such as 6 or 7 shows the
        // prefix alone.
        String name = AppExecutor.getContext().getResources().getString(R.string.borrow_repaytype);
        switch (type){
            case "0" :
                name = name + "等额本息";
                break;
            case "1":
                name = name + "按日随借随还";
                break;
            case "2":
                name = name + "等额本金";
                break;
            case "3":
                name = name + "先息后本";
                break;
            case "4":
                name = name + "一次还本付息";
                break;
            case "5":
                name = name + "等本等息";
                break;
            case "9":
                name = name + "教育两段还款";
                break;
            case "10":
                name = name + "教育两段还款";
                break;
            case "11":
                name = name + "零散账期";
                break;
        }
        textView.setText(name);
    }

    @BindingAdapter("setRecordBorrowItemFunds")
    public static void setBorrowFunds(TextView textView, String funds){
        // The text is built as the borrow_money prefix, then the formatted amount, then the yuan
        // suffix, all resources read from the application context.
        String text = AppExecutor.getContext().getResources().getString(R.string.borrow_money);
        if(funds == null || funds.length() == 0){
            funds = "0";
        }
        // The amount is in hundredths: "50000" becomes "500.00", and "5" becomes "0.05", because
        // the pattern keeps at least one integer digit and always two decimals.
        double ammount = Double.parseDouble(funds) / 100d;
        text = text + new DecimalFormat("##0.00").format(ammount);
        text = text + AppExecutor.getContext().getResources().getString(R.string.yuan);
        textView.setText(text);
    }

}
