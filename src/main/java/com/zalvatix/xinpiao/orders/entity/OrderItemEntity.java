/*
 * Holds one order row for data binding: seven public string fields, a @Bindable getter for each,
 * and a setter for each that stores the value. Six of the setters then call notifyPropertyChanged
 * with the matching BR id, so bound views read that getter again. The fields are public, so code
 * that writes to them directly bypasses the setters and sends no change notice.
 */
package com.zalvatix.xinpiao.orders.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class OrderItemEntity extends BaseObservable implements IEntity {

    public String order_id;         // 订单id
    public String order_no;         // 订单号
    public String status;           // 状态
    public String status_name;      // 状态说明
    public String req_type;         // 请求类型
    public String req_type_name;    // 请求类型说明
    public String create_time;      // 创建时间


    /**
     * Bound layouts read these getters. A setter's notifyPropertyChanged call with the matching BR
     * id makes the layout read the getter again.
     */
    @Bindable
    public String getCreate_time() {
        return create_time;
    }

    @Bindable
    public String getOrder_id() {
        return order_id;
    }

    @Bindable
    public String getOrder_no() {
        return order_no;
    }

    @Bindable
    public String getReq_type() {
        return req_type;
    }

    @Bindable
    public String getReq_type_name() {
        return req_type_name;
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    @Bindable
    public String getStatus_name() {
        return status_name;
    }



    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        notifyPropertyChanged(BR.create_time);
    }

    /**
     * Stores the id without a change notice, so views bound to order_id are not refreshed by this
     * call.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
        notifyPropertyChanged(BR.order_no);
    }

    public void setReq_type(String req_type) {
        this.req_type = req_type;
        notifyPropertyChanged(BR.req_type);
    }

    public void setReq_type_name(String req_type_name) {
        this.req_type_name = req_type_name;
        notifyPropertyChanged(BR.req_type_name);
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
        notifyPropertyChanged(BR.status_name);
    }
}
