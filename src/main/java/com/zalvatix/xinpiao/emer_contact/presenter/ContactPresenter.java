package com.zalvatix.xinpiao.emer_contact.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;

import com.zalvatix.common.http.HttpRequestManager;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.BeanCopier;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.utils.Validator;
import com.zalvatix.common.view.BoldEditText;
import com.zalvatix.xinpiao.binding.EmergencyContactBinding;
import com.zalvatix.xinpiao.emer_contact.entity.ContackOptionItem;
import com.zalvatix.xinpiao.emer_contact.entity.GetContactItemEntity;
import com.zalvatix.xinpiao.emer_contact.req.ReqGetContactParam;
import com.zalvatix.xinpiao.emer_contact.req.ReqSaveContactParam;
import com.zalvatix.xinpiao.emer_contact.response.GetContactResponse;
import com.zalvatix.xinpiao.emer_contact.viewstate.ContactViewModel;
import com.zalvatix.xinpiao.repay.response.EmptyResponse;

import java.util.List;

/**
 * 紧急联系人：加载、从通讯录选择、选择关系、保存
 */
public class ContactPresenter {

    public static final int REQUEST_FAMILY = 1;
    public static final int REQUEST_OTHER = 2;

    private final Activity activity;
    private final EmergencyContactBinding binding;
    private final ContactViewModel viewModel;

    public final View.OnClickListener familyContactClickListener = v -> pickContact(REQUEST_FAMILY);
    public final View.OnClickListener otherContactClickListener = v -> pickContact(REQUEST_OTHER);
    public final View.OnClickListener familyRelationClickListener = v -> chooseRelation(true);
    public final View.OnClickListener otherRelationClickListener = v -> chooseRelation(false);
    public final View.OnClickListener saveClickListener = v -> save();
    public final BoldEditText.OnTextChangeListener familyNameWatcher = new Watcher();
    public final BoldEditText.OnTextChangeListener otherNameWatcher = new Watcher();

    public ContactPresenter(Activity activity, EmergencyContactBinding binding, ContactViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        // 手机号也可以手动输入
        binding.familyMobileEdit.setOnTextChangeListener(familyNameWatcher);
        binding.otherMobileEdit.setOnTextChangeListener(otherNameWatcher);
    }

    public void load() {
        HttpRequestManager.getInstance().request(new ReqGetContactParam(), GetContactResponse.class,
                new HttpCallback<GetContactResponse>() {
                    @Override
                    public void onSuccess(GetContactResponse result) {
                        if (result.success) {
                            BeanCopier.copy(viewModel.contactEntity, result.contact);
                            validate();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(activity, msg);
                    }
                }, false).subscribe(new LoggingSubscriber());
    }

    /**
     * 通讯录选择的结果
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        try (Cursor cursor = activity.getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                GetContactItemEntity contacter = requestCode == REQUEST_FAMILY
                        ? viewModel.contactEntity.getContacter_family() : viewModel.contactEntity.getContacter_other();
                contacter.setName(cursor.getString(0));
                contacter.setMobile(cursor.getString(1).replaceAll("[^0-9]", ""));
                binding.executePendingBindings();
                validate();
            }
        }
    }

    private void pickContact(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }

    private void chooseRelation(boolean family) {
        List<ContackOptionItem> options = family ? viewModel.contactEntity.getFamilyOptions() : viewModel.contactEntity.getOtherOptions();
        if (options == null) {
            return;
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).name;
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            GetContactItemEntity contacter = family ? viewModel.contactEntity.getContacter_family() : viewModel.contactEntity.getContacter_other();
            contacter.setRelation_ship(options.get(which).code);
            validate();
        }).show();
    }

    private void validate() {
        viewModel.isFamilyValid.set(isValid(viewModel.contactEntity.getContacter_family(), binding.familyNameEdit, binding.familyMobileEdit));
        viewModel.isOtherValid.set(isValid(viewModel.contactEntity.getContacter_other(), binding.otherNameEdit, binding.otherMobileEdit));
    }

    private static boolean isValid(GetContactItemEntity contacter, BoldEditText name, BoldEditText mobile) {
        return name.getText().toString().trim().length() > 0 && Validator.isValidPhone(mobile.getText().toString())
                && contacter.getRelation_ship() != null && contacter.getRelation_ship().length() > 0;
    }

    private void save() {
        ReqSaveContactParam param = new ReqSaveContactParam();
        param.family_name = binding.familyNameEdit.getText().toString().trim();
        param.family_mobile = binding.familyMobileEdit.getText().toString();
        param.family_relation = viewModel.contactEntity.getContacter_family().getRelation_ship();
        param.other_name = binding.otherNameEdit.getText().toString().trim();
        param.other_mobile = binding.otherMobileEdit.getText().toString();
        param.other_relation = viewModel.contactEntity.getContacter_other().getRelation_ship();
        HttpRequestManager.getInstance().request(param, EmptyResponse.class, new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse result) {
                ToastUtils.show(activity, "保存成功");
                activity.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(activity, msg);
            }
        }, false).subscribe(new LoggingSubscriber());
    }

    private class Watcher implements BoldEditText.OnTextChangeListener {
        @Override
        public void afterTextChanged(Editable s) {
            validate();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
