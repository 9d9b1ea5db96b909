/*
 * Shows the profile screen and lets the user replace their avatar. Tapping the head layout opens a
 * photo picker with request code 111; the picked image is uploaded to Qiniu, its resulting URL is
 * sent to the server through MeApi, and on success the header image, the logged-in user's icon and
 * the saved user are updated. A loading dialog is shown for the whole upload and dismissed on
 * every success or failure branch.
 */
package com.zalvatix.xinpiao.me;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.common.utils.image.ImageLoader;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.DialogUtil;
import com.zalvatix.util.Logger;
import com.zalvatix.util.UserPrefs;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityMeBinding;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.me.data.MeData;
import com.zalvatix.xinpiao.me.response.MeResponse;
import com.zalvatix.xinpiao.me.ui.MeHandler;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelin.qiniulibrary.QiniuUploader;
import com.solnelin.qiniulibrary.util.UploadKeys;

import java.util.ArrayList;

import me.iwf.photopicker.widget.PhotoIntentFactory;

import org.json.JSONObject;

public class MeActivity extends BaseActivity {
    private ActivityMeBinding binding;
    private Dialog loadingDialog;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_me);
    }

    @Override
    protected void initData() {
        // initData uses the binding created in initLayout, so the layout must be set up first;
        // MeHandler is set as the layout's viewModel variable.
        MeData meData = new MeData();
        MeHandler viewModel = new MeHandler(binding, meData);
        binding.setViewModel(viewModel);

        binding.editHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PhotoIntentFactory.createPhotoIntent("");
                startActivityForResult(intent, 111);
            }
        });
        // The dialog is created here and reused by onActivityResult, so it exists before any
        // picker result can arrive.
        loadingDialog = DialogUtil.createDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 matches the code used when launching the picker; other results and cancellations are
        // ignored.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            loadingDialog.show();
            ArrayList<String> list = data.getExtras().getStringArrayList("data");
            Logger.info("====", data.toString());
            // Only the first picked path is uploaded; path is final so the upload and request
            // callbacks can read it.
            final String path = list.get(0);
            QiniuUploader.getInstance().uploadImage(path, UploadKeys.generateKey(path), 192, 192, 100, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo rspInfo, JSONObject jsonData) {
                    // The server is told of the photo only after the storage upload succeeds,
                    // using the upload host joined with the returned key as the photo URL.
                    if (rspInfo.isOK()) {
                        MeApi.uploadUserPhoto(QiniuUploader.uploadHost + key, new HttpCallback<MeResponse>() {
                            @Override
                            public void onSuccess(MeResponse result) {
                                // Shows the local file at path, so the header displays the picked
                                // image rather than the remote URL.
                                ImageLoader.load(binding.getRoot().getContext(), binding.headImage, path);
                                // The user keeps the uploaded photo's URL, as the server does.
                                User user = LoginManager.getInstance().getUser();
                                user.setIcon(QiniuUploader.uploadHost + key);
                                UserPrefs.saveUser(user);
                                loadingDialog.dismiss();
                                ToastUtils.show(binding.getRoot().getContext(), "头像上传成功");
                            }

                            @Override
                            public void onFailure(String errno, String errmsg) {
                                loadingDialog.dismiss();
                                ToastUtils.show(binding.getRoot().getContext(), "头像上传失败");
                            }
                        }, true).subscribe(new LoggingSubscriber());
                    } else {
                        loadingDialog.dismiss();
                        ToastUtils.show(binding.getRoot().getContext(), "头像上传失败");
                    }
                }
            }, null);
        }
    }
}
