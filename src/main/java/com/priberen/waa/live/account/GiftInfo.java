package com.priberen.waa.live.account;

/**
 * One row of the guild rank: the guild's id, name and logo, its rank and its last rank, as strings.
 */
public class GiftInfo {

    private String guildId;
    private String guildName;
    private String guildLogo;
    private String rank;
    private String lastRank;


    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildLogo() {
        return guildLogo;
    }

    public void setGuildLogo(String guildLogo) {
        this.guildLogo = guildLogo;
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
