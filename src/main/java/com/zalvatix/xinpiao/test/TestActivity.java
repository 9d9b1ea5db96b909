/*
 * Developer test screen where each button triggers one app feature: web pages, login, face check,
 * photo picking and preview, repayment details, contacts, push, update checks, unread counts and a
 * retry demo. initLayout inflates the data-binding layout, then initData attaches this activity as
 * the click listener for the buttons. onClick picks the action from the clicked view's id. Screens
 * started for a result report back through onActivityResult, keyed by request code.
 */
package com.zalvatix.xinpiao.test;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvatix.baseparam.BaseParamManager;
import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.base.activity.BaseActivity;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.retry.NoResultException;
import com.zalvatix.common.retry.RetryWithDelay;
import com.zalvatix.common.utils.ActivityUtils;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.updatelibrary.UpdateChecker;
import com.zalvatix.updatelibrary.UpdateService;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityTestBinding;
import com.zalvatix.xinpiao.contact.ContactServiceStarter;
import com.zalvatix.xinpiao.emer_contact.LinkmanContactIntents;
import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.main.MainIntents;
import com.zalvatix.xinpiao.message.MessageCountManager;
import com.zalvatix.xinpiao.message.entity.MessageCountEntity;
import com.zalvatix.xinpiao.push.PushRegistrar;
import com.zalvatix.xinpiao.repay.route.RepayDetailRouter;
import com.solnelin.ca.CaActivity;
import com.solnelin.faceLibrary.FaceActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.widget.PhotoIntentFactory;
import rx.Observable;
import rx.functions.Action1;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initLayout and read by initData, so initLayout has to run first.
     */
    private ActivityTestBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
    }

    @Override
    protected void initData() {
        // This activity handles every click, so a new button needs a listener here and a matching
        // case in onClick.
        binding.toMainButton.setOnClickListener(this);
        binding.webviewButton.setOnClickListener(this);
        binding.liveButton.setOnClickListener(this);
        binding.suLoginButton.setOnClickListener(this);
        binding.photoPickerButton.setOnClickListener(this);
        binding.requestPermissionButton.setOnClickListener(this);
        binding.deviceIdButton.setOnClickListener(this);
        binding.openUrlButton.setOnClickListener(this);
        binding.uploadContactButton.setOnClickListener(this);
        binding.remoteTimeButton.setOnClickListener(this);
        binding.suPostionButton.setOnClickListener(this);
        binding.permissionIdButton.setOnClickListener(this);
        binding.contactUploadButton.setOnClickListener(this);
        binding.gifImage.setOnClickListener(this);
        binding.testTimerButton.setOnClickListener(this);
        binding.emergencyContactButton.setOnClickListener(this);
        binding.showPhotoButton.setOnClickListener(this);
        binding.getKeyButton.setOnClickListener(this);
        binding.testUnreadButton.setOnClickListener(this);
        binding.createDeviceInfoButton.setOnClickListener(this);
        binding.loadImgButton.setOnClickListener(this);
        binding.caButton.setOnClickListener(this);

        ((EditText) findViewById(R.id.token)).setText(PrefsHelper.getString("deviceToken", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 matches the live case, which starts FaceActivity for a result; its "result"
            // string extra is logged and toasted.
            if (requestCode == 0) {
                Log.i("====", data.getStringExtra("result"));
                Toast.makeText(this, data.getStringExtra("result"), Toast.LENGTH_SHORT).show();
            } else if (requestCode == 111) {
                // Code 111 matches the photo_picker case; the picked paths arrive as a string list
                // under "data", and only their count is shown.
                ArrayList<String> photos = data.getExtras().getStringArrayList("data");
                ToastUtils.show(AppExecutor.getContext(), photos.size() + "");
            } else if (requestCode == 222) {
                // For code 222, the "data" extra is read as a single string and toasted.
                String faceStr = data.getExtras().getString("data");
                ToastUtils.show(AppExecutor.getContext(), faceStr + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts a screen, service or request; any id without a case does nothing.
        switch (v.getId()) {
            // Opens a page bundled in the app's assets in BrowserActivity.
            case R.id.webview:
                //前端测试环境
                BrowserActivity.openWebPage(this, "test",
                        "file:///android_asset/androidjstest.html");
                break;
            case R.id.to_main:
                //跳转首页
                this.startActivity(MainIntents.homeIntent());
                break;
            case R.id.live:
                // Request code 0 routes FaceActivity's result to the first branch of
                // onActivityResult.
                Intent intent = new Intent(TestActivity.this, FaceActivity.class);
                intent.putExtra("type", 200);
                TestActivity.this.startActivityForResult(intent, 0);
                break;
            case R.id.photo_picker:
                // 111 has to match the branch in onActivityResult that reads the photo list.
                startActivityForResult(PhotoIntentFactory.createPhotoIntent("") , 111);
                break;
            case R.id.su_login:
                this.startActivity(LoginIntentFactory.createLoginIntent());
                break;
            case R.id.load_img:
                // This case initializes PushRegistrar; it loads no image.
                PushRegistrar.getInstance().init();
                break;
            case R.id.contact_upload:
                //前往还款
                List<String> orders = new ArrayList<>();
                // Two fixed order ids are passed to the repayment detail screen.
                orders.add("111");
                orders.add("222");
                this.startActivity(RepayDetailRouter.buildDetailIntent(orders, ""));
                break;
            case R.id.permission_id:
                this.startActivity(new Intent(this, TestPermissionActivity.class));
                break;
            case R.id.device_id:
                // Triggers BaseParamManager's device info sync on demand.
                BaseParamManager.getInstance().syncDeviceInfo();
                break;
            // Opens whatever address was typed into urlEdit; an empty field shows a toast instead.
            case R.id.openurl:
                //前端加载任意网址
                if (!TextUtils.isEmpty(binding.urlEdit.getText().toString())) {
                    BrowserActivity.openWebPage(this, "test",
                            binding.urlEdit.getText().toString());
                } else {
                    ToastUtils.show(AppExecutor.getContext(), "没有输入网址");
                }
                break;
            case R.id.upload_contact:
                ContactServiceStarter.start(this);
                break;
            case R.id.remote_time:
                // This case starts UpdateService; it fetches no time.
                UpdateService.start(this);
                break;
            case R.id.emergencyContact:
                this.startActivity(LinkmanContactIntents.newIntent());
                break;
            case R.id.showPhoto:
                // The same image is added three times so the preview has several pages to swipe
                // through.
                ArrayList<String> list = new ArrayList<>();
                list.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1307/23/c0/23656308_1374564438338_800x600.jpg");
                list.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1307/23/c0/23656308_1374564438338_800x600.jpg");
                list.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1307/23/c0/23656308_1374564438338_800x600.jpg");
                PhotoPreview.builder()
                        .setPhotos(list)
                        .setCurrentItem(2)
                        .setCurrentItem(0)
                        .start(this);
                break;
            case R.id.test_timer:
                // doOnNext shows the toast and then throws, so "11" never reaches the success
                // action. Each attempt fails, and RetryWithDelay, built with 3 and 3000, decides
                // whether retryWhen subscribes again. Every new subscription shows the toast
                // again. If the retries end in an error, the error action runs.
                Observable.just("11").doOnNext(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        ToastUtils.show(AppExecutor.getContext(), value);
                        throw new NoResultException("NoResultException");
                    }
                })
                        .retryWhen(new RetryWithDelay(3, 3000))
                        .subscribe(new Action1<String>() {
                            // Reached only by an emission that gets past doOnNext, and here
                            // doOnNext throws on every emission.
                            @Override
                            public void call(String entity) {
                                //定时器完成后的操作
                                ToastUtils.show(AppExecutor.getContext(), "");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //异常处理
                                ToastUtils.show(AppExecutor.getContext(), "");

                            }
                        });
                break;
            case R.id.test_unread:
                MessageCountEntity messageCountEntity = new MessageCountEntity();
                // Pushes a fixed unread count of 12 through MessageCountManager.
                messageCountEntity.setUnread(12);
                MessageCountManager.getInstance().updateCount(messageCountEntity);
                break;
            case R.id.create_deviceInfo:
                // Runs the update check and passes its result to LoggingSubscriber.
                UpdateChecker.getInstance().check(this).subscribe(new LoggingSubscriber());
                break;
            case R.id.ca:
                ActivityUtils.startActivity(this, CaActivity.class);
                break;
            default:
                break;
        }
    }

}
