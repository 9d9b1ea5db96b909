package com.zalvatix.common;

import me.tatarka.bindingcollectionadapter.BR;

/**
 * The BR ids of Bank's bindable properties (BankItemBinding listens to bankIcon and bankName).
 */
public class BankFieldIds {
    public static final int bankIcon = BR.bankIcon;
    public static final int bankName = BR.bankName;
    public static final int cardNumber = BR.cardNumber;
}
