/*
 * Drives the download button of a game row: it finds the row's holder, looks up the game in
 * HomeRepository.games by the holder's position, and queries the adapter's download manager for an
 * existing task, stored in the shared owner.currentTask. Without a task it asks to download; with
 * one it updates or launches an installed game, or else acts on the task's state. onClick is
 * synchronized, so clicks on this listener run one after the other.
 */
package com.priberen.waa.live.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.download2.DownloadTask;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.util.GameStatusHelper;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

import java.io.File;

class GameListClickListener implements View.OnClickListener {

    final GameListAdapter owner;

    GameListClickListener(GameListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onClick(View v) {
        // Clicks on any view other than the download button are ignored.
        int id = v.getId();
        if (id == R.id.download_btn) {
            // The button sits inside the row, so the nearest ancestor with the row id carries the
            // GameListHolder tag set by the adapter.
            View itemView = UiUtils.findParentById(v, R.id.game_list_item);
            GameListHolder holder = (GameListHolder) itemView.getTag();
            int position = holder.position;
            AppUpdateInfo item = (AppUpdateInfo) HomeRepository.games.get(position);
            String tag = item.getGameId();

            // 查询Task
            owner.currentTask = owner.downloadManager.query(tag);
            Log.i("GameListAdapter :: btnListener()", "" + "1111111111");
            if (owner.currentTask != null) {
                //当任务存在但不在下载队列中时，创建并启动下载
                if (DownloadFactory.downloadMap.get(item.getGameId()) == null) {
                    Log.i("GameListAdapter :: btnListener()", "" + "2222222222");
                    DownloadFactory.addObserver(DownloadFactory.createDownload(item), GameListAdapter.instance);
                }
            }

            //查看任务状态，如果不存在任务则创建
            if (owner.currentTask == null) {
                owner.confirmAndDownload(item);
            } else {//存在时

                // An installed game is either updated or launched; the state switch below runs
                // only for games that are not installed.
                if (GameStatusHelper.isInstalled(owner.activity, item.getPackageName())) {
                    String installedVersion = owner.downloadManager.getInstalledVersion(item.getGameId());
                    String newVersion = owner.downloadManager.getNewVersion(item.getGameId());
                    // Versions are compared as strings, so any difference counts as an update.
                    // installedVersion must not be null.
                    if (!installedVersion.equals(newVersion)) {//新版本需要更新
                        //先存进数据库
                        ApkDownloadTask task = new ApkDownloadTask(item);
                        // A fresh task for the game is saved before asking to download, and the
                        // method then returns so the game is not also launched.
                        owner.downloadManager.insertTask(task);

                        owner.confirmAndDownload(item);
                        return;
                    }
                    owner.launchGame(owner.currentTask.getPackageName());
                } else {
                    // States not listed do nothing.
                    switch (owner.currentTask.getState()) {//Task状态机

                        // State 1 passes the game's running download from DownloadFactory to the
                        // adapter's update handler.
                        case 1:
                            owner.onTaskUpdate((DownloadTask) DownloadFactory.downloadMap.get(item.getGameId()));
                            break;
                        case 2:
                        case 6:
                            // States 2 and 6 request the download again, using the running task if
                            // present and otherwise the prepared one.
                            DownloadTask task = (DownloadTask) DownloadFactory.downloadMap.get(item.getGameId());
                            if (task == null) {
                                task = (DownloadTask) DownloadFactory.preparedDownloadMap.get(item.getGameId());
                            }
                            owner.requestDownload(task);
                            break;
                        case 3:
                            // State 3 opens the downloaded package file.
                            open(item.getGameId());
                            break;
                        case 9:
                            // State 9 deletes the task record, drops the prepared download and
                            // updates the row's button with no task.
                            owner.downloadManager.delete(owner.currentTask.getGameId());
                            DownloadFactory.removePrepared(item.getGameId());
                            owner.updateButton(holder, null);
                            break;
                        default:
                            break;
                    }
                }
            }

        }


    }

    /**
     * Builds a VIEW intent for the file path recorded for this game id, typed as an Android
     * package archive so the system's package installer can handle it.
     */
    private void open(String tag) {
        Intent in = new Intent();
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.setAction("android.intent.action.VIEW");

        String type = "application/vnd.android.package-archive";
        String path = DownloadInfoDao.getInstance().getFilePath(tag);
        Uri uri = Uri.fromFile(new File(path));
        in.setDataAndType(uri, type);
        owner.activity.startActivity(in);
    }
}
