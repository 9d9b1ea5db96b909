/*
 * Turns a fund record's amount, given as a string in hundredths, into signed text with two
 * decimals. Status "0" gets a plus sign and every other status gets a minus.
 */
package com.zalvatix.xinpiao.record.adapter;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 资金记录列表DataBinding辅助类
 */

public class RecordAccountBindings {
    @BindingAdapter({"setRecordAccountItemFunds", "setRecordAccountItemStatus"})
    public static void setAccountFundsAndStatus(TextView textView, String funds, String status){
        String symbol;
        if(status.equals("0")){
            symbol = "+";
        }else{
            symbol = "-";
        }
        if(funds == null || funds.length() == 0){
            funds = "0";
        }
        // Example: "1234" with status "1" shows "-12.34". A null or empty amount is read as 0 and
        // shows "+0.00" or "-0.00".
        double ammount = Double.parseDouble(funds)/100d;
        textView.setText(symbol + new DecimalFormat("##0.00").format(ammount));
    }
}
