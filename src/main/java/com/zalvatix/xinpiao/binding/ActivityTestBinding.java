/*
 * Wraps the views of the test layout in typed public fields and binds no data. The constructor
 * collects 26 views in one mapBindings pass: the root through its binding tag, and the other 25 by
 * id through viewIdMap. The layout has no variables or observables, so setVariable and
 * onFieldChange always return false, and executeBindings only clears the dirty flag. The object is
 * mainly a holder for direct view access.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvatix.xinpiao.R;

public class ActivityTestBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Each entry pairs a view id with its slot in the array that mapBindings returns. Slot 0
     * belongs to the root, so the ids fill slots 1 to 25, and the array size passed below is 26.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final Button caButton;
    public final Button contactUploadButton;
    public final Button createDeviceInfoButton;
    public final Button deviceIdButton;
    public final Button emergencyContactButton;
    public final Button getKeyButton;
    public final ImageView gifImage;
    public final ImageView imageView;
    public final Button liveButton;
    public final Button loadImgButton;
    public final Button openUrlButton;
    public final Button permissionIdButton;
    public final Button photoPickerButton;
    public final Button remoteTimeButton;
    public final Button requestPermissionButton;
    public final LinearLayout rootLayout;
    public final Button showPhotoButton;
    public final Button suLoginButton;
    public final Button suPostionButton;
    public final Button testTimerButton;
    public final Button testUnreadButton;
    public final Button toMainButton;
    public final EditText tokenEdit;
    public final Button uploadContactButton;
    public final EditText urlEdit;
    public final Button webviewButton;
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.to_main, 1);
        viewIdMap.put(R.id.live, 2);
        viewIdMap.put(R.id.webview, 3);
        viewIdMap.put(R.id.photo_picker, 4);
        viewIdMap.put(R.id.request_permission, 5);
        viewIdMap.put(R.id.su_login, 6);
        viewIdMap.put(R.id.su_postion, 7);
        viewIdMap.put(R.id.load_img, 8);
        viewIdMap.put(R.id.contact_upload, 9);
        viewIdMap.put(R.id.permission_id, 10);
        viewIdMap.put(R.id.device_id, 11);
        viewIdMap.put(R.id.url_et, 12);
        viewIdMap.put(R.id.openurl, 13);
        viewIdMap.put(R.id.upload_contact, 14);
        viewIdMap.put(R.id.remote_time, 15);
        viewIdMap.put(R.id.emergencyContact, 16);
        viewIdMap.put(R.id.showPhoto, 17);
        viewIdMap.put(R.id.gif, 18);
        viewIdMap.put(R.id.test_timer, 19);
        viewIdMap.put(R.id.get_key, 20);
        viewIdMap.put(R.id.test_unread, 21);
        viewIdMap.put(R.id.create_deviceInfo, 22);
        viewIdMap.put(R.id.token, 23);
        viewIdMap.put(R.id.imageView, 24);
        viewIdMap.put(R.id.ca, 25);
    }

    public ActivityTestBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because this binding never calls updateRegistration.
        super(bindingComponent, root, 0);
        // Slot i of the result holds the view that viewIdMap assigned to i. The casts below must
        // match the view types in the layout, or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is found by tag, so only its tag is cleared; the views found by id keep
        // theirs.
        this.rootLayout.setTag(null);
        this.caButton = (Button) bindings[25];
        this.contactUploadButton = (Button) bindings[9];
        this.createDeviceInfoButton = (Button) bindings[22];
        this.deviceIdButton = (Button) bindings[11];
        this.emergencyContactButton = (Button) bindings[16];
        this.getKeyButton = (Button) bindings[20];
        this.gifImage = (ImageView) bindings[18];
        this.imageView = (ImageView) bindings[24];
        this.liveButton = (Button) bindings[2];
        this.loadImgButton = (Button) bindings[8];
        this.openUrlButton = (Button) bindings[13];
        this.permissionIdButton = (Button) bindings[10];
        this.photoPickerButton = (Button) bindings[4];
        this.remoteTimeButton = (Button) bindings[15];
        this.requestPermissionButton = (Button) bindings[5];
        this.showPhotoButton = (Button) bindings[17];
        this.suLoginButton = (Button) bindings[6];
        this.suPostionButton = (Button) bindings[7];
        this.testTimerButton = (Button) bindings[19];
        this.testUnreadButton = (Button) bindings[21];
        this.toMainButton = (Button) bindings[1];
        this.tokenEdit = (EditText) bindings[23];
        this.uploadContactButton = (Button) bindings[14];
        this.urlEdit = (EditText) bindings[12];
        this.webviewButton = (Button) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit, which executeBindings then simply clears.
        invalidateAll();
    }

    /**
     * True only between invalidateAll and the next executeBindings, since nothing else ever sets a
     * bit.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every variable id, so setting any binding variable on this layout returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flag is taken and reset, but no view is updated, since there are no expressions
            // to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws a
        // RuntimeException that names the tag.
        if ("layout/activity_test_0".equals(view.getTag())) {
            return new ActivityTestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
