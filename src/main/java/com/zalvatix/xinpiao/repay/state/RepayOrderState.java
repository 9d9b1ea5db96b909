/*
 * Holds one RepayOrderNoEntity, one PayMethodEntity and two observable ints, selectedMethod and
 * status, both starting at 0; the entities are created eagerly so they are non-null from
 * construction.
 */
package com.zalvatix.xinpiao.repay.state;

import android.databinding.ObservableInt;

import com.zalvatix.xinpiao.repay.entity.PayMethodEntity;
import com.zalvatix.xinpiao.repay.entity.RepayOrderNoEntity;

public class RepayOrderState {
    public RepayOrderNoEntity repayOrderNo = new RepayOrderNoEntity();
    public PayMethodEntity payMethod=new PayMethodEntity();
    public ObservableInt selectedMethod=new ObservableInt();
    public ObservableInt status=new ObservableInt(0);
}
