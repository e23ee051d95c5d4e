package com.priberen.waa.live.gift;

import android.app.Activity;

import com.priberen.waa.live.api.GiftListRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the gift list loaded from the server at start; rooms and the chat read it from here.
 */
public class GiftManager {

    private static GiftManager instance = new GiftManager();

    /**
     * Starts empty, so readers see no gifts until the first load succeeds.
     */
    private List<GiftItem> gifts = new ArrayList<GiftItem>();

    public static GiftManager getInstance() {
        return instance;
    }

    public List<GiftItem> getGifts() {
        return gifts;
    }

    /**
     * Replaces the reference rather than the contents, so a list already returned by getGifts
     * keeps its old entries.
     */
    final void setGifts(List<GiftItem> gifts) {
        this.gifts = gifts;
    }

    public void loadGifts(Activity activity) {
        RequestManager.getInstance().execute(new GiftListRequest(), new GiftListCallback(activity, this));
    }
}
