/*
 * Home screen with a side drawer. onCreate inflates the data-bound layout, and loadData builds the
 * MainViewModel, puts it and the click handlers into the binding, attaches view listeners and
 * starts the main and operating requests. MainRepository writes the results into the view model,
 * and operatingCallback also turns the operating items into the scrolling text bar. A back press
 * closes an open drawer first; otherwise a second press within two seconds sends the task to the
 * background. onResume and onPause start and stop the bar, and each resume reloads the operating
 * data.
 */
package com.zalvatix.xinpiao.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.http.callback.HttpCallback;
import com.zalvatix.common.reactive.LoggingSubscriber;
import com.zalvatix.common.reactive.SubscriptionList;
import com.zalvatix.common.utils.ToastUtils;
import com.zalvatix.config.WebUrls;
import com.zalvatix.data.DataManager;
import com.zalvatix.jsbridge.BrowserActivity;
import com.zalvatix.updatelibrary.UpdateChecker;
import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.ActivityMainBinding;
import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;
import com.zalvatix.xinpiao.main.click.MainClickHandlers;
import com.zalvatix.xinpiao.main.data.MainResponse;
import com.zalvatix.xinpiao.main.data.OperatingResponse;
import com.zalvatix.xinpiao.main.entity.OperatingItem;
import com.zalvatix.xinpiao.main.viewmodel.MainViewModel;
import com.zalvatix.xinpiao.me.MeActivity;
import com.zalvatix.xinpiao.message.MessageRepository;
import com.zalvatix.xinpiao.record.RecordNavigation;
import com.zalvatix.xinpiao.setting.SettingRouter;
import com.xuzhu.autoscrollup.entity.AdvertisementObject;
import com.xuzhu.autoscrollup.view.ScrollUpView;
import com.xuzhu.autoscrollup.view.base.BaseAutoScrollUpTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityMainBinding binding;
    private MainViewModel mainData;
    private MainClickHandlers presenter;
    private SubscriptionList subscriptions;

    private DrawerLayout drawerLayout;
    private ScrollUpView adView;
    /**
     * The same list object is given to adView each time; showAdItems refills it in place.
     */
    private ArrayList<AdvertisementObject> adItems = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit toast, in milliseconds; it is 0 until the
     * first press.
     */
    private long lastBackPressTime;

    /**
     * Left empty; main data reaches the view model through MainRepository.loadMain instead.
     */
    private HttpCallback<MainResponse> mainCallback = new HttpCallback<MainResponse>() {
        @Override
        public void onSuccess(MainResponse response) {

        }

        @Override
        public void onFailure(String code, String msg) {

        }
    };

    private HttpCallback<OperatingResponse> operatingCallback = new HttpCallback<OperatingResponse>() {
        @Override
        public void onSuccess(OperatingResponse response) {
            // Only a successful response replaces the bar's entries; a failure leaves the previous
            // ones showing.
            if (response.success) {
                showAdItems(response.items);
            }
        }

        @Override
        public void onFailure(String code, String msg) {

        }
    };

    /**
     * Rebuilds adItems with one text entry per operating item, keeping only the title, so the
     * entry at a position matches the item at that position; a null list changes nothing.
     */
    private void showAdItems(List<OperatingItem> items) {
        if (items != null) {
            adItems.clear();

            for (OperatingItem item : items) {

                AdvertisementObject msg = new AdvertisementObject();
                msg.info = item.title;

                adItems.add(msg);
            }

            adView.setData(adItems);
        }
    }

    private void checkForUpdate() {
        UpdateChecker.getInstance().check(this).subscribe(new LoggingSubscriber());
    }

    private void bindClickListeners() {
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_help_feedback).setOnClickListener(this);
        findViewById(R.id.ll_perfect_information).setOnClickListener(this);
        findViewById(R.id.ll_transaction_record).setOnClickListener(this);
        findViewById(R.id.logo).setOnClickListener(this);
        findViewById(R.id.slid_menu).setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle.syncState();

        // Sets adView, which onResume and onPause use and which showAdItems needs when the first
        // response arrives.
        setupAdView();
    }

    private void setupAdView() {
        adView = (ScrollUpView) findViewById(R.id.main_advertisement_view);
        // Binds the still-empty shared list so the view has data before any response arrives.
        adView.setData(adItems);
        adView.setTextSize(15);
        adView.setOnItemClickListener(new BaseAutoScrollUpTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in mainData.operatingItems, which loadOperating fills
                // from the same response items the bar shows; the size check ignores clicks before
                // any successful load.
                if (mainData.operatingItems.size() != 0) {
                    Intent intent = new Intent();
                    // The action string becomes the intent's data URI with no component set, so
                    // the system picks the target from that URI.
                    intent.setData(Uri.parse(mainData.operatingItems.get(position).action));
                    startActivity(intent);
                }
            }
        });
        adView.setTimer(2 * 1000);
    }

    /**
     * Two-press exit: a press more than 2000 ms after the last recorded one shows the toast and
     * records its time. With presses at 10000 and 11500 ms, the second sends the task back; with
     * 10000 and 12500 ms, both show the toast. If moveTaskToBack returns false, the activity
     * finishes. The method always returns true, so the key event counts as handled.
     */
    private boolean handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000) {
            ToastUtils.show(AppExecutor.getContext(), "再按一次退出程序");
            lastBackPressTime = now;
        } else {
            if (!moveTaskToBack(false)) {
                finish();
            }
        }
        return true;
    }

    /**
     * Order matters: the view model and binding are set first, and bindClickListeners creates
     * adView before the requests start, so operatingCallback can update it.
     */
    protected void loadData() {
        mainData = new MainViewModel();
        presenter = new MainClickHandlers(binding, mainData);
        binding.setPresenter(presenter);
        binding.setViewModel(mainData);
        binding.mainContent.setUser(DataManager.getInstance().getUserInfo());
        binding.drawerContent.setUserInfo(DataManager.getInstance().getUserInfo());
        subscriptions = SubscriptionList.create();

        bindClickListeners();

        // Fire both requests together; the combined result itself is not used
        Observable.zip(MainRepository.getInstance().loadMain(mainData, mainCallback),
                MainRepository.getInstance().loadOperating(mainData, operatingCallback),
                new Func2<MainResponse, OperatingResponse, Object>() {
                    @Override
                    public Object call(MainResponse mainResponse, OperatingResponse operatingResponse) {
                        return null;
                    }
                }).subscribe(new LoggingSubscriber());
        checkForUpdate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key-down is consumed here, before super.dispatchKeyEvent, so the drawer check
        // and the two-press exit run in this method.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {

            if (drawerLayout.isDrawerOpen(binding.drawerView)) {
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            } else {
                return handleBackPress();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Same drawer-first rule as dispatchKeyEvent, for back presses that arrive through
        // onBackPressed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses a target for the clicked view. Cases that open a page themselves (perfect
     * information, help and feedback) leave intent null, so only the drawer is closed afterwards.
     * Ids with no case, such as slid_menu, only close the drawer.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.logo:
                if (LoginManager.getInstance().isLoggedIn()) {
                    intent = new Intent(this, MeActivity.class);
                } else {
                    intent = LoginIntentFactory.createLoginIntent();
                }
                break;
            // Opens login or the profile web page at once, not through the delayed launch below.
            case R.id.ll_perfect_information: {
                if (!LoginManager.getInstance().isLoggedIn()) {
                    startActivity(LoginIntentFactory.createLoginIntent());
                } else {
                    BrowserActivity.openWebPage(this, "完善资料", WebUrls.profileInfoUrl);
                }
                break;
            }
            case R.id.ll_transaction_record:
                intent = RecordNavigation.createRecordListIntent();
                break;
            case R.id.ll_help_feedback:
                BrowserActivity.openWebPage(this, "帮助和反馈", WebUrls.helpUrl);
                break;
            case R.id.ll_about:
                intent = SettingRouter.buildIntent();
                break;
        }

        // Runs for every click, whichever view was tapped.
        drawerLayout.closeDrawer(Gravity.START);
        if (intent != null) {
            final Intent launchIntent = intent;
            // Start the next screen after the drawer has begun closing
            AppExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(launchIntent);
                }
            }, 200);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Must run here, because onResume uses mainData and adView, which loadData creates.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scrolling while the screen is hidden; onResume starts it again.
        adView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (LoginManager.getInstance().isLoggedIn()) {
            MessageRepository.getInstance().syncUnreadCount();
        }
        // Reloads operating items on every resume; on the first resume this sends a second request
        // next to the one loadData started.
        MainRepository.getInstance().loadOperating(mainData, operatingCallback).subscribe(new LoggingSubscriber());

        adView.start();
    }
}
