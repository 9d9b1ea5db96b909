/*
 * Binds an OrderItemEntity to an order row: a status text, a status indicator view, and formatted
 * texts for the request type, order number and creation time. Setting the order registers for its
 * property changes, and onOrderChanged gives each observed property its own bit. executeBindings
 * reads and formats only the values whose bits are set, or all of them when the whole-order or
 * invalidateAll bit is set. OrderBindingAdapters draws both status views, and the other three
 * texts are built with String.format from string resources; the divider and arrow are exposed but
 * never set here.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.orders.binding.OrderBindingAdapters;
import com.zalvatix.xinpiao.orders.entity.OrderItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class OrderItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider and arrow have ids but no binding tags, so they are placed in slots 6 and 7
        // by id.
        sViewsWithIds.put(R.id.id_order_divider, 6);
        sViewsWithIds.put(R.id.id_order_arraw, 7);
    }
    // views
    public final ImageView arrow;
    public final ImageView divider;
    public final TextView status;
    public final View statusIndicator;
    private final RelativeLayout root;
    private final TextView type;
    private final TextView orderNumber;
    private final TextView createTime;
    private long mDirtyFlags = -1L;
    private OrderItemEntity order;


    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 8 slots: bound views at 0 to 5, and the divider and arrow at 6 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[7];
        this.divider = (ImageView) bindings[6];
        this.status = (TextView) bindings[2];
        this.status.setTag(null);
        this.statusIndicator = (View) bindings[1];
        this.statusIndicator.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.type = (TextView) bindings[3];
        this.type.setTag(null);
        this.orderNumber = (TextView) bindings[4];
        this.orderNumber.setTag(null);
        this.createTime = (TextView) bindings[5];
        this.createTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static OrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's name, null included.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full refresh reaches all
                // five bound views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.order, so callers can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.order :
                setOrder((OrderItemEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOrder(OrderItemEntity order) {
        // Registers under local field id 0, which routes the order's notifications through
        // onFieldChange to onOrderChanged.
        updateRegistration(0, order);
        this.order = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderChanged((OrderItemEntity) object, fieldId);
        }
        return false;
    }
    private boolean onOrderChanged(OrderItemEntity order, int fieldId) {
        // Each property in the flag mapping gets one bit. Any other property returns false and
        // asks for no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.status: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.status_name: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.req_type_name: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.order_no: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.create_time: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createTimeText = null;
        com.zalvatix.xinpiao.orders.entity.OrderItemEntity order = this.order;
        java.lang.String statusName = null;
        java.lang.String statusCode = null;
        java.lang.String typeText;
        java.lang.String orderNumberText;

        // 0x7f is the union of all seven bits. When none is set, every value is reset to null and
        // no view is written, because each later mask is a subset of it.
        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x61 combines the order, create_time and invalidateAll bits. The order_time
                // pattern is formatted even when the order is null, with a null argument.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read order.create_time
                    java.lang.String orderCreateTime = order != null ? order.getCreate_time() : null;
                    createTimeText = java.lang.String.format(this.createTime.getResources().getString(R.string.order_time), orderCreateTime);
                }
                // 0x47 combines the order, status, status_name and invalidateAll bits. The name
                // and code are read together because bindOrderItemContent takes both.
                if ((dirtyFlags & 0x47L) != 0 && order != null) {
                    // read order.status_name
                    statusName = order.getStatus_name();
                    // read order.status
                    statusCode = order.getStatus();
                }
                // 0x49 combines the order, req_type_name and invalidateAll bits. The order_type
                // pattern is formatted even for a null order.
                if ((dirtyFlags & 0x49L) != 0) {
                    // read order.req_type_name
                    java.lang.String orderReqTypeName = order != null ? order.getReq_type_name() : null;
                    typeText = java.lang.String.format(this.type.getResources().getString(R.string.order_type), orderReqTypeName);
                } else {
                    typeText = null;
                }
                // 0x51 combines the order, order_no and invalidateAll bits, and the order_number
                // pattern is formatted the same way.
                if ((dirtyFlags & 0x51L) != 0) {
                    // read order.order_no
                    java.lang.String orderNo = order != null ? order.getOrder_no() : null;
                    orderNumberText = java.lang.String.format(this.orderNumber.getResources().getString(R.string.order_number), orderNo);
                } else {
                    orderNumberText = null;
                }
        } else {
                statusCode = null;
                orderNumberText = null;
                typeText = null;
                statusName = null;
                createTimeText = null;
        }
        // Example: a status_name change sets 0x4. Since 0x4 & 0x47 != 0 the status text is
        // rebound, but 0x4 & 0x43 == 0 so the indicator is skipped.
        if ((dirtyFlags & 0x47L) != 0) {
            OrderBindingAdapters.bindOrderItemContent(this.status, statusName, statusCode);
        }
        // The indicator depends only on the status code, so its mask leaves out the status_name
        // bit 0x4.
        if ((dirtyFlags & 0x43L) != 0) {
            OrderBindingAdapters.bindOrderItemStatus(this.statusIndicator, statusCode);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.type, typeText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.orderNumber, orderNumberText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.createTime, createTimeText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): order.status
        flag 2 (0x4L): order.status_name
        flag 3 (0x8L): order.req_type_name
        flag 4 (0x10L): order.order_no
        flag 5 (0x20L): order.create_time
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
