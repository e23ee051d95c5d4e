package com.priberen.waa.live.account;

import java.util.List;

/**
 * A category id with an untyped list of its rooms' ids.
 */
public class CategoryInfo {

    private String categoryId;
    private List roomIds;

    public String getCategoryId() {
        return categoryId;
    }

    public void setRoomIds(List roomIds) {
        this.roomIds = roomIds;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List getRoomIds() {
        return roomIds;
    }

}
