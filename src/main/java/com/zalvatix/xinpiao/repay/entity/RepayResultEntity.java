/*
 * Carries the result record of one repayment, which RepayResultResponse builds by mapping the
 * whole response object through JsonUtils. Only bank_card, bank_name, funds, pay_channel,
 * return_time and status are bindable, and exactly their setters fire change events; every other
 * property is a plain getter and setter pair that sends no event when set.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 还款结果数据

 */

public class RepayResultEntity extends BaseObservable implements IEntity {

    /**
     * String values stay exactly as received, with no parsing or checking here, so amounts such as
     * funds, fee and remain_fund must be converted before any arithmetic, and a field the mapper
     * leaves unset is null.
     */
    public String id;
    public String uid;
    public String order_no;
    public String user_name;
    public String user_ic_number;
    public String user_mobile;
    public String bank_name;
    public String bank_card;
    public String remain_fund;
    /**
     * Typed Object, like pay_return, wap_order_no and request_no, so it accepts a value of any
     * type; code that reads these four must check the runtime type before casting.
     */
    public Object pay_no;
    public String funds;
    public String business;
    public String fee;
    public String pay_channel;
    public Object pay_return;
    public Object wap_order_no;
    public Object request_no;
    public String need_vcode;
    public String step;
    public String create_time;
    public String return_time;
    /**
     * The only numeric field: when the mapper does not fill it, it stays at the Java default 0
     * rather than null.
     */
    public int status;

    @Bindable
    public String getBank_card() {
        return this.bank_card;
    }

    @Bindable
    public String getBank_name() {
        return this.bank_name;
    }

    public String getBusiness() {
        return this.business;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getFee() {
        return this.fee;
    }

    @Bindable
    public String getFunds() {
        return this.funds;
    }

    public String getId() {
        return this.id;
    }

    public String getNeed_vcode() {
        return this.need_vcode;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    @Bindable
    public String getPay_channel() {
        return this.pay_channel;
    }

    public Object getPay_no() {
        return this.pay_no;
    }

    public Object getPay_return() {
        return this.pay_return;
    }

    public String getRemain_fund() {
        return this.remain_fund;
    }

    public Object getRequest_no() {
        return this.request_no;
    }

    @Bindable
    public String getReturn_time() {
        return this.return_time;
    }

    /**
     * Unlike the string status of RepayItemEntity this one is an int, and setStatus announces it
     * as BR.status.
     */
    @Bindable
    public int getStatus() {
        return this.status;
    }

    public String getStep() {
        return this.step;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUser_ic_number() {
        return this.user_ic_number;
    }

    public String getUser_mobile() {
        return this.user_mobile;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public Object getWap_order_no() {
        return this.wap_order_no;
    }

    /**
     * Each notifying setter writes the field before calling notifyPropertyChanged, so observers
     * reacting to the event read the new value rather than the old one.
     */
    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
        notifyPropertyChanged(BR.bank_card);
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
        notifyPropertyChanged(BR.bank_name);
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFunds(String funds) {
        this.funds = funds;
        notifyPropertyChanged(BR.funds);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeed_vcode(String need_vcode) {
        this.need_vcode = need_vcode;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
        notifyPropertyChanged(BR.pay_channel);
    }

    /**
     * Accepts any object without checks, and neither this setter nor the other Object setters fire
     * an event.
     */
    public void setPay_no(Object pay_no) {
        this.pay_no = pay_no;
    }

    public void setPay_return(Object pay_return) {
        this.pay_return = pay_return;
    }

    public void setRemain_fund(String remain_fund) {
        this.remain_fund = remain_fund;
    }

    public void setRequest_no(Object request_no) {
        this.request_no = request_no;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
        notifyPropertyChanged(BR.return_time);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_ic_number(String user_ic_number) {
        this.user_ic_number = user_ic_number;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWap_order_no(Object wap_order_no) {
        this.wap_order_no = wap_order_no;
    }
}
