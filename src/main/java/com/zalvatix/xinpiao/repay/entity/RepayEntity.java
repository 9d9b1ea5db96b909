/*
 * Holds one repayment list: overdue items in outTimeOrder, the remaining items in normalOrder, two
 * flag strings and a list of order ids. RepayListResponse fills an instance by appending to the
 * two item lists, and RepayListState keeps one instance for its page.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import com.zalvatix.common.utils.BeanCopier;

import java.util.ArrayList;
import java.util.List;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 还款数据

 */

public class RepayEntity extends BaseObservable implements IEntity{

    /**
     * Both item lists start empty rather than null, so RepayListResponse can call addAll on them
     * directly; appending that way fires no change event, since only the setters notify.
     */
    public List<RepayItemEntity> outTimeOrder = new ArrayList<>();
    public List<RepayItemEntity> normalOrder = new ArrayList<>();
    public String need_rebind;
    public String need_bind;
    /**
     * Starts empty; setOrderIdList replaces the reference and notifies, while mutating the current
     * list sends nothing.
     */
    public List<String> orderIdList=new ArrayList<>();

    @Bindable
    public List<RepayItemEntity> getNormalOrder() {
        return normalOrder;
    }

    @Bindable
    public String getNeed_bind() {
        return this.need_bind;
    }

    @Bindable
    public List<String> getOrderIdList() {
        return this.orderIdList;
    }

    @Bindable
    public List<RepayItemEntity> getOutTimeOrder() {
        return this.outTimeOrder;
    }

    @Bindable
    public String getNeed_rebind() {
        return this.need_rebind;
    }

    /**
     * Passes this instance first and the given entity second to BeanCopier.copy, and fires no
     * change event of its own.
     */
    public void setEntity(RepayEntity repayEntity){
        BeanCopier.copy(this,repayEntity);
    }
    public void setNeed_bind(String need_bind) {
        this.need_bind = need_bind;
        notifyPropertyChanged(BR.need_bind);
    }
    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
        notifyPropertyChanged(BR.orderIdList);
    }
    public void setNeed_rebind(String need_rebind) {
        this.need_rebind = need_rebind;
        notifyPropertyChanged(BR.need_rebind);
    }

    public void setNormalOrder(List<RepayItemEntity> normalOrder) {
        this.normalOrder = normalOrder;
        notifyPropertyChanged(BR.normalOrder);
    }

    public void setOutTimeOrder(List<RepayItemEntity> outTimeOrder) {
        this.outTimeOrder = outTimeOrder;
        notifyPropertyChanged(BR.outTimeOrder);
    }
}
