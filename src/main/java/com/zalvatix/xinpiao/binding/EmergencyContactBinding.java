/*
 * Binds the emergency-contact form to a ContactPresenter and a ContactViewModel. The form has
 * family and other contacts, each with relation, name, mobile and pick icon, plus a save button;
 * the presenter supplies listeners, and the model supplies six observable flags and a contact
 * entity. Setters and field callbacks OR bits into dirtyFlags under the object lock and request a
 * rebind. executeBindings snapshots and clears the bits, then uses masks to pick which model
 * values to read and which views to update. Nine observables are tracked under local ids 0–8, and
 * onFieldChange maps each id back to the bit its change sets.
 */
package com.zalvatix.xinpiao.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatix.common.utils.FormValidator;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.common.view.BoldTextView;
import com.zalvatix.common.view.CommonHeader;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.emer_contact.adapter.ContactBindingAdapters;
import com.zalvatix.xinpiao.emer_contact.presenter.ContactPresenter;
import com.zalvatix.xinpiao.emer_contact.entity.ContackOptionItem;
import com.zalvatix.xinpiao.emer_contact.entity.GetContactEntity;
import com.zalvatix.xinpiao.emer_contact.entity.GetContactItemEntity;
import com.zalvatix.xinpiao.emer_contact.viewstate.ContactViewModel;

import java.util.List;
import me.tatarka.bindingcollectionadapter.BR;

public class EmergencyContactBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 11);
    }
    
    public final ImageView familyContactPickIcon;
    public final ImageView otherContactPickIcon;
    public final BoldEditText familyMobileEdit;
    public final BoldEditText familyNameEdit;
    public final BoldTextView familyRelationText;
    public final CommonHeader header;
    public final BoldEditText otherMobileEdit;
    public final BoldEditText otherNameEdit;
    public final BoldTextView otherRelationText;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    private final Button saveButton;
    private ContactPresenter handler;
    private ContactViewModel viewModel;
    /**
     * Bits: 0x1 isFamilyVisible, 0x2 isFamilyEditable, 0x4 isOtherEditable, 0x8 family contacter,
     * 0x10 isFamilyValid, 0x20 whole contact entity, 0x40 isOtherValid, 0x80 other contacter,
     * 0x100 isOtherVisible, 0x200 handler, 0x400 viewModel. Then 0x800/0x1000/0x2000 family
     * relationship/name/mobile, 0x4000/0x8000 family/other options, 0x10000/0x20000/0x40000 other
     * relationship/name/mobile, and 0x80000 invalidateAll. The -1 start value is replaced by
     * 0x80000 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public EmergencyContactBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of local field ids (0–8) used with updateRegistration and dispatched
        // in onFieldChange.
        super(bindingComponent, root, 9);
        // Twelve slots: 0 root, 1 header, 2–5 family relation, name, mobile and pick icon, 6–9 the
        // same four for the other contact, 10 save button, 11 the title found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds);
        this.familyContactPickIcon = (ImageView) bindings[5];
        this.familyContactPickIcon.setTag(null);
        this.otherContactPickIcon = (ImageView) bindings[9];
        this.otherContactPickIcon.setTag(null);
        this.familyMobileEdit = (BoldEditText) bindings[4];
        this.familyMobileEdit.setTag(null);
        this.familyNameEdit = (BoldEditText) bindings[3];
        this.familyNameEdit.setTag(null);
        this.familyRelationText = (BoldTextView) bindings[2];
        this.familyRelationText.setTag(null);
        this.header = (CommonHeader) bindings[1];
        this.header.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton = (Button) bindings[10];
        this.saveButton.setTag(null);
        this.otherMobileEdit = (BoldEditText) bindings[8];
        this.otherMobileEdit.setTag(null);
        this.otherNameEdit = (BoldEditText) bindings[7];
        this.otherNameEdit.setTag(null);
        this.otherRelationText = (BoldTextView) bindings[6];
        this.otherRelationText.setTag(null);
        // The title comes through sViewsWithIds, so unlike every other view here its tag is not
        // cleared.
        this.titleText = (TextView) bindings[11];
        setRootTag(root);
        // invalidateAll comes last so that the pass it requests finds every view field already
        // assigned.
        invalidateAll();
    }

    public static EmergencyContactBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag, including null, throws instead of binding a view from a different layout.
        if (!"layout/activity_amergency_contact_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new EmergencyContactBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen together under the lock, so a change that arrives while
        // this pass runs sets bits in the field again and is kept for the next pass rather than
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactPresenter handler = this.handler;
        ContactViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelIsFamilyVisible = null;
        ObservableBoolean viewModelIsFamilyEditable = null;
        ObservableBoolean viewModelIsOtherEditable = null;
        ObservableBoolean viewModelIsFamilyValid = null;
        ObservableBoolean viewModelIsOtherValid = null;
        ObservableBoolean viewModelIsOtherVisible = null;
        boolean saveEnabled = false;
        List<ContackOptionItem> contactEntityGetFamilyOptions = null;
        List<ContackOptionItem> contactEntityGetOtherOptions = null;
        GetContactEntity contactEntity = null;
        String contactEntityGetContacterFamilyName = null;
        String contactEntityGetContacterFamilyRelationShip = null;
        String contactEntityGetContacterFamilyMobile = null;
        String contactEntityGetContacterOtherName = null;
        String contactEntityGetContacterOtherRelationShip = null;
        String contactEntityGetContacterOtherMobile = null;
        GetContactItemEntity contactEntityGetContacterFamily = null;
        GetContactItemEntity contactEntityGetContacterOther = null;
        View.OnClickListener handlerOtherContactClickListener = null;
        View.OnClickListener handlerOtherRelationClickListener = null;
        View.OnClickListener handlerFamilyContactClickListener = null;
        View.OnClickListener handlerFamilyRelationClickListener = null;
        View.OnClickListener handlerSaveClickListener = null;
        BoldEditText.OnTextChangeListener handlerFamilyNameWatcher = null;
        BoldEditText.OnTextChangeListener handlerOtherNameWatcher = null;

        // 0x80200 is the handler bit plus invalidation. With a null handler every listener local
        // stays null, so the views below get their listeners cleared.
        if ((dirtyFlags & 0x80200L) != 0) {
            if (handler != null) {
                handlerOtherContactClickListener = handler.otherContactClickListener;
                handlerOtherRelationClickListener = handler.otherRelationClickListener;
                handlerSaveClickListener = handler.saveClickListener;
                handlerOtherNameWatcher = handler.otherNameWatcher;
                handlerFamilyContactClickListener = handler.familyContactClickListener;
                handlerFamilyRelationClickListener = handler.familyRelationClickListener;
                handlerFamilyNameWatcher = handler.familyNameWatcher;
            }
        }
        // 0xffdff is every bit except the handler's 0x200, so a pass caused only by setHandler
        // skips all model reads.
        if ((dirtyFlags & 0xffdffL) != 0) {
            // 0x80557 groups invalidation, a new view model and the six boolean flags; any one of
            // them recomputes saveEnabled from all six values.
            if ((dirtyFlags & 0x80557L) != 0) {
                if (viewModel != null) {
                    viewModelIsFamilyVisible = viewModel.isFamilyVisible;
                    viewModelIsFamilyEditable = viewModel.isFamilyEditable;
                    viewModelIsOtherEditable = viewModel.isOtherEditable;
                    viewModelIsFamilyValid = viewModel.isFamilyValid;
                    viewModelIsOtherValid = viewModel.isOtherValid;
                    viewModelIsOtherVisible = viewModel.isOtherVisible;
                }
                // Each call points the listener at the current observable, or drops it when the
                // model is null. The ids 0, 1, 2, 4, 6 and 8 must match the cases in
                // onFieldChange.
                updateRegistration(0, viewModelIsFamilyVisible);
                updateRegistration(1, viewModelIsFamilyEditable);
                updateRegistration(2, viewModelIsOtherEditable);
                updateRegistration(4, viewModelIsFamilyValid);
                updateRegistration(6, viewModelIsOtherValid);
                updateRegistration(8, viewModelIsOtherVisible);
                // A missing model or flag reads as false before the six values go to
                // FormValidator.canSubmit.
                boolean isFamilyVisibleGet = viewModelIsFamilyVisible != null ? viewModelIsFamilyVisible.get() : false;
                boolean isFamilyEditableGet = viewModelIsFamilyEditable != null ? viewModelIsFamilyEditable.get() : false;
                boolean isOtherEditableGet = viewModelIsOtherEditable != null ? viewModelIsOtherEditable.get() : false;
                boolean isFamilyValidGet = viewModelIsFamilyValid != null ? viewModelIsFamilyValid.get() : false;
                boolean isOtherValidGet = viewModelIsOtherValid != null ? viewModelIsOtherValid.get() : false;
                boolean isOtherVisibleGet = viewModelIsOtherVisible != null ? viewModelIsOtherVisible.get() : false;
                saveEnabled = FormValidator.canSubmit(isFamilyVisibleGet, isOtherVisibleGet, isFamilyValidGet, isOtherValidGet, isFamilyEditableGet, isOtherEditableGet);
            }
            // 0xffca8 covers every bit that affects the contact entity or its two contacters, plus
            // the view model and invalidation.
            if ((dirtyFlags & 0xffca8L) != 0) {
                if (viewModel != null) {
                    contactEntity = viewModel.contactEntity;
                }
                // Under id 5, entity notifications for contacter_family, contacter_other,
                // familyOptions, otherOptions or the whole object come back through
                // onContactChanged.
                updateRegistration(5, contactEntity);
                // Other options feed only the other relation text, so they share that view's mask
                // 0x984a0.
                if ((dirtyFlags & 0x984a0L) != 0 && contactEntity != null) {
                    contactEntityGetOtherOptions = contactEntity.getOtherOptions();
                }
                if ((dirtyFlags & 0x87c28L) != 0) {
                    if (contactEntity != null) {
                        contactEntityGetContacterFamily = contactEntity.getContacter_family();
                    }
                    // The family contacter is registered under id 3, so its own name, mobile and
                    // relationship changes reach onFamilyContacterChanged.
                    updateRegistration(3, contactEntityGetContacterFamily);
                    // Example: a family name change sets 0x1000, which lies in 0xffca8, 0x87c28
                    // and 0x81428 but not in 0x82428 or 0x84c28. Only the name is read, and only
                    // familyNameEdit is updated.
                    if ((dirtyFlags & 0x81428L) != 0 && contactEntityGetContacterFamily != null) {
                        contactEntityGetContacterFamilyName = contactEntityGetContacterFamily.getName();
                    }
                    if ((dirtyFlags & 0x82428L) != 0 && contactEntityGetContacterFamily != null) {
                        contactEntityGetContacterFamilyMobile = contactEntityGetContacterFamily.getMobile();
                    }
                    if ((dirtyFlags & 0x84c28L) != 0 && contactEntityGetContacterFamily != null) {
                        contactEntityGetContacterFamilyRelationShip = contactEntityGetContacterFamily.getRelation_ship();
                    }
                }
                // The other contacter mirrors the family chain, with id 7 and field bits
                // 0x10000–0x40000.
                if ((dirtyFlags & 0xf84a0L) != 0) {
                    if (contactEntity != null) {
                        contactEntityGetContacterOther = contactEntity.getContacter_other();
                    }
                    updateRegistration(7, contactEntityGetContacterOther);
                    if ((dirtyFlags & 0xa04a0L) != 0 && contactEntityGetContacterOther != null) {
                        contactEntityGetContacterOtherName = contactEntityGetContacterOther.getName();
                    }
                    if ((dirtyFlags & 0xc04a0L) != 0 && contactEntityGetContacterOther != null) {
                        contactEntityGetContacterOtherMobile = contactEntityGetContacterOther.getMobile();
                    }
                    if ((dirtyFlags & 0x984a0L) != 0 && contactEntityGetContacterOther != null) {
                        contactEntityGetContacterOtherRelationShip = contactEntityGetContacterOther.getRelation_ship();
                    }
                }
                // Family options share the mask 0x84c28 with the family relationship, so a change
                // to either one redraws the family relation text.
                if ((dirtyFlags & 0x84c28L) != 0 && contactEntity != null) {
                    contactEntityGetFamilyOptions = contactEntity.getFamilyOptions();
                }
            }
        }

        // All seven listeners are attached together, so replacing the handler swaps every one of
        // them in a single pass.
        if ((dirtyFlags & 0x80200L) != 0) {
            this.familyContactPickIcon.setOnClickListener(handlerFamilyContactClickListener);
            this.otherContactPickIcon.setOnClickListener(handlerOtherContactClickListener);
            this.familyNameEdit.setOnTextChangeListener(handlerFamilyNameWatcher);
            this.familyRelationText.setOnClickListener(handlerFamilyRelationClickListener);
            this.saveButton.setOnClickListener(handlerSaveClickListener);
            this.otherNameEdit.setOnTextChangeListener(handlerOtherNameWatcher);
            this.otherRelationText.setOnClickListener(handlerOtherRelationClickListener);
        }
        // Each text or relation view is written only when its own mask matched, so views whose
        // values did not change keep their current text.
        if ((dirtyFlags & 0x82428L) != 0) {
            TextViewBindingAdapter.setText(this.familyMobileEdit, contactEntityGetContacterFamilyMobile);
        }
        if ((dirtyFlags & 0x81428L) != 0) {
            TextViewBindingAdapter.setText(this.familyNameEdit, contactEntityGetContacterFamilyName);
        }
        // setRelation gets both the relationship value and the option list; either can be null
        // when the entity or contacter is missing.
        if ((dirtyFlags & 0x84c28L) != 0) {
            ContactBindingAdapters.setRelation(this.familyRelationText, contactEntityGetContacterFamilyRelationShip, contactEntityGetFamilyOptions);
        }
        // 0x80000 comes only from invalidateAll, so the header is set up only on full
        // invalidations.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.header.setBackGroundMode(1);
            this.header.setMiddleText((header.getResources().getString(R.string.emergency_contact)));
            this.header.setRightVisible(false);
        }
        // This uses the same mask as the saveEnabled computation, so the button never receives the
        // false default from a skipped branch.
        if ((dirtyFlags & 0x80557L) != 0) {
            this.saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0xc04a0L) != 0) {
            TextViewBindingAdapter.setText(this.otherMobileEdit, contactEntityGetContacterOtherMobile);
        }
        if ((dirtyFlags & 0xa04a0L) != 0) {
            TextViewBindingAdapter.setText(this.otherNameEdit, contactEntityGetContacterOtherName);
        }
        if ((dirtyFlags & 0x984a0L) != 0) {
            ContactBindingAdapters.setRelation(this.otherRelationText, contactEntityGetContacterOtherRelationShip, contactEntityGetOtherOptions);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit waits for executeBindings, including the bit set by
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing; 0x80000 alone suffices because every mask in
                // executeBindings contains it.
                dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.listener and BR.model are accepted, and any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException; null passes the cast.
        boolean variableSet = true;
        switch (variableId) {
        
            case BR.listener :
                setHandler((ContactPresenter) variable);
        
                variableSet= true;
                    break;
            case BR.model :
                setViewModel((ContactViewModel) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration. Ids 3 and 7 both carry a
        // GetContactItemEntity but set different bit groups, and an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFamilyVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsFamilyEditable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsOtherEditable((ObservableBoolean) object, fieldId);
            case 3 :
                return onFamilyContacterChanged((GetContactItemEntity) object, fieldId);
            case 4 :
                return onChangeViewModelIsFamilyValid((ObservableBoolean) object, fieldId);
            case 5 :
                return onContactChanged((GetContactEntity) object, fieldId);
            case 6 :
                return onChangeViewModelIsOtherValid((ObservableBoolean) object, fieldId);
            case 7 :
                return onOtherContacterChanged((GetContactItemEntity) object, fieldId);
            case 8 :
                return onChangeViewModelIsOtherVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFamilyVisible(ObservableBoolean ViewModelIsFamilyVisible, int fieldId) {
        // For an ObservableBoolean only the whole-object notification BR._all counts; any other
        // field id returns false and leaves the flags alone.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onContactChanged(GetContactEntity ViewModelContactEntity, int fieldId) {
        // A whole-entity change sets 0x20, which every entity-related mask contains. A contacter
        // property sets that contacter's bit, and an options change sets only its options bit, so
        // just one relation text is redrawn.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.contacter_family: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.contacter_other: {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.familyOptions: {
                synchronized (this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case BR.otherOptions: {
                synchronized (this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFamilyContacterChanged(GetContactItemEntity ContactEntityContacterFamily, int fieldId) {
        // BR._all reuses the contacter bit 0x8, so all three family fields are read again.
        // Single-field changes set 0x2000 for mobile, 0x1000 for name or 0x800 for relationship.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.mobile: {
                synchronized (this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.name: {
                synchronized (this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.relation_ship: {
                synchronized (this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOtherContacterChanged(GetContactItemEntity ContactEntityContacterOther, int fieldId) {
        // Same scheme for the other contacter: BR._all maps to 0x80, and mobile, name and
        // relationship map to 0x40000, 0x20000 and 0x10000.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.mobile: {
                synchronized (this) {
                        dirtyFlags |= 0x40000L;
                }
                return true;
            }
            case BR.name: {
                synchronized (this) {
                        dirtyFlags |= 0x20000L;
                }
                return true;
            }
            case BR.relation_ship: {
                synchronized (this) {
                        dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsFamilyEditable(ObservableBoolean ViewModelIsFamilyEditable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsOtherEditable(ObservableBoolean ViewModelIsOtherEditable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsFamilyValid(ObservableBoolean ViewModelIsFamilyValid, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsOtherValid(ObservableBoolean ViewModelIsOtherValid, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsOtherVisible(ObservableBoolean ViewModelIsOtherVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public void setHandler(ContactPresenter handler) {
        // The presenter is stored before 0x200 is flagged, so the requested pass reads the new
        // value. 0x200 lies only in 0x80200, so the model values are not read again.
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(ContactViewModel viewModel) {
        // 0x400 lies in every model mask (not the handler or header masks), so a new view model
        // re-reads every flag and entity value and re-registers all nine observables.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
