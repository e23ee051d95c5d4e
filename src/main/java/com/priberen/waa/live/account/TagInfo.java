package com.priberen.waa.live.account;

/**
 * One banner: id, image address and content; the id can be set but has no getter.
 */
public class TagInfo {

    private String imageUrl;
    private String bannerId;
    private String content;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
