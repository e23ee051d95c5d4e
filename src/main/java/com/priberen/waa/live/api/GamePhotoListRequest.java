/*
 * Builds the GET for one game's photo list, sending the caller's game id as req_game_id.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class GamePhotoListRequest extends BaseRequest {

    public GamePhotoListRequest(String gameId) {
        super("Plattvgame/getGamePhotoList", HttpMethod.GET);
        this.params = new RequestParams("req_game_id", gameId);
    }

}
