/*
 * Runs the second stage of a download: it copies the missing byte range from the server into the
 * reserved file, starting at the task's stored byte count. Once connected it moves the stored
 * state to 1. It saves the count after every buffer, and when the count reaches the total it
 * stores state 3 and removes the game from DownloadFactory. The pause flag stops the copy between
 * buffers. On exit it closes everything, stores state 6 if the copy stopped short without a pause,
 * and stops the progress timer.
 */
package com.priberen.waa.live.download2;

import android.util.Log;

import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.util.DownloadFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

class DownloadThread extends Thread {

    final DownloadTask task;

    DownloadThread(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        super.run();

        Log.i("发送消息", "更新下载进度2");
        // For example, with 1000 total and 400 done, the range asked for is 400-999; with 1000
        // done, 1000 >= 999 ends the thread at once.
        int startPosition = this.task.downloadedBytes;
        int endPosition = this.task.totalLength - 1;
        if (startPosition >= endPosition) {
            Log.i("Download: Downloadfinish", "下载完成");
            return;
        }
        InputStream inStream = null;
        HttpURLConnection conn = null;
        RandomAccessFile fos = null;
        try {
            URL url = new URL(this.task.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            // Request only the part that is still missing
            conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);

            // In rws mode each write reaches storage before returning; the seek puts the bytes at
            // their offset in the reserved file.
            fos = new RandomAccessFile(this.task.file, "rws");
            fos.seek(startPosition);
            inStream = conn.getInputStream();
            int len = 0;
            byte[] buffer = new byte[10 * 1024];

            conn.connect();
            int state = DownloadInfoDao.getInstance().getState(this.task.gameId);
            // The state moves to 1 only from 0, 9 or 2; other stored states are left as they are.
            if (state != -1 && (state == 0 || state == 9 || state == 2)) {
                DownloadInfoDao.getInstance().updateState(this.task.gameId, 1, this.task.handler);
            }
            while ((len = inStream.read(buffer)) != -1) {
                // The flag is checked after a read, so that buffer is dropped uncounted, and a
                // later resume asks for it again from the saved count.
                if (this.task.paused) {
                    Log.i("Download::start()", "pause");
                    break;
                }
                Log.i("数据大小", this.task.file.length() + "         filelength");
                fos.write(buffer, 0, len);
                this.task.downloadedBytes += len;

                // The task counter and the record counter both grow, and the record is saved after
                // each buffer of up to 10 KB.
                this.task.info.setDownloadedBytes(this.task.info.getDownloadedBytes() + len);
                this.task.dao.updateDone(this.task.info);
                if (this.task.downloadedBytes >= this.task.info.getTotalBytes()) {
                    this.task.dao.updateState(this.task.gameId, 3, this.task.handler);
                    DownloadFactory.removeDownload(this.task.gameId);
                }
            }

        } catch (SocketTimeoutException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            // Mark the download as interrupted unless it was paused or finished
            if (!this.task.paused && this.task.downloadedBytes < this.task.contentLength) {
                this.task.dao.updateState(this.task.gameId, 6, this.task.handler);
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The timer is stopped on every exit, whether the copy ended, paused or failed.
            this.task.stopProgressTimer();
        }
    }
}
