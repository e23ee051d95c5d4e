package com.priberen.waa.live.account;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Update metadata kept as strings, including numeric fields.
 */
public class AppUpdateInfo {
    private String packageName;
    private String versionName;
    private String versionCode;
    private String minVersion;
    private String channel;
    private String downloadUrl;
    private String md5;
    private String apkSizeBytes;
    private String apkSizeMb;
    private String publishTime;
    private String releaseNote;
    private List photos;
    public List getPhotos() {
        return photos;
    }
    public void setPhotos(List photos) {
        this.photos = photos;
    }
    public void setVersionName(String name) {
        this.versionName = name;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setVersionCode(String code) {
        this.versionCode = code;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Also derives the size in MB; text that is not a number throws NumberFormatException.
     */
    public void setApkSizeBytes(String sizeBytes) {
        this.apkSizeBytes = sizeBytes;
        // Pattern ".#" keeps one decimal with no leading zero, so 524288 bytes becomes ".5" and
        // 15728640 bytes becomes "15".
        DecimalFormat df = new DecimalFormat(".#");
        this.setApkSizeMb(df.format(new Double(sizeBytes) / 1024 / 1024));
    }

    public String getApkSizeBytes() {
        return apkSizeBytes;
    }

    public void setApkSizeMb(String mb) {
        this.apkSizeMb = mb;
    }

    public String getApkSizeMb() {
        return apkSizeMb;
    }

    public void setReleaseNote(String note) {
        this.releaseNote = note;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setPublishTime(String time) {
        this.publishTime = time;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setMd5(String checksum) {
        this.md5 = checksum;
    }

    public String getMd5() {
        return md5;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setMinVersion(String version) {
        this.minVersion = version;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setChannel(String ch) {
        this.channel = ch;
    }

    public String getChannel() {
        return channel;
    }

}
