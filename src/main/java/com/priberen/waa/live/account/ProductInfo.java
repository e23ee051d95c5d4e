/*
 * Plain holder for one rich-list row, with a getter and a setter for each of its six string fields
 * and no other behaviour.
 */
package com.priberen.waa.live.account;

/**
 * One rich-list row: the user's nickname, avatar, sex and treasure, the rank and last rank.
 */
public class ProductInfo {

    private String nickname;
    private String sex;
    /**
     * Treasure stays a string as received, so summing or sorting by it needs parsing first; a text
     * sort puts 900 above 1000.
     */
    private String treasure;
    /**
     * Rank and lastRank are stored separately; nothing here derives one from the other.
     */
    private String rank;
    private String avatar;
    private String lastRank;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTreasure() {
        return treasure;
    }

    public void setTreasure(String treasure) {
        this.treasure = treasure;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getLastRank() {
        return lastRank;
    }

    public void setLastRank(String lastRank) {
        this.lastRank = lastRank;
    }



}
