package com.priberen.waa.live.account;

/**
 * One photo of a game: its id, address and place in the order; only the address has a getter.
 */
public class ShareInfo {

    private String photoId;
    private String photoUrl;
    private String photoOrder;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPhotoOrder(String photoOrder) {
        this.photoOrder = photoOrder;
    }
}
