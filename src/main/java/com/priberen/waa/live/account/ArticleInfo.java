/*
 * Plain holder for one rank row, with every value a string. Each field has a getter and a setter
 * except userId, which can be set but not read back. Rank and lastRank are kept as given, so any
 * comparison between them is left to the caller.
 */
package com.priberen.waa.live.account;

/**
 * One anchor or newbie rank row: user and anchor ids, sex, nickname, avatar, rank and last rank.
 */
public class ArticleInfo {

    private String avatar;
    /**
     * Kept as text, so ordering rows by rank needs a numeric parse; a string sort puts 10 before
     * 2.
     */
    private String rank;
    private String lastRank;
    private String nickname;
    private String userId;
    private String anchorId;
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRank() {
        return rank;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastRank() {
        return lastRank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setLastRank(String lastRank) {
        this.lastRank = lastRank;
    }

}
