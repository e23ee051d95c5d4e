/*
 * Holds the home screen's cached data in static fields and starts the requests that fill them.
 * Each load method pairs one API request with a callback class that parses the response, replaces
 * or extends the matching field, and then calls the caller's ResultCallback with a DataType tag.
 * The fields are plain shared collections with no locking, and several callbacks write the same
 * ones. Both room callbacks fill roomById, which roomOrder reads, and rankSummary takes the
 * caller's own ranks from three ranking callbacks.
 */
package com.priberen.waa.live.util;

import android.app.Activity;

import com.priberen.waa.live.account.UserDetail;
import com.priberen.waa.live.api.BannerListRequest;
import com.priberen.waa.live.api.FeaturedAnchorListRequest;
import com.priberen.waa.live.api.FeaturedLiveListRequest;
import com.priberen.waa.live.api.GamePhotoListRequest;
import com.priberen.waa.live.api.LiveCategoryListRequest;
import com.priberen.waa.live.api.LiveRoomListRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.TopAnchorsRequest;
import com.priberen.waa.live.api.TopGuildsRequest;
import com.priberen.waa.live.api.TopNewbiesRequest;
import com.priberen.waa.live.api.TopTuhaosRequest;
import com.priberen.waa.live.api.TvGameListRequest;
import com.priberen.waa.live.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRepository {


    /**
     * Replaced as a whole by AnchorListCallback, so a reader holding the old reference keeps the
     * old list.
     */
    public static List anchors = new ArrayList();
    public static List banners = new ArrayList();
    /**
     * CategoryInfo entries from RoomsByCategoryCallback; their room ids resolve through roomById.
     */
    public static List rooms = new ArrayList();
    public static List tuhaoUsers = new ArrayList();
    public static List topAnchors = new ArrayList();
    public static List topNewbies = new ArrayList();
    public static List topGonghuis = new ArrayList();
    /**
     * Maps category id to name; the LinkedHashMap keeps the server's order.
     */
    public static Map categoryNames = new LinkedHashMap();
    /**
     * Room id lists per category from RoomListCallback. Each list is reused and edited in place
     * across pages.
     */
    public static Map<String, List<String>> roomListsById = new HashMap<>();
    /**
     * Maps room id to LiveRoomInfo. Both room callbacks add or overwrite entries, and nothing here
     * removes them.
     */
    public static Map roomById = new HashMap();
    public static List games = new ArrayList();
    /**
     * Maps game id to AppUpdateInfo; GamePhotoCallback looks games up here to attach photos.
     */
    public static Map gamesById = new HashMap();
    public static ArrayList recentItems = new ArrayList();
    /**
     * Filled piecemeal: anchor ranks by TopAnchorCallback, newbie ranks by TopNewbieCallback and
     * the guild id by TopGonghuiCallback.
     */
    public static UserDetail rankSummary = new UserDetail();
    /**
     * Shared comparator that reads roomById, so rooms must be stored there before any id list is
     * sorted.
     */
    static Comparator roomOrder = new RoomOrderComparator();


    public static void loadCategories(Activity activity, ResultCallback callback) {
        LiveCategoryListRequest request = new LiveCategoryListRequest();
        CategoryCallback responser = new CategoryCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

    /**
     * start goes to both request and callback. 0 replaces topAnchors and refreshes the caller's
     * anchor rank; any other value appends.
     */
    public static void loadAnchorRank(Activity activity, ResultCallback callback, int start) {
        TopAnchorsRequest request = new TopAnchorsRequest(start);
        TopAnchorCallback responser = new TopAnchorCallback(activity, callback, start);
        RequestManager.getInstance().execute(request, responser);
    }

    /**
     * Example: start 0 clears this category's id list before filling it, and a later start adds
     * the next page to the same list.
     */
    public static void loadRoomList(Activity activity, String categoryId, int start, ResultCallback callback) {
        LiveRoomListRequest request = new LiveRoomListRequest(categoryId, start);
        RoomListCallback responser = new RoomListCallback(activity, callback, categoryId, start);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadGamePhotos(Activity activity, String gameId, ResultCallback callback) {

        // The empty list is handed to the callback, which fills it and attaches it to the game.
        List photos = new ArrayList();

        GamePhotoListRequest request = new GamePhotoListRequest(gameId);
        GamePhotoCallback responser = new GamePhotoCallback(activity, callback, photos, gameId);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadAnchors(Activity activity, ResultCallback callback) {
        FeaturedAnchorListRequest request = new FeaturedAnchorListRequest();
        AnchorListCallback responser = new AnchorListCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadNewAnchorRank(Activity activity, ResultCallback callback, int start) {
        TopNewbiesRequest request = new TopNewbiesRequest(start);
        TopNewbieCallback responser = new TopNewbieCallback(activity, callback, start);
        RequestManager.getInstance().execute(request, responser);
    }

    /**
     * Loads featured rooms grouped by category and replaces rooms as a whole.
     */
    public static void loadRoomsByCategory(Activity activity, ResultCallback callback) {
        FeaturedLiveListRequest request = new FeaturedLiveListRequest();
        RoomsByCategoryCallback responser = new RoomsByCategoryCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadGames(Activity activity, ResultCallback callback, int start) {
        // The page size is fixed at "10" and start is sent as text. Callers paging forward pass 0,
        // 10, 20 and so on.
        TvGameListRequest request = new TvGameListRequest(start + "", "10");
        GameListCallback responser = new GameListCallback(activity, callback, start);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadBanners(Activity activity, ResultCallback callback) {
        BannerListRequest request = new BannerListRequest();
        BannerCallback responser = new BannerCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

    /**
     * Neither this method nor loadGonghuiRank takes an offset; each response replaces its list.
     */
    public static void loadTuhaoRank(Activity activity, ResultCallback callback) {
        TopTuhaosRequest request = new TopTuhaosRequest();
        TuHaoCallback responser = new TuHaoCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

    public static void loadGonghuiRank(Activity activity, ResultCallback callback) {
        TopGuildsRequest request = new TopGuildsRequest();
        TopGonghuiCallback responser = new TopGonghuiCallback(activity, callback);
        RequestManager.getInstance().execute(request, responser);
    }

}
