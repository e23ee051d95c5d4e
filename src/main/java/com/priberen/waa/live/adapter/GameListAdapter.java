/*
 * Binds the games in HomeRepository.games to list rows, each with a download button whose text,
 * colour and background show install and download state. getView fills a row, records its holder
 * in holders by game id, sets the button through updateButton and re-attaches this adapter to any
 * running download. Download updates reach onResult, which refreshes only the row still showing
 * that game. Starting or resuming a download checks for Wi-Fi and otherwise shows a confirm
 * dialog. The static instance points to the most recently built adapter and is the one registered
 * as download observer.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.activity.GameDetailsActivity;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.callback.StringPairListener;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.download2.DownloadTask;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.quest.QuestProgressListener;
import com.priberen.waa.live.util.ColorUtils;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.util.GameStatusHelper;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the three interfaces through the overridden callbacks below: onResult, onResponse and
 * onProgress.
 */
public class GameListAdapter extends BaseAdapter implements StringPairListener, ResultCallback, QuestProgressListener {
    /**
     * Row holders keyed by game id, so onResult can refresh a single row; a recycled view
     * stays under its old key as well, which onResult skips.
     */
    public Map holders = new HashMap();
    private LayoutInflater inflater;
    /**
     * Replaced by each constructor call, so observers added in getView and startDownload go to the
     * newest adapter, not necessarily this one.
     */
    public static GameListAdapter instance;
    Activity activity;
    /**
     * One listener instance is shared by every row's download button.
     */
    private View.OnClickListener downloadClickListener = new GameListClickListener(this);
    DownloadInfoDao downloadManager;
    /**
     * Read by onDetailsLoaded to choose which game's details screen to open.
     */
    static String pendingGameId;
    /**
     * Overwritten by every updateButton call for any row, so it holds only the last row's record.
     */
    ApkDownloadTask currentTask;

    public GameListAdapter(Activity context) {
        instance = this;
        inflater = LayoutInflater.from(context);
        activity = context;
        downloadManager = DownloadInfoDao.getInstance();
    }

    @Override
    public int getCount() {
        return HomeRepository.games.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows read HomeRepository.games directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds the button state from three sources: whether the package is installed, the stored
     * download record, and whether a live task exists in DownloadFactory.downloadMap. A non-null
     * progress is the text shown for a running download; null makes it read the stored progress.
     * Synchronized because currentTask is shared across rows.
     */
    synchronized void updateButton(GameListHolder holder, String progress) {
        // Reset on every bind, because a recycled row may still carry the hint colour set by a
        // downloading state.
        holder.downloadButton.setTextColor(ColorUtils.getColorStateList(activity, R.color.btn_text));
        AppUpdateInfo apk = (AppUpdateInfo) HomeRepository.games.get(holder.position);
        currentTask = downloadManager.query(apk.getGameId());

        // Stores the listed version as the record's new version, so the installed-versus-new
        // comparison below uses the current catalog version.
        if (currentTask != null && !apk.getVersion().equals(currentTask.getNewVersion())) {
            downloadManager.updateNewVersion(apk.getGameId(), apk.getVersion());
        }

        if (GameStatusHelper.isInstalled(activity, apk.getPackageName())) {
            // An installed game without a record gets one in state 5, so from here on every
            // installed game has a record.
            if (currentTask == null) {
                currentTask = new ApkDownloadTask(apk);
                currentTask.setState(5);
                downloadManager.insertTask(currentTask);
            }
            // Example: installed version 1.0 and new version 1.1 give the update label. Equal
            // versions give the start label.
            if (!downloadManager.getInstalledVersion(apk.getGameId()).equals(downloadManager.getNewVersion(apk.getGameId()))) {
                holder.downloadButton.setText(activity.getString(R.string.download_game_update));
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
            } else {
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_start);
                holder.downloadButton.setText(activity.getString(R.string.download_start_game));
            }

            // These two checks run after the label above and override it for states 8 and 2.
            if (currentTask.getState() == 8) { // 正在更新
                holder.downloadButton.setText(activity.getString(R.string.download_game_update_in));
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_downloading);
            }
            if (currentTask.getState() == 2) { // 暂停
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
                holder.downloadButton.setText(activity.getString(R.string.download_pause));
            }
        } else { // 未安装
            if (currentTask == null) {
                holder.downloadButton.setText(activity.getString(R.string.download_go_loading));
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
            } else if (!new File(downloadManager.getFilePath(apk.getGameId())).exists()) { // 任务不存在,重置数据库
                downloadManager.delete(apk.getGameId());
                holder.downloadButton.setText(activity.getString(R.string.download_go_loading));
                holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
            } else {
                // A state not listed here, such as 4 or 7, sets neither text nor background, so
                // the button keeps whatever the previous binding left.
                switch (currentTask.getState()) {
                    case 0: // 等待
                        holder.downloadButton.setTextColor(ColorUtils.getColorStateList(activity, R.color.hint_text));
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_downloading);
                        holder.downloadButton.setText(activity.getString(R.string.download_plandownload));
                        break;
                    case 1:// 下载
                        // The record says downloading but no live task exists, so the record is
                        // set to state 2 and the button offers to continue.
                        if (DownloadFactory.downloadMap.get(apk.getGameId()) == null) { // 意外取消任务
                            holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
                            holder.downloadButton.setText(activity.getString(R.string.download_go_on));
                            downloadManager
                                    .updateState(apk.getGameId(), 2, null);
                        } else {
                            holder.downloadButton.setTextColor(ColorUtils.getColorStateList(activity, R.color.hint_text));
                            holder.downloadButton.setBackgroundResource(R.drawable.game_status_downloading);
                            if (progress == null)
                                progress = downloadManager.getProgress(apk.getGameId());
                            holder.downloadButton.setText(progress);
                        }
                        break;
                    case 2: // 暂停
                    case 6: // 意外中断
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
                        holder.downloadButton.setText(activity.getString(R.string.download_go_on));
                        break;
                    case 3: // 下载完成
                        holder.downloadButton.setText(activity.getString(R.string.download_instal));
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_inst);
                        break;
                    case 5: // 安装后删除
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_no_download);
                        // Deleted by the record's game id, while the other lookups use the listed
                        // game's.
                        DownloadInfoDao.getInstance().delete(currentTask.getGameId());
                        holder.downloadButton.setText(activity.getString(R.string.download_go_loading));
                        break;
                    case 8: // 更新
                        holder.downloadButton.setTextColor(ColorUtils.getColorStateList(activity, R.color.hint_text));
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_downloading);
                        holder.downloadButton.setText(activity.getString(R.string.download_game_update_in));
                        break;
                    case 9: // 等待更新
                        holder.downloadButton.setTextColor(ColorUtils.getColorStateList(activity, R.color.hint_text));
                        holder.downloadButton.setBackgroundResource(R.drawable.game_status_downloading);
                        holder.downloadButton.setText(activity.getString(R.string.download_await));
                        break;
                }

            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i(GameListAdapter.class.getSimpleName(), "getView()被调用");
        GameListHolder holder;
        // Inflates only when there is no recycled view. The holder travels as the view's tag, so
        // reuse skips the findViewById calls.
        if (convertView == null) {
            holder = new GameListHolder();
            convertView = inflater.inflate(R.layout.game_list_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.game_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.game_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.flie_length);
            holder.statusText = (TextView) convertView.findViewById(R.id.game_intro);
            holder.downloadButton = (Button) convertView.findViewById(R.id.download_btn);
            convertView.setTag(holder);
        } else {
            holder = (GameListHolder) convertView.getTag();
        }
        // Updated on every bind, so updateButton and onResult read the game now shown, not the one
        // the view was created for.
        holder.position = position;
        AppUpdateInfo entity = (AppUpdateInfo) HomeRepository.games.get(position);
        Log.i("GameDetailsActivity.setView()==", position + "////-////" + entity.getIconUrl());

        UiUtils.displayImageByType(entity.getIconUrl(), holder.icon, 1);

        holder.titleText.setText(entity.getGameName());
        holder.sizeText.setText("大小:" + entity.getApkSizeMb() + "M");
        holder.statusText.setText("登录后下载送" + entity.getBonus() + "哇币");

        // A new listener is created per bind, because it holds this row's entity.
        convertView.setOnClickListener(new GameDetailClickListener(this, entity));

        // A null progress makes updateButton read the stored progress.
        updateButton(holder, null);
        // Any download still in the map gets this adapter as observer again each time its row
        // binds, so its progress shows after the app returns from the background.
        if (DownloadFactory.downloadMap.get(entity.getGameId()) != null) { // 处理后台恢复下载
            DownloadFactory.addObserver((DownloadTask) DownloadFactory.downloadMap.get(entity.getGameId()), instance);
        }
        holder.downloadButton.setOnClickListener(downloadClickListener);

        holders.put(((AppUpdateInfo) HomeRepository.games.get(position)).getGameId(), holder);
        return convertView;
    }

    /**
     * Pauses the task. requestDownload does this before asking about mobile data.
     */
    public void onTaskUpdate(DownloadTask task) {
        task.pause();
    }

    void confirmAndDownload(AppUpdateInfo entity) {

        // Starts straight away on Wi-Fi, or when the KEY_WIFI_NOTICE preference is true. Otherwise
        // a dialog with ConfirmDialogListener asks first.
        if (NetworkUtil.isWifi(activity) || PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_WIFI_NOTICE, false)) {
            Log.i("GameListAdapter :: btnListener()", "3333333333");
            startDownload(entity);
            // Quest 0 is committed for this game only on this direct path, with this adapter as
            // the listener whose onProgress shows the completion toast.
            QuestManager.getInstance().commitQuest(activity, "0", entity.getGameId(), this);
        } else {
            UiUtils.showAlertDialog(activity,
                    activity.getString(R.string.alert_dialog_title_info),
                    activity.getString(R.string.live_alert_not_wifi),
                    activity.getString(R.string.alert_dialog_button_continue),
                    activity.getString(R.string.alert_dialog_button_cancel),
                    new ConfirmDialogListener(this, entity));
        }

    }

    void startDownload(AppUpdateInfo entity) {
        UiUtils.showToast(activity, "开始下载", Toast.LENGTH_SHORT);
        Log.i("GameListAdapter :: btnListener()", "3333333333");
        DownloadTask task = DownloadFactory.createDownload(entity);
        // The observer is added before start, so the adapter is attached before the task begins.
        DownloadFactory.addObserver(task, instance);
        // A start failure is shown to the user.
        try {
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToast(activity, "下载出现异常", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResult(String key, String type) {
        // Example: key g1 maps to a holder at position 3 while games[3] is now g2. The check below
        // fails and nothing changes.
        GameListHolder holder = (GameListHolder) holders.get(key);
        // A row never bound, or recycled for another game, is refreshed when getView binds it.
        if (holder != null && key.equals(((AppUpdateInfo) HomeRepository.games.get(holder.position)).getGameId())) {
            updateButton(holder, type);
        }
    }

    @Override
    public void onProgress(String questId, String mainProgress, String subProgress, String claimProgress) {
        // Shows the same completion toast whatever progress values arrive.
        UiUtils.showToast(activity, activity.getString(R.string.task_complete_download_task), Toast.LENGTH_SHORT);
    }

    public void onDetailsLoaded(boolean success, DataType dataType) {

        // The waiting dialog is dismissed on both success and failure.
        UiUtils.dismissWaitingDialog();
        if (success) {
            // On success only GamePhoto opens the details screen; other data types do nothing
            // more.
            if (dataType == DataType.GamePhoto) {
                GameDetailsActivity.start(activity, pendingGameId);
            }
        } else {
            UiUtils.showToast(activity, "网络出问题了", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 启动游戏
     */
    void launchGame(String packName) {

        PackageInfo packageInfo = null;
        try {
            // An unknown package leaves packageInfo null, so nothing is launched.
            packageInfo = activity.getPackageManager().getPackageInfo(
                    packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            // Lists the launcher activities of that package only. The first one found is started,
            // and an empty list launches nothing.
            List<ResolveInfo> resolveInfoList = activity.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String launcherClassName = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName,
                        launcherClassName);
                intent.setComponent(cn);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onResponse(boolean success, Object object) {

        // object must be a DataType or the cast throws ClassCastException.
        onDetailsLoaded(success, (DataType) object);
    }

    public void requestDownload(final DownloadTask task) {
        // Resumes at once on Wi-Fi. Otherwise the task is paused first and a dialog with
        // ResumeDialogListener asks before continuing.
        if (NetworkUtil.isWifi(activity)) {
            task.resume();
        } else {
            onTaskUpdate(task);
            UiUtils.showAlertDialog(activity,
                    activity.getString(R.string.alert_dialog_title_info),
                    activity.getString(R.string.live_alert_not_wifi),
                    activity.getString(R.string.alert_dialog_button_continue),
                    activity.getString(R.string.alert_dialog_button_cancel),
                    new ResumeDialogListener(this, task));
        }
    }

}
