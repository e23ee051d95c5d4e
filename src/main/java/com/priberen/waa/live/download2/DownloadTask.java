/*
 * Holds one game's download: its URL, target file and byte counts, plus a pause flag that its
 * worker threads read. It also owns an observer set whose handler receives every state and
 * progress message. start launches DownloadFetchThread, which sizes the file and calls download.
 * download checks DownloadFactory for the game, then starts the progress timer and a
 * DownloadThread that writes the bytes. pause stores state 2 and removes the game from
 * DownloadFactory. resume restarts from the state stored in the DAO.
 */
package com.priberen.waa.live.download2;

import android.os.Handler;
import android.util.Log;

import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.support.DownloadObservers;
import com.priberen.waa.live.util.DownloadFactory;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadTask {

    ApkDownloadTask info;
    boolean paused;
    int totalLength;
    int downloadedBytes;
    String gameId;
    private String gameName;
    AppUpdateInfo gameInfo;
    private String packageName;
    String url;
    /**
     * Taken from the observer set in the constructor, so every message sent through it reaches the
     * registered observers.
     */
    Handler handler = null;
    DownloadInfoDao dao = DownloadInfoDao.getInstance();
    File file;
    private TimerTask progressTask;
    private Timer timer;
    private DownloadObservers observers = new DownloadObservers();
    /**
     * Length reported by the server in DownloadFetchThread; DownloadThread compares the byte count
     * with it when deciding on state 6. totalLength instead comes from the record.
     */
    int contentLength;

    public DownloadTask(AppUpdateInfo gameInfo) {
        this.handler = this.observers.handler;
        this.gameInfo = gameInfo;
        this.gameId = gameInfo.getGameId();
        this.url = gameInfo.getDownloadUrl();
        this.gameName = gameInfo.getGameName();
        this.packageName = gameInfo.getPackageName();
    }

    // Reports the download progress to the handler every two seconds
    private void startProgressTimer() {
        // The null check keeps a second timer from starting; the first report is sent at once,
        // then every 2000 ms.
        if (this.progressTask == null) {
            this.progressTask = new ProgressTimerTask(this);
            this.timer = new Timer(true);
            this.timer.schedule(this.progressTask, 0L, 2000L);
        }
    }

    /**
     * Nothing happens when no timer runs. Clearing both fields lets startProgressTimer create a
     * new pair on the next download.
     */
    final void stopProgressTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
        }

    }

    public DownloadObservers getObservers() {
        return this.observers;
    }

    public void start() throws Exception {
        this.fetchFileLength();
    }

    public synchronized void fetchFileLength() {
        Thread thread = new DownloadFetchThread(this);
        thread.start();

    }

    /**
     * When DownloadFactory does not list the game, state 9 is stored and no thread starts.
     * Otherwise the resume point is the stored byte count.
     */
    public void download() {

        this.info = DownloadInfoDao.getInstance().query(this.gameId);
        if (this.info == null) {
            Log.i("Download::downloadStart()", "下载项未创建");
        } else {
            boolean contains = DownloadFactory.isDownloading(this.gameId);
            if (!contains) {
                // Not among the running downloads: mark the task as waiting
                DownloadInfoDao.getInstance().updateState(this.gameId, 9, this.handler);
                return;
            }

            this.totalLength = this.info.getTotalBytes();
            this.downloadedBytes = this.info.getDownloadedBytes();
            this.file = new File(this.info.getFilePath());

            this.startProgressTimer();
            Thread thread = new DownloadThread(this);

            thread.start();
        }
    }

    public synchronized void pause() {
        paused = true;
        this.stopProgressTimer();
        dao.updateState(gameId, 2, handler);
        DownloadFactory.removeDownload(gameId);
    }

    /**
     * State 6 goes straight to download from the stored byte count. Otherwise the pause flag is
     * cleared and the stored progress decides: for example, 0 saved bytes fetches the length again
     * so the file is sized and the total stored.
     */
    public synchronized void resume() {
        int resume_state = DownloadInfoDao.getInstance().getState(gameId);
        if (resume_state == 6) {
            Log.i("Download::resume()", "interrupt");
            try {
                this.download();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } else {
            Log.i("Download::resume()", "not interrupt");
            paused = false;
            this.info = this.dao.query(this.gameId);
            if (this.info == null) {
                Log.i("Download::downloadStart()", "下载项未创建");
            } else {
                if (this.info.getDownloadedBytes() > 0) {
                    this.download();
                } else {
                    this.fetchFileLength();
                }

            }
        }
    }

}
