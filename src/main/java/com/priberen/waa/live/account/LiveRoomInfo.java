package com.priberen.waa.live.account;

/**
 * Details of one live room.
 */
public class LiveRoomInfo {

    private String liveUrl;
    private String liveTitle;
    private String liveCover;
    private String anchorName;
    private String anchorAvatar;
    private int viewerCount;
    private String startTime;
    private String endTime;
    private String roomTag;
    private String roomNotice;
    private String chatUrl;

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Boxed on return; never null.
     */
    public Integer getViewerCount() {
        return viewerCount;
    }

    /**
     * Unparseable or null input counts as 0 viewers.
     */
    public void setViewerCount(String viewerCount) {
        try {
            this.viewerCount = Integer.parseInt(viewerCount);
        } catch (NumberFormatException e) {
            this.viewerCount = 0;
        }
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }
}
