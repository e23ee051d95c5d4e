package com.priberen.waa.live.socket;

/**
 * Body of one chat event: sender's sex (may be null), nickname, comment and style type.
 */
public class ChatMessageBody {
    private String sex;
    private String nickname;
    private String comment;
    private String styleType;

    /**
     * Every field is set once here and has no setter. Values are kept as given, with no checks.
     */
    public ChatMessageBody(String sex, String nickname, String comment, String styleType) {
        this.sex = sex;
        this.nickname = nickname;
        this.comment = comment;
        this.styleType = styleType;
    }

    public String getSex() {
        return this.sex;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getComment() {
        return this.comment;
    }

    public String getStyleType() {
        return this.styleType;
    }
}
