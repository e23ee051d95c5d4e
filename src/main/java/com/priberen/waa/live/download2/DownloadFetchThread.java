/*
 * Runs the first stage of a download on its own thread. It finds or creates the game's DAO record
 * and asks the server for the file length. It then reserves that size on disk, stores the total
 * and sends a what = 0 message with fileLen to the task's handler. Finally it calls
 * DownloadTask.download on this same thread. A stored state of 2 makes the task start paused, and
 * any IO failure stores state 6 through the handler.
 */
package com.priberen.waa.live.download2;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.priberen.waa.live.account.ApkDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadFetchThread extends Thread {

    final DownloadTask task;

    DownloadFetchThread(DownloadTask task) {
        this.task = task;
    }


    public void run() {
        super.run();
        Log.i("Download ", "downloadFetchLength2222");

        // An existing record keeps its file path and progress; the task is paused only when the
        // stored state is 2.
        ApkDownloadTask info = this.task.dao.query(this.task.gameId);
        if (info != null) {
            task.paused = info.getState() == 2;
        } else {
            // A new record is built from the game info, and its file path is used below.
            info = new ApkDownloadTask(this.task.gameInfo);
            this.task.dao.insertTask(info);
        }
        Log.i("creat info.getState", "" + info.getState());


        // mkdir creates only the last level, the waa folder, under external storage.
        File direFile = new File(Environment.getExternalStorageDirectory(), "waa");
        if (!direFile.exists()) {
            direFile.mkdir();
        }
        try {
            URL url = new URL(this.task.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(5000);
            // Any response code other than 200 is turned into an IOException and ends in state 6;
            // the connect timeout is 5000 ms.
            if (conn.getResponseCode() != 200) {
                throw new IOException("404 path: " + this.task.url);
            }
            this.task.contentLength = conn.getContentLength();
            this.task.file = new File(info.getFilePath());
            // Reserve the full file size on disk before downloading
            RandomAccessFile raf = new RandomAccessFile(this.task.file, "rws");
            raf.setLength(this.task.contentLength);
            raf.close();

            info.setTotalBytes(this.task.contentLength);
            this.task.dao.updateTask(info);
            Log.i("更新文件大小", "dao.selectFileSize(info.getId()) = " + this.task.dao.getFileLength(info.getGameId()));

            Log.i("发送消息", "更新下载进度1");
            Message msg = new Message();
            msg.what = 0;
            msg.getData().putInt("fileLen", this.task.contentLength);
            this.task.handler.sendMessage(msg);

            // download runs on this thread, so DownloadThread is started from here.
            this.task.download();
        } catch (IOException e) {
            e.printStackTrace();
            // Marked interrupted, as DownloadThread does, so the screens learn the start failed
            this.task.dao.updateState(this.task.gameId, 6, this.task.handler);
        }
    }
}
