/*
 * Holds one live room as shown in a list: the room's id, name, thumbnail and orientation, its
 * anchor's id, name, avatar and sex, and its counts. Every value is a string except the viewer
 * count, which is parsed when it is set so that it can be used as a number.
 */
package com.priberen.waa.live.account;

public class LiveRoomInfo {

    private String thumbUrl;
    private String roomId;
    private String roomName;
    private String roomOrientation;
    private String anchorId;
    /**
     * Primitive int, so it reads 0 until setViewerCount is called, and getViewerCount boxes it
     * into a non-null Integer.
     */
    private int viewerCount;
    private String anchorAvatar;
    private String anchorSex;
    private String anchorName;
    private String roomCategory;
    private String attentionCount;

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getRoomOrientation() {
        return roomOrientation;
    }

    public void setRoomOrientation(String roomOrientation) {
        this.roomOrientation = roomOrientation;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorSex() {
        return anchorSex;
    }

    public void setAnchorSex(String anchorSex) {
        this.anchorSex = anchorSex;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Integer getViewerCount() {
        return viewerCount;
    }

    /**
     * Takes the count as text; null, or anything Integer.parseInt rejects such as 1,200 or 12.5,
     * stores 0 instead of throwing.
     */
    public void setViewerCount(String viewerCount) {
        try {
            this.viewerCount = Integer.parseInt(viewerCount);
        } catch (NumberFormatException e) {
            this.viewerCount = 0;
        }
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * roomCategory has no getter, so the value set here is not read back through this class.
     */
    public void setRoomCategory(String roomCategory) {
        this.roomCategory = roomCategory;
    }
}
