/*
 * Plain data holder for one gift entry: each of its seven string fields is set through a setter
 * and read back through the matching getter, with no checks or conversion in between.
 * GiftListCallback fills every field from one server entry.
 */
package com.priberen.waa.live.gift;

/**
 * One gift of the room's gift list. Type "0" is priced in coin (wabi), any other type in ticket.
 */
public class Gift {

    private String giftId;
    private String giftName;
    /**
     * Kept as the raw string from the server, so a caller that needs a number must parse it and
     * handle a bad value itself.
     */
    private String giftPrice;
    /**
     * Held as a string, so a test for the coin type must compare with equals against "0", not
     * numerically.
     */
    private String giftType;
    private String giftDesc;
    /**
     * The list icon and the chat icon are two separate values, each filled from its own server
     * key.
     */
    private String giftListIcon;
    private String giftChatIcon;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getGiftListIcon() {
        return giftListIcon;
    }

    public void setGiftListIcon(String giftListIcon) {
        this.giftListIcon = giftListIcon;
    }

    public String getGiftChatIcon() {
        return giftChatIcon;
    }

    public void setGiftChatIcon(String giftChatIcon) {
        this.giftChatIcon = giftChatIcon;
    }
}
