/*
 * Turns a banner or ad link into navigation, and does all of it inside the constructor. A link
 * starting with "apk" has its query split into positional values: the first value picks a screen
 * or a callback step, and the second carries that step's argument. The ranking codes set
 * RankFragment's shared tab before calling back, so the receiver sees the tab already chosen.
 * Links that do not start with "apk" do nothing.
 */
package com.priberen.waa.live.util;

import android.app.Activity;
import android.util.Log;

import com.priberen.waa.live.PersonalInfo.PersonalSystemMessage;
import com.priberen.waa.live.PersonalInfo.PersonalTask;
import com.priberen.waa.live.activity.GameCenterActivity;
import com.priberen.waa.live.activity.GameDetailsActivity;
import com.priberen.waa.live.activity.LiveRoomListActivity;
import com.priberen.waa.live.activity.LiveSettingActivity;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.callback.ProgressListener;
import com.priberen.waa.live.fragment.RankFragment;

import java.util.StringTokenizer;

/**
 * 本地广告和推荐广告通用跳转Intent工具类
 */
public class BannerIntentHandler {
    private String pendingUrl = "";
    /**
     * Values are kept by position only and their keys are dropped. The array holds ten values, so
     * an eleventh pair in a query would overflow it.
     */
    private String[] params = new String[10];
    private ProgressListener callback;

    public BannerIntentHandler(Activity activity, String url, ProgressListener callback) {
        this.callback = callback;
        if (url.startsWith("apk")) {
            String p = url.split("[?]")[1];
            StringTokenizer st = new StringTokenizer(p, "&");
            int i = 0;
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                String[] ss = s.split("=");
                // Each pair must contain "=", or ss[1] throws. With the example above, the array
                // becomes {"1", "88", null, ...}.
                params[i] = ss[1];
                i++;
            }
        }
        Log.i("bannerIntentUtils ::", "param[0}="+params[0]);
        // Non-apk links leave params[0] null, and a switch on a null string would throw, so this
        // return ends the handler.
        if (params[0] == null) {
            return;
        }
        // Codes with no case, such as "3", do nothing. Codes 4, 5, 6 and 11 need a non-null
        // callback.
        switch (params[0]) {
            case "1":
                Log.i("bannerIntentUtils ::", "param[1}="+params[1]);
                LiveRoomListActivity.openStudio(activity, params[1]);
                break;
            case "2":
                //直播视频
                VideoDetailScreenActivity.refreshRoom(activity, params[1]);
                break;
            case "4":
                RankFragment.selectedTab = 0;
                callback.onProgress(1);
                break;
            case "5":
                RankFragment.selectedTab = 1;
                callback.onProgress(1);
                break;
            case "6":
                RankFragment.selectedTab = 2;
                callback.onProgress(1);
                break;
            case "7":
                LiveSettingActivity.launch(activity);
                break;
            case "8":
                //游戏中心
                GameCenterActivity.start(activity);
                break;
            case "9":
                //游戏介绍
                GameDetailsActivity.start(activity,params[1]);
                break;
            case "11":
                callback.onProgress(3);
                break;
            case "14":
                //任务
                com.priberen.waa.live.PersonalInfo.PersonalTask.start(activity);
                break;
            case "20":
                //点击的系统消息
                System.out.println("点击的系统消息ID：" + params[1]);
                PersonalSystemMessage.start(activity,params[1]);

                break;
        }

    }


}
