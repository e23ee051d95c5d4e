/*
 * Runs the launch splash. onCreate may finish at once; otherwise initSplash sizes the splash
 * image, starts the push client, begins an update check with two callbacks, and posts
 * StartTaskRunnable to run after 2000 ms. login, initServices, onAttemptTick and openNextScreen
 * are package-visible entry points that this class does not call itself, except that onAttemptTick
 * calls login. openNextScreen ends the splash by opening MainActivity or IntroGuideActivity.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.notification.PushClient;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.download.UpdateChecker;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;

public class StartActivity extends Activity {

    int flags;
    UpdateChecker updateChecker;
    /**
     * initSplash hands both update callbacks to UpdateChecker.checkUpdate.
     */
    ResultCallback updateCallback = new UpdateCheckListener(this);
    ResultCallback updateAnswerCallback = new StartUpdateAnswerCallback(this);
    private int attemptCount;
    int retryCount;
    int loginAttempts;
    private ResultCallback loginCallback = new LoginRetryCallback(this);

    private void initSplash() {
        // 闪屏图片适配
        android.view.WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ImageView imageview = (ImageView) findViewById(R.id.start_img);
        android.widget.RelativeLayout.LayoutParams layoutparams =
                (android.widget.RelativeLayout.LayoutParams) imageview.getLayoutParams();
        layoutparams.width = width;
        // The division runs before the multiply, in integers: a 1080-pixel width gives 1080 / 9 =
        // 120, times 16 = 1920, and a 1085 width gives the same 1920.
        layoutparams.height = width / 9 * 16;
        imageview.setLayoutParams(layoutparams);
        PushClient.getInstance().start(getApplicationContext(), null);

        updateChecker = new UpdateChecker(this, false);
        updateChecker.checkUpdate(updateCallback, updateAnswerCallback);

        // The Handler is created on the main thread, so StartTaskRunnable runs on the UI thread
        // about 2 seconds later.
        new Handler().postDelayed(new StartTaskRunnable(this), 2000L);
    }

    /**
     * attemptCount is never reset, so every tick from the sixth on clears flags and calls
     * login again.
     */
    final void onAttemptTick() {
        attemptCount++;
        if (attemptCount >= 6) {
            flags = 0;
            login();
        }
    }

    final void openNextScreen() {
        Intent intent = getIntent();
        // A room_id extra takes priority over the version check, so the intro guide is skipped and
        // the room is passed on to MainActivity.
        String pushRoom = intent.getStringExtra("room_id");

        int appVersion = NetworkUtil.getVersionCode(this);
        int versionCode = PreferenceStore.getInstance().getInt("version_code", 0);
        Intent intent1 = new Intent();
        if (pushRoom != null) {
            intent1.putExtra("room_id", pushRoom);
            intent1.setClass(this, MainActivity.class);
        } else if (versionCode != appVersion) {
            PreferenceStore.getInstance().putInt("version_code", appVersion);
            intent1.setClass(this, IntroGuideActivity.class);
        } else {
            intent1.setClass(this, MainActivity.class);
        }
        finish();
        startActivity(intent1);
    }

    final void login() {
        // With no current user id a quick login runs; otherwise autoLogin is called with false.
        // Both report to loginCallback.
        if (UserSession.getInstance().getCurrentUserId() == null) {
            LoginNavigator.quickLogin(this, loginCallback);
        } else {
            LoginNavigator.autoLogin(this, loginCallback, false);
        }
    }

    final void initServices() {
        // The gift load and the four HomeRepository loads are started one after another, and each
        // home load has its own callback.
        GiftManager.getInstance().loadGifts(this);
        com.priberen.waa.live.util.HomeRepository.loadCategories(this, new StartCategoriesCallback(this));
        com.priberen.waa.live.util.HomeRepository.loadAnchors(this, new StartAnchorsCallback(this));
        com.priberen.waa.live.util.HomeRepository.loadRoomsByCategory(this, new StartRoomsCallback(this));
        com.priberen.waa.live.util.HomeRepository.loadBanners(this, new StartBannersCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start that lands on an existing task finishes at once, so tapping the icon
        // returns to the running app instead of stacking another splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initSplash();
    }

}
