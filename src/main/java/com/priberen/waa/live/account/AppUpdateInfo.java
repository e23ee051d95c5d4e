/*
 * Carries one game's listing and update fields as strings, filled through setters. ApkDownloadTask
 * copies its id, name, package, version, size and address from it. The size in megabytes stays in
 * step with the byte size only when the byte size is set through setApkSizeBytes.
 */
package com.priberen.waa.live.account;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One game of the game list, kept as strings, including numeric fields.
 */
public class AppUpdateInfo {
    private String version;
    private String gameId;
    private String gameName;
    private String gameDesc;
    private String upgradeDesc;
    private String bonus;
    private String iconUrl;
    private String apkSizeBytes;
    private String apkSizeMb;
    private String downloadUrl;
    private String packageName;
    /**
     * Raw List with no element type, so the caller decides what each photo entry is.
     */
    private List photos;
    public List getPhotos() {
        return photos;
    }
    public void setPhotos(List photos) {
        this.photos = photos;
    }
    public void setGameId(String id) {
        this.gameId = id;
    }
    public String getGameId() {
        return gameId;
    }
    public void setGameName(String name) {
        this.gameName = name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getBonus() {
        return bonus;
    }

    /**
     * Also derives apkSizeMb by dividing the bytes by 1024 twice and formatting with the pattern
     * .#, which gives at most one decimal and no leading zero: 1572864 gives 1.5, 3145728 gives 3
     * and 524288 gives .5. A non-numeric string throws NumberFormatException and null throws
     * NullPointerException, and either happens after apkSizeBytes has already been stored.
     */
    public void setApkSizeBytes(String sizeBytes) {
        this.apkSizeBytes = sizeBytes;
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

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setIconUrl(String url) {
        this.iconUrl = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setGameDesc(String desc) {
        this.gameDesc = desc;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setUpgradeDesc(String desc) {
        this.upgradeDesc = desc;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

}
