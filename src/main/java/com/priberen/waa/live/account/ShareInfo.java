package com.priberen.waa.live.account;

/**
 * Text, link and image for sharing.
 */
public class ShareInfo {

    private String shareContent;
    private String shareUrl;
    private String shareImage;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
