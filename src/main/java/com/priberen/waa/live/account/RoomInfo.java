/*
 * Plain holder for one featured anchor and their room, filled wholly through setters. Only
 * nickname, anchorId and avatarUrl have getters. Sex, the attention count and the room's id, name,
 * category and orientation can be set but not read back through this class.
 */
package com.priberen.waa.live.account;

/**
 * One featured anchor: profile fields and the room the anchor streams in.
 */
public class RoomInfo {

    private String nickname;
    private String avatarUrl;
    private String sex;
    private String anchorId;
    /**
     * Stays a string, like attentionCount in LiveRoomInfo, which parses only its viewer count.
     */
    private String attentionCount;
    private String roomId;
    private String roomCategory;
    private String roomName;
    private String roomOrientation;

    public String getNickname() {
        return nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomOrientation(String roomOrientation) {
        this.roomOrientation = roomOrientation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRoomCategory(String roomCategory) {
        this.roomCategory = roomCategory;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
