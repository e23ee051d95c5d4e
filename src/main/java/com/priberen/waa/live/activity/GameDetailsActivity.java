/*
 * Shows one game from HomeRepository and drives its download button. start stores the game id in a
 * static field before launching, and onCreate finishes at once when that id is not in
 * HomeRepository.gamesById. Otherwise initViews looks up the views and the DownloadInfoDao,
 * bindView fills them, and bindDownloadTask registers this screen as an observer of any existing
 * DownloadTask. The button is redrawn by updateDownloadButton on bind, on each resume and from
 * onResult whenever a task reports. Starting and resuming downloads go ahead directly on Wi-Fi;
 * otherwise the user is asked to confirm in a dialog.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.account.ShareInfo;
import com.priberen.waa.live.callback.StringPairListener;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.download2.DownloadTask;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.quest.QuestProgressListener;
import com.priberen.waa.live.util.ColorUtils;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.util.GameStatusHelper;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

import java.io.File;
import java.util.List;

public class GameDetailsActivity extends Activity implements View.OnClickListener,
        StringPairListener, QuestProgressListener {

    /**
     * Static, so it is shared by every instance and set by start to the calling screen.
     */
    private static Activity activity;
    /**
     * Static copy of the shown game's listing, filled by initViews from HomeRepository.
     */
    static AppUpdateInfo gameInfo;
    DownloadTask downloadTask;
    Activity context;
    ApkDownloadTask downloadInfo;
    /**
     * Static id of the game to show; start writes it and onCreate, initViews and the download
     * methods read it.
     */
    static String gameId;
    private static List gamePhotos;
    DownloadInfoDao dao;
    private ImageView backButton;
    private ImageView gameIcon;
    private TextView gameName;
    private TextView gameIntro;
    private TextView gameVersions;
    private TextView gameSize;
    private LinearLayout photoLayout;
    private TextView introduceText;
    private TextView updateIntroduceText;
    private RelativeLayout updateIntroduceLayout;
    private Button downloadButton;
    /**
     * Created with this screen as it is built and attached to the button at the end of bindView.
     */
    private View.OnClickListener downloadClickListener = new DownloadClickListener(this);

    /**
     * This is the way to open the screen with a chosen game: it sets the static gameId that
     * onCreate looks up. An intent sent some other way would show the last id start stored.
     */
    public static void start(Activity caller, String id) {
        Intent intent = new Intent();
        activity = caller;
        gameId = id;
        intent.setClass(caller, GameDetailsActivity.class);
        caller.startActivity(intent);
    }

    /**
     * Inflates one image item with no parent, loads the photo at position into it and appends it
     * to layout. position must be a valid index into gamePhotos.
     */
    private void addGamePhoto(LinearLayout layout, int position) {
        RelativeLayout gameImgLayout = (RelativeLayout) ((LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.game_img_item, null);
        ImageView gameImg = (ImageView) gameImgLayout.findViewById(R.id.game_img);
        UiUtils.displayImage(((ShareInfo) gamePhotos.get(position)).getPhotoUrl(), gameImg);
        layout.addView(gameImgLayout);

    }


    /**
     * Picks the button's label, background and text colour from two things: whether the package is
     * installed, and the DAO record. schedule is the progress text to show while downloading; null
     * means the saved progress is read from the DAO instead.
     */
    void updateDownloadButton(String schedule) {
        // The colour is reset on each call because only some states below switch to the hint
        // colour.
        downloadButton.setTextColor(ColorUtils.getColorStateList(context, R.color.btn_text));
        downloadInfo = dao.query(gameId);
        // Keeps the record's stored new version in step with the listing, so the
        // installed-versus-new comparison below uses the current version.
        if (downloadInfo != null && !gameInfo.getVersion().equals(downloadInfo.getNewVersion())) {
            dao.updateNewVersion(gameInfo.getGameId(), gameInfo.getVersion());
        }
        // For an installed game, a record with state 5 is created if none exists, so the version
        // queries below have a row to read.
        if (GameStatusHelper.isInstalled(context, gameInfo.getPackageName())) {
            if (downloadInfo == null) {
                downloadInfo = new ApkDownloadTask(gameInfo);
                downloadInfo.setState(5);
                dao.insertTask(downloadInfo);
            }
            // When the installed and new versions differ, the button shows the update label;
            // otherwise it shows the start label.
            if (!dao.getInstalledVersion(gameInfo.getGameId())
                    .equals(dao.getNewVersion(gameInfo.getGameId()))) {
                downloadButton.setText(getString(R.string.download_game_update));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
            } else {
                downloadButton.setText(getString(R.string.download_start_game));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_start);
            }
            // States 8 and 2 override the label chosen above with the updating and paused labels.
            if (downloadInfo.getState() == 8) {
                downloadButton.setText(getString(R.string.download_game_update_in));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_downloading);
            }
            if (downloadInfo.getState() == 2) {
                downloadButton.setText(getString(R.string.download_pause));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
            }
            // Installed games return here and never reach the file check below.
            return;
        }
        if (downloadInfo == null) {
            downloadButton.setText(getString(R.string.download_go_loading));
            downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
            return;
        }
        // A record whose file is no longer on disk is deleted, so the game is shown as not yet
        // downloaded.
        String path = dao.getFilePath(gameId);
        File file = new File(path);
        if (!file.exists()) {
            dao.delete(gameId);
            downloadButton.setText(getString(R.string.download_go_loading));
            downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
            return;
        }
        String text;
        // For example, state 1 with a null schedule shows the progress text saved in the DAO.
        // States 2 and 6 both offer to continue, and state 3 offers to install. States with no
        // case keep the previous label but take the reset colour.
        switch (downloadInfo.getState()) {
            case 0:
                downloadButton.setText(getString(R.string.download_plandownload));
                break;
            case 1:
                downloadButton.setTextColor(ColorUtils.getColorStateList(context, R.color.hint_text));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_downloading);
                text = schedule == null ? dao.getProgress(gameId) : schedule;
                downloadButton.setText(text);
                break;
            case 2:
            case 6:
                downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
                downloadButton.setText(getString(R.string.download_go_on));
                break;
            case 3:
                downloadButton.setBackgroundResource(R.drawable.img_orange_btn);
                downloadButton.setText(getString(R.string.download_instal));
                break;
            // State 5 is what this method stores for installed games. Reaching it here, with the
            // package not installed, drops the record and offers a fresh download.
            case 5:
                downloadButton.setBackgroundResource(R.drawable.game_details_status_no_download);
                DownloadInfoDao.getInstance().delete(downloadInfo.getGameId());
                downloadButton.setText(getString(R.string.download_go_loading));
                break;
            case 8:
                downloadButton.setTextColor(ColorUtils.getColorStateList(context, R.color.hint_text));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_downloading);
                downloadButton.setText(getString(R.string.download_game_update_in));
                break;
            case 9:
                downloadButton.setTextColor(ColorUtils.getColorStateList(context, R.color.hint_text));
                downloadButton.setBackgroundResource(R.drawable.game_details_status_downloading);
                text = context.getString(R.string.download_await);
                downloadButton.setText(text);
                break;
            default:
                break;
        }
    }

    /**
     * Returns quietly when the package is not installed. Otherwise it finds the launcher
     * activities of that package and starts the first one with an explicit component.
     */
    private void launchApp(String packageName) {
        PackageInfo packageinfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageinfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        PackageManager pManager = context.getPackageManager();
        List apps = pManager.queryIntentActivities(resolveIntent, 0);
        ResolveInfo ri = (ResolveInfo) apps.iterator().next();
        if (ri != null) {
            String packages = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packages, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    /**
     * Must run after setContentView. gameInfo comes from gamesById, which onCreate has already
     * checked holds gameId.
     */
    private void initViews() {
        context = this;
        dao = DownloadInfoDao.getInstance();
        gameInfo = (AppUpdateInfo) HomeRepository.gamesById.get(gameId);
        gamePhotos = gameInfo.getPhotos();
        backButton = (ImageView) findViewById(R.id.game_details_back_btn);
        gameIcon = (ImageView) findViewById(R.id.game_icon);
        gameName = (TextView) findViewById(R.id.game_name);
        gameIntro = (TextView) findViewById(R.id.game_intro);
        gameVersions = (TextView) findViewById(R.id.game_versions);
        gameSize = (TextView) findViewById(R.id.game_size);
        photoLayout = (LinearLayout) findViewById(R.id.game_img_layout);
        introduceText = (TextView) findViewById(R.id.game_introduce_text);
        updateIntroduceText = (TextView) findViewById(R.id.game_update_introduce_text);
        updateIntroduceLayout = (RelativeLayout) findViewById(R.id.game_update_introduce_layout);
        downloadButton = (Button) findViewById(R.id.game_details_downloding_btn);
    }

    private void bindView() {
        Log.i("GameDetailsActivity.setView()==", gameInfo.getIconUrl() + "");
        UiUtils.displayImageByType(gameInfo.getIconUrl(), gameIcon, 1);
        gameName.setText(gameInfo.getGameName());
        gameIntro.setText(gameInfo.getBonus());
        gameVersions.setText("版本:" + gameInfo.getVersion());
        gameSize.setText("大小:" + gameInfo.getApkSizeMb() + "M");
        // Splits the description on <br/> tags and rejoins it with newlines; for example "a<br/>b"
        // becomes "a\nb\n".
        String introduces[] = gameInfo.getGameDesc().split("<br/>");
        String introduceStr = "";
        for (String introduce : introduces) {
            introduceStr += introduce + "\n";
        }
        introduceText.setText(introduceStr);
        String newIntroduces[] = gameInfo.getUpgradeDesc().split("<br/>");
        String newIntroducesStr = "";
        for (String newIntroduce : newIntroduces) {
            newIntroducesStr += newIntroduce + "\n";
        }
        updateIntroduceText.setText(newIntroducesStr);
        // The update section is hidden when its text is blank or is the literal word null.
        if (updateIntroduceText.getText().toString().trim().length() == 0
                || updateIntroduceText.getText().toString().trim().equals("null")) {
            updateIntroduceLayout.setVisibility(View.GONE);
        }
        initGamePhotos();
        backButton.setOnClickListener(this);
        // Draws the button from the stored state before any task has reported.
        updateDownloadButton(null);
        downloadButton.setOnClickListener(downloadClickListener);

    }

    // Attaches to a download that is already running or prepared for this game
    private void bindDownloadTask() {
        // The running-downloads map is checked first, then the prepared one. Without a task,
        // nothing is observed until startDownload creates one.
        downloadTask = (DownloadTask) DownloadFactory.downloadMap.get(gameId);
        if (downloadTask == null) {
            downloadTask = (DownloadTask) DownloadFactory.preparedDownloadMap.get(gameId);
        }
        if (downloadTask != null) {
            downloadTask.getObservers().addObserver(this);
        }
    }

    private void initGamePhotos() {
        Log.i("GameDetailsActivity", "initGameImg.gamePhotos.size()=" + gamePhotos.size());
        for (int i = 0; i < gamePhotos.size(); i++) {
            addGamePhoto(photoLayout, i);
        }
    }

    /**
     * Starts at once on Wi-Fi, or when the KEY_WIFI_NOTICE preference is true. Otherwise a dialog
     * asks first, and StartDownloadConfirmListener gets this screen.
     */
    final void confirmDownload() {
        if (NetworkUtil.isWifi(context) || PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_WIFI_NOTICE, false)) {
            Log.i("GameListAdapter :: btnListener()", "3333333333");
            startDownload();
            // Commits quest "0" for this game; progress is reported through onProgress, which
            // shows a toast.
            QuestManager.getInstance().commitQuest(context, "0", gameId, this);

        } else {
            UiUtils.showAlertDialog(context, context.getString(R.string.alert_dialog_title_info), context.getString(R.string.live_alert_not_wifi), context.getString(R.string.alert_dialog_button_continue), context.getString(R.string.alert_dialog_button_cancel), new StartDownloadConfirmListener(this));
        }
    }

    /**
     * Builds a fresh task from the listing and registers this screen before start, so the first
     * state messages reach the button. start only launches the fetch thread, so the catch covers
     * that call; network failures happen later on the thread and arrive as state 6.
     */
    final void startDownload() {
        UiUtils.showToast(this, "开始下载", Toast.LENGTH_SHORT);
        downloadTask = DownloadFactory.createDownload((AppUpdateInfo) HomeRepository.gamesById.get(gameId));
        DownloadFactory.addObserver(downloadTask, this);
        try {
            downloadTask.start();
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToast(this, "下载出现异常", Toast.LENGTH_SHORT);
        }

    }

    /**
     * DownloadTask.pause stores state 2 and removes the game from the running downloads.
     */
    public void pauseDownload(DownloadTask downloadTask) {
        downloadTask.pause();
    }

    @Override
    public void onResult(final String state, final String schedule) {
        updateDownloadButton(schedule);
    }

    @Override
    public void onProgress(String questId, String mainProgress, String subProgress, String claimProgress) {
        UiUtils.showToast(this, getString(R.string.task_complete_download_task), Toast.LENGTH_SHORT);
    }

    /**
     * Off Wi-Fi the task is paused first, so it does not keep running while the dialog is open.
     * ResumeDownloadConfirmListener gets this screen and the task.
     */
    public void resumeDownload(DownloadTask downloadTask) {
        if (NetworkUtil.isWifi(this)) {
            downloadTask.resume();
        } else {
            pauseDownload(downloadTask);
            UiUtils.showAlertDialog(this, getString(R.string.alert_dialog_title_info), getString(R.string.live_alert_not_wifi), getString(R.string.alert_dialog_button_continue), getString(R.string.alert_dialog_button_cancel), new ResumeDownloadConfirmListener(this, downloadTask));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_details_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after the process was killed, the game list is gone: back to the game centre,
        // which loads it again
        if (HomeRepository.gamesById.get(gameId) == null) {
            finish();
            return;
        }
        // The order matters: views are found, then filled, then the running task is attached.
        setContentView(R.layout.activity_game_details);
        initViews();
        bindView();
        bindDownloadTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDownloadButton(null);
    }
}
