package com.priberen.waa.live.account;

/**
 * Article author, description, thumbnail and source fields.
 */
public class ArticleInfo {

    private String authorName;
    private String authorId;
    private String description;
    private String thumbUrl;
    private String sourceName;
    private String sourceId;
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String source_url) {
        this.sourceUrl = source_url;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceName(String source_name) {
        this.sourceName = source_name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setSourceId(String source_id) {
        this.sourceId = source_id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setThumbUrl(String thumb_url) {
        this.thumbUrl = thumb_url;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorName(String author_name) {
        this.authorName = author_name;
    }

    public String getDescription() {
        return description;
    }

    public void setAuthorId(String uid) {
        this.authorId = uid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
