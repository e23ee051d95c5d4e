/*
 * Holds one APK download's identity, sizes, progress, state and target file. A task is built
 * either from an AppUpdateInfo, which starts it fresh at state 0 with nothing downloaded, or from
 * every field at once, to restore a task whose progress and state were kept elsewhere. After that,
 * only the state, the total size and the downloaded byte count change, through their setters.
 */
package com.priberen.waa.live.account;

import android.os.Environment;

public class ApkDownloadTask {

    private String gameId;
    private String gameName;
    private String packageName;
    private String installedVersion;
    private String newVersion;
    private int totalBytes;
    private int state;
    private String filePath;
    private String downloadUrl;
    private int downloadedBytes;

    /**
     * Parses the listed size with Integer.parseInt, so a null or non-numeric size, or one above
     * 2147483647 bytes, throws NumberFormatException and no task is made.
     */
    public ApkDownloadTask(AppUpdateInfo info) {
        gameId = info.getGameId();
        // The game name serves as the file name.
        gameName = info.getGameName();
        packageName = info.getPackageName();
        totalBytes = Integer.parseInt(info.getApkSizeBytes());
        state = 0;
        installedVersion = info.getVersion();
        // installedVersion and newVersion both start from the game's listed version.
        newVersion = info.getVersion();
        downloadedBytes = 0;
        // The path is fixed under external storage (/sdcard) in waa/, named by the game name.
        filePath = Environment.getExternalStorageDirectory() + "/waa/"+gameName+".apk";
        downloadUrl = info.getDownloadUrl();
    }

    /**
     * Copies each argument as given, including filePath, so the path here need not follow the
     * external-storage naming that the other constructor builds.
     */
    public ApkDownloadTask(String gameId, String gameName, String packageName, int state, int totalBytes, int downloadedBytes, String installedVersion, String newVersion, String filePath, String downloadUrl) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.packageName = packageName;
        this.totalBytes = totalBytes;
        this.state = state;
        this.installedVersion = installedVersion;
        this.newVersion = newVersion;
        this.downloadedBytes = downloadedBytes;
        this.filePath = filePath;
        this.downloadUrl = downloadUrl;

    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Nothing here compares this with totalBytes; progress is downloadedBytes over totalBytes, so
     * 512000 of 2048000 is a quarter.
     */
    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTotalBytes(int size) {
        this.totalBytes = size;
    }

    public String getGameName() { return gameName; }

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

    public String getPackageName() {
        return packageName;
    }

    public String getInstalledVersion() {
        return installedVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

}
