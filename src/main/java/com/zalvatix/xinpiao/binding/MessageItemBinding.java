/*
 * Binds a MessageItemEntity to a row of three text views: title, time and content. setMessage (or
 * setVariable) stores the entity and registers for its change notifications. onMessageChanged
 * reacts only to whole-object notifications, and executeBindings then reads the title, content and
 * time fields straight from the entity and writes all three views together. mDirtyFlags holds
 * pending work between these steps and is guarded by synchronizing on this.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.xinpiao.message.entity.MessageItemEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class MessageItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout root;
    private final TextView content;
    private final TextView time;
    private final TextView title;
    private long mDirtyFlags = -1L;
    private MessageItemEntity message;


    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills 4 slots: the root at 0, and the title, time and content text views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.content = (TextView) bindings[3];
        this.content.setTag(null);
        setRootTag(root);
        // Forces an initial bind so all three texts are set even before a message arrives.
        invalidateAll();
    }

    public static MessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag. Otherwise, including when the tag is null,
        // construction is refused with an exception.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh. The single mask 0x3 in executeBindings covers it
                // together with the message bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The variable id here is BR.messageItem, even though the setter is setMessage; no
            // other id is accepted.
            case BR.messageItem :
                setMessage((MessageItemEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(MessageItemEntity message) {
        // Registers under local field id 0, which is the only id onFieldChange handles.
        updateRegistration(0, message);
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under BR.messageItem, the same id setVariable
        // accepts.
        notifyPropertyChanged(BR.messageItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((MessageItemEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all is handled. A notification about a single property returns false and sets no
     * bit, so the views refresh only when the whole entity is reported changed or is replaced.
     */
    private boolean onMessageChanged(MessageItemEntity message, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copies and clears under the lock so a change flagged during the view updates
            // schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        com.zalvatix.xinpiao.message.entity.MessageItemEntity message = this.message;
        java.lang.String content = null;
        java.lang.String time = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null message all three strings stay null and the views are set to null
                // text, which blanks the row.
                if (message != null) {
                    // read message.title
                    title = message.title;
                    // read message.content
                    content = message.content;
                    // read message.time
                    time = message.time;
                }
        }
        // There is no per-field mask: the title, time and content are always written as a group.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.time, time);
            TextViewBindingAdapter.setText(this.content, content);
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
