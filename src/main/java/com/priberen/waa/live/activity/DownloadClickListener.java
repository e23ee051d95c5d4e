/*
 * Drives the download button on the game details screen. On a click of that button, it reloads the
 * saved download record for the static gameId and creates and observes a download task if needed.
 * It then does one of three things: asks to start a download, offers the download again when the
 * installed version differs from the new one, or acts on the record's state. downloadInfo and
 * downloadTask live on GameDetailsActivity, so they carry state from one click to the next.
 */
package com.priberen.waa.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.util.GameStatusHelper;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

    final GameDetailsActivity activity;

    DownloadClickListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The whole check-and-act sequence holds this listener's monitor, so two clicks through
        // this instance cannot interleave.
        synchronized (this) {

            if (v.getId() == R.id.game_details_downloding_btn) {
                // The record is read again on every click, so each click acts on the stored state
                // rather than on a value from an earlier click.
                activity.downloadInfo = activity.dao.query(GameDetailsActivity.gameId);
                // A task is created and observed only once per activity, and only when a record
                // already exists.
                if (activity.downloadInfo != null && activity.downloadTask == null) {
                    activity.downloadTask = DownloadFactory.createDownload(GameDetailsActivity.gameInfo);
                    DownloadFactory.addObserver(activity.downloadTask, activity);
                }
                // With no record, no task was created above, and the user is asked to confirm a
                // fresh download.
                if (activity.downloadInfo == null) {
                    activity.confirmDownload();
                } else {

                    if (GameStatusHelper.isInstalled(activity.context, GameDetailsActivity.gameInfo.getPackageName())) {
                        // If the installed and new versions differ, a fresh record is inserted and
                        // the download confirmed again. Otherwise the button is refreshed.
                        if (!activity.dao.getInstalledVersion(GameDetailsActivity.gameInfo.getGameId()).equals(activity.dao.getNewVersion(GameDetailsActivity.gameInfo.getGameId()))) {
                            ApkDownloadTask newRecord = new ApkDownloadTask(GameDetailsActivity.gameInfo);
                            activity.dao.insertTask(newRecord);
                            activity.confirmDownload();
                        } else {
                            activity.updateDownloadButton(activity.downloadInfo.getPackageName());
                        }
                    } else {

                        // By state: 1 pauses, 2 and 6 resume, 3 installs, 9 removes the record; any
                        // other does nothing.
                        switch (activity.downloadInfo.getState()) {
                            // downloadTask is set by this point, because the first block assigns
                            // it whenever a record exists.
                            case 1:
                                activity.pauseDownload(activity.downloadTask);
                                break;
                            case 2:
                            case 6:
                                activity.resumeDownload(activity.downloadTask);
                                break;
                            case 3:
                                // Installs the finished file with a VIEW intent that carries the
                                // APK MIME type and points at the path stored for gameId.
                                // FLAG_ACTIVITY_NEW_TASK lets it start from activity.context even
                                // when that context is not an Activity.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(new File(DownloadInfoDao.getInstance().getFilePath(GameDetailsActivity.gameId))), "application/vnd.android.package-archive");
                                activity.context.startActivity(intent);
                                break;
                            case 9:
                                // Removes both the database row and the prepared entry, then
                                // refreshes the button with no package name.
                                activity.dao.delete(activity.downloadInfo.getGameId());
                                DownloadFactory.removePrepared(GameDetailsActivity.gameId);
                                activity.updateDownloadButton(null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
