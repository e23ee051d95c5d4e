package com.priberen.waa.live.account;

import android.os.Environment;

/**
 * State of one APK download.
 */
public class ApkDownloadTask {

    private String appName;
    private String fileName;
    private String releaseNote;
    private String packageName;
    private String appPackage;
    private int totalBytes;
    private int state;
    private String filePath;
    private String publishTime;
    private int downloadedBytes;

    public ApkDownloadTask(AppUpdateInfo info) {
        appName = info.getGameId();
        // The game name serves as the file name.
        fileName = info.getGameName();
        releaseNote = info.getPackageName();
        // Throws NumberFormatException if the size is not an integer string; int limits sizes to
        // about 2 GB.
        totalBytes = Integer.parseInt(info.getApkSizeBytes());
        state = 0;
        packageName = info.getVersion();
        // packageName and appPackage both start from the same value.
        appPackage = info.getVersion();
        downloadedBytes = 0;
        // The path is fixed under external storage (/sdcard) in waa/, named by the game name.
        filePath = Environment.getExternalStorageDirectory() + "/waa/"+fileName+".apk";
        publishTime = info.getDownloadUrl();
    }

    public ApkDownloadTask(String appName, String fileName, String releaseNote, int state, int totalBytes, int downloadedBytes, String packageName, String appPackage, String filePath, String publishTime) {
        this.appName = appName;
        this.fileName = fileName;
        this.releaseNote = releaseNote;
        this.totalBytes = totalBytes;
        this.state = state;
        this.packageName = packageName;
        this.appPackage = appPackage;
        this.downloadedBytes = downloadedBytes;
        this.filePath = filePath;
        this.publishTime = publishTime;

    }

    public String getAppName() {
        return appName;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setTotalBytes(int size) {
        this.totalBytes = size;
    }

    public String getFileName() { return fileName; }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public int getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPackage() {
        return appPackage;
    }

}
