package com.priberen.waa.live.account;

/**
 * Profile and room display fields.
 */
public class RoomInfo {

    private String avatarUrl;
    private String coverUrl;
    private String nickname;
    private String roomTitle;
    private String birthday;
    private String city;
    private String school;
    private String phone;
    private String bio;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
