package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.setting.listener.AboutListeners;
import me.tatarka.bindingcollectionadapter.BR;

public class AboutActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.version, 5);
        sViewsWithIds.put(R.id.activity_setting_version, 6);
    }

    private final RelativeLayout aboutRow;
    private final RelativeLayout feedbackRow;
    private final TextView logoutView;
    public final CommonHeader header;
    public final TextView versionView;
    public final RelativeLayout versionRow;

    private AboutListeners settings;

    private long dirtyFlags = -1;

    public final LinearLayout rootLayout;
    public AboutActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.versionView = (TextView) bindings[6];
        this.aboutRow = (RelativeLayout) bindings[2];
        this.aboutRow.setTag(null);
        this.feedbackRow = (RelativeLayout) bindings[3];
        this.feedbackRow.setTag(null);
        this.logoutView = (TextView) bindings[4];
        this.logoutView.setTag(null);
        this.versionRow = (RelativeLayout) bindings[5];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener :
                setSettings((AboutListeners) variable);
                return true;
        }
        return false;
    }

    public void setSettings(AboutListeners settings) {
        this.settings = settings;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener settingsAboutUsListenerOnAboutClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingsCallListenerOnCallClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingsCooperationListenerOnCooperationClickAndroidViewViewOnClickListener = null;
        android.view.View.OnLongClickListener settingsEnvSwitchListener = null;
        AboutListeners settingsAboutListener = null;

        settingsAboutListener = settings;
        if ((dirtyFlags & 0x3L) != 0) {

                if (settingsAboutListener != null) {
                    settingsCooperationListenerOnCooperationClickAndroidViewViewOnClickListener = settingsAboutListener.cooperationListener;
                    settingsAboutUsListenerOnAboutClickAndroidViewViewOnClickListener = settingsAboutListener.aboutUsListener;
                    settingsCallListenerOnCallClickAndroidViewViewOnClickListener = settingsAboutListener.callListener;
                    settingsEnvSwitchListener = settingsAboutListener.envSwitchListener;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                this.header.setBackGroundMode(1);
                this.header.setMiddleText(this.header.getResources().getString(R.string.setting));
                this.header.setRightVisible(false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.aboutRow.setOnClickListener(settingsAboutUsListenerOnAboutClickAndroidViewViewOnClickListener);
                this.feedbackRow.setOnClickListener(settingsCooperationListenerOnCooperationClickAndroidViewViewOnClickListener);
                this.logoutView.setOnClickListener(settingsCallListenerOnCallClickAndroidViewViewOnClickListener);
                this.versionRow.setOnLongClickListener(settingsEnvSwitchListener);
        }
    }

    public static AboutActivityBinding bind(View view, DataBindingComponent bindingComponent)
        {
            if (!"layout/activity_about_0".equals(view.getTag()))
            {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AboutActivityBinding(bindingComponent, view);
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
