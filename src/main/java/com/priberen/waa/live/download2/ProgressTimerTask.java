/*
 * Runs on the task's timer and sends a what = 1 message to the task's handler. The message carries
 * the game id, bytes downloaded so far, the total length and the file's current size on disk.
 */
package com.priberen.waa.live.download2;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final DownloadTask task;

    ProgressTimerTask(DownloadTask task) {
        this.task = task;
    }

    public void run() {
        Message msg = new Message();

        msg.what = 1;
        msg.getData().putInt("done", this.task.downloadedBytes);
        msg.getData().putString("game_id", this.task.gameId);
        msg.getData().putInt("totalLen", this.task.totalLength);
        msg.getData().putInt("fileSize", (int) this.task.file.length());
        this.task.handler.sendMessage(msg);
    }
}
