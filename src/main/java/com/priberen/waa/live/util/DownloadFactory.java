/*
 * Tracks download tasks keyed by game id in two shared maps: downloadMap for active tasks and
 * preparedDownloadMap, in insertion order, for queued ones. createDownload admits a new task to
 * downloadMap only while it holds fewer than three. removeDownload drops a task and then promotes
 * and starts the oldest queued task that is not already active. Only addObserver is synchronized;
 * the maps themselves have no locking.
 */
package com.priberen.waa.live.util;

import android.util.Log;

import com.priberen.waa.live.download2.DownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.callback.StringPairListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadFactory {

    /**
     * 正在下载的APP任务集合 key--apk唯一编号
     */
    public static Map downloadMap = new HashMap();

    /**
     * 准备就绪的APP任务集合 key--apk唯一编号
     */
    public static LinkedHashMap preparedDownloadMap = new LinkedHashMap();

    private static Map tasks = new HashMap();

    public static DownloadTask createDownload(AppUpdateInfo appUpdateInfo) {

        DownloadTask task = new DownloadTask(appUpdateInfo);

        // Example: with A, B and C active, a fourth task D goes only into preparedDownloadMap and
        // waits for removeDownload to promote it. Nothing here calls start.
        if (downloadMap.size() < 3) {
            downloadMap.put(appUpdateInfo.getGameId(), task);
        }

        // Every new task, including those already downloading, is also recorded as prepared, keyed
        // by the same game id.
        preparedDownloadMap.put(appUpdateInfo.getGameId(), task);

        Log.i("DownloadFactory", "downloadMap.size() = " + downloadMap.size());
        Log.i("DownloadFactory", "preparDownloadMap.size() = " + preparedDownloadMap.size());

        return task;
    }

    public synchronized static void addObserver(DownloadTask task, StringPairListener listener) {
        task.getObservers().addObserver(listener);
    }

    public static boolean isDownloading(String appKey) {
        // Only downloadMap is checked, so a task that is merely queued reports false.
        return (downloadMap.get(appKey) != null);
    }

    public static DownloadTask removeDownload(String appKey) {

        downloadMap.remove(appKey);
        preparedDownloadMap.remove(appKey);

        // LinkedHashMap iterates in insertion order, so the earliest queued task that is not
        // active is chosen.
        if (preparedDownloadMap.size() > 0) {

            // 取出第一个未在下载的就绪任务并启动
            Iterator iter = preparedDownloadMap.entrySet().iterator();
            while (iter.hasNext()) {

                Map.Entry entry = (Map.Entry) iter.next();
                if (downloadMap.get(entry.getKey()) != null) {
                    continue;
                }

                DownloadTask task = (DownloadTask) entry.getValue();
                downloadMap.put(entry.getKey(), task);
                // Removing from the map while iterating is harmless here, because the method
                // returns before iter.next runs again.
                preparedDownloadMap.remove(entry.getKey());

                try {
                    task.start();
                } catch (Exception e) {
                    e.printStackTrace();

                    // A failed start is only printed; the task stays in downloadMap.
                }

                // Returns the promoted task. The method returns null when the queue was empty or
                // every queued task was already active.
                return (DownloadTask) entry.getValue();
            }
        }

        return null;
    }

    public static void removePrepared(String appKey) {
        preparedDownloadMap.remove(appKey);
    }
}
