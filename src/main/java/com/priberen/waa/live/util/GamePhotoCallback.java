/*
 * Parses a game's photo list into ShareInfo objects and attaches it to that game's stored
 * AppUpdateInfo, then reports DataType.GamePhoto. Unlike the other callbacks here, it also reports
 * false after an internal error or an error response, so a caller waiting for photos is told about
 * failures too.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.account.ShareInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the photo list given by the loader and attaches it to the game whose id is gameId.
 */
final class GamePhotoCallback extends CallbackResponseHandler {
    final List photos;
    final String gameId;

    GamePhotoCallback(Context context, ResultCallback callback, List photos, String gameId) {
        super(context, callback);
        this.photos = photos;
        this.gameId = gameId;
    }

    @Override
    public void onInternalError() {
        // The base handler runs first, then the caller is told the load failed.
        super.onInternalError();

        if (callback != null)
            callback.onResponse(false, DataType.GamePhoto);
    }

    @Override
    public void onSuccess(String headers, Object json) throws JSONException {
        JSONArray jsonArray = (JSONArray) json;

        for (int i = 0; i < jsonArray.length(); i++) {
            ShareInfo item = new ShareInfo();
            // Uses get with a cast, so an element that is not an object throws ClassCastException.
            JSONObject jo = (JSONObject) jsonArray.get(i);
            item.setPhotoId(jo.getString("photo_id"));
            item.setPhotoUrl(jo.getString("photo_url"));
            // Photos are appended in array order; photo_order is stored but nothing here sorts by
            // it.
            item.setPhotoOrder(jo.getString("photo_order"));
            photos.add(item);

        }
        // Precondition: gameId must already be in gamesById, which GameListCallback fills. The
        // photos are attached to that stored object.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) HomeRepository.gamesById.get(gameId);
        appUpdateInfo.setPhotos(photos);

        if (callback != null)
            callback.onResponse(true, DataType.GamePhoto);
    }


    @Override
    public void onError(String headers, String json) {
        super.onError(headers, json);

        if (callback != null)
            callback.onResponse(false, DataType.GamePhoto);
    }

}
