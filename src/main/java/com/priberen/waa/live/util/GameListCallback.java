/*
 * Parses one page of the game list into AppUpdateInfo objects and stores them twice: in
 * HomeRepository.games for display order and in gamesById for lookup. The start offset decides
 * whether the page replaces both stores or is appended to them. Reports DataType.Game.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * start is the request's start offset; 0 means the first page.
 */
final class GameListCallback extends CallbackResponseHandler {
    final int start;

    GameListCallback(Context context, ResultCallback callback, int start) {
        super(context, callback);
        this.start = start;
    }

    @Override
    public void onSuccess(String headers, Object json) throws JSONException {
        JSONArray jsonArray = (JSONArray) json;

        // The page is gathered into local containers, so a JSONException part way through leaves
        // the shared data untouched.
        Map gamesById = new HashMap();
        List games = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            AppUpdateInfo info = new AppUpdateInfo();
            // game_id is also the key for gamesById and for DownloadFactory.
            info.setGameId(item.getString("game_id"));
            info.setGameName(item.getString("game_name"));
            info.setBonus(item.getString("waa_bonus"));
            info.setApkSizeBytes(item.getString("binary_size"));
            info.setPackageName(item.getString("package_name"));
            info.setIconUrl(item.getString("icon_image_url"));
            info.setVersion(item.getString("version"));
            info.setGameDesc(item.getString("game_desc"));
            info.setUpgradeDesc(item.getString("upgrade_desc"));
            info.setDownloadUrl(item.getString("download_url"));

            gamesById.put(info.getGameId(), info);
            games.add(info);
        }

        // Example: loadGames with start 0 replaces both stores, and start 10 appends the next page
        // of ten. A game id already stored is overwritten in gamesById but appears twice in games.
        if (start == 0) {
            HomeRepository.gamesById = gamesById;
            HomeRepository.games = games;
        } else {
            HomeRepository.gamesById.putAll(gamesById);
            HomeRepository.games.addAll(games);
        }

        if (callback != null)
            callback.onResponse(true, DataType.Game);
    }
}
