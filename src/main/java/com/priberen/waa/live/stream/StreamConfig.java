/*
 * Builds a live room's stream settings from one server JSON object: the chat address, main and
 * backup address sets, pushing and permit flags, fee timing, and option rows for the game and face
 * feeds. Instances come only from parse. The helper parsers fill lists and address sets in place
 * and swallow their own JSON errors. An error in a field that parse reads directly discards
 * everything and yields an empty config.
 */
package com.priberen.waa.live.stream;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamConfig {

    private String chatUrl;
    /**
     * Both sets point back to this config through owner, and their addresses stay null for any
     * mode the JSON lacks.
     */
    private StreamUrlSet streams = new StreamUrlSet(this);
    private StreamUrlSet backupStreams = new StreamUrlSet(this);
    /**
     * Rows of (type, value) pairs, visible to the package only; of the four lists, only the game
     * option rows have a public getter.
     */
    List<List<Pair<String, String>>> gameStreamList = new ArrayList<>();
    List<List<Pair<String, String>>> faceStreamList = new ArrayList<>();
    List<List<StreamOption>> gameStreamOptions = new ArrayList<>();
    List<List<StreamOption>> faceStreamOptions = new ArrayList<>();
    private boolean free;
    private int payInterval;
    private int nextPay;
    private boolean pushing;
    private boolean permitted;

    private StreamConfig() {
    }

    /**
     * A missing or mistyped key read directly here yields an empty config, with a null chat
     * address, false flags, zero fees and empty lists, so the result is not null.
     */
    public static StreamConfig parse(JSONObject json) {
        StreamConfig config;
        try {
            config = new StreamConfig();
            config.chatUrl = json.getString("chat_url");
            parseStreams(config.streams, json.getJSONObject("streams"));
            parseStreams(config.backupStreams, json.getJSONObject("streams_backup"));
            // Flags are true only for the exact string 1, or Y for is_free; any other value, such
            // as true, reads as false.
            config.pushing = json.getString("stream_pushing").equals("1");
            config.permitted = json.getString("stream_permit").equals("1");
            JSONObject feeObj = json.getJSONObject("fee");
            config.free = feeObj.getString("is_free").equals("Y");
            config.payInterval = feeObj.getInt("pay_interval");
            config.nextPay = feeObj.getInt("next_pay");
            JSONArray streamArray = json.getJSONArray("game_stream_list");
            JSONArray optionArray = json.getJSONArray("game_stream_options");
            parseStreamList(config.gameStreamList, streamArray, optionArray);
            streamArray = json.getJSONArray("face_stream_list");
            optionArray = json.getJSONArray("face_stream_options");
            parseStreamList(config.faceStreamList, streamArray, optionArray);
            // Both lists come from the same arrays; options are built here as StreamOption rows with
            // labels.
            parseStreamOptions(config.gameStreamOptions,
                    json.getJSONArray("game_stream_list"),
                    json.getJSONArray("game_stream_options"));
            parseStreamOptions(config.faceStreamOptions,
                    json.getJSONArray("face_stream_list"),
                    json.getJSONArray("face_stream_options"));
        } catch (JSONException e) {
            config = new StreamConfig();
        }
        return config;
    }

    /**
     * Only the middle and low game modes and the low face mode are read. Other modes are skipped,
     * and a repeated mode overwrites the earlier one. A missing game or face array, or a bad
     * entry, stops parsing at that point and keeps whatever was already set.
     */
    private static void parseStreams(StreamUrlSet set, JSONObject streamsObj) {
        try {
            JSONArray gameArray = streamsObj.getJSONArray("game");
            for (int i=0; i < gameArray.length(); i++) {
                JSONObject quality = gameArray.getJSONObject(i);
                String mode = quality.getString("mode");
                if (mode.equals("middle")) {
                    set.middleHttpUrl = quality.getString("http");
                    set.middleRtmpUrl = quality.getString("rtmp");
                } else if (mode.equals("low")) {
                    set.lowHttpUrl = quality.getString("http");
                    set.lowRtmpUrl = quality.getString("rtmp");
                }
            }
            JSONArray faceArray = streamsObj.getJSONArray("face");
            for (int i=0; i < faceArray.length(); i++) {
                JSONObject quality = faceArray.getJSONObject(i);
                if (quality.getString("mode").equals("low")) {
                    set.faceHttpUrl = quality.getString("http");
                    set.faceRtmpUrl = quality.getString("rtmp");
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Each item becomes one row with one pair per option type, in option order. If an item lacks a
     * type, getString throws, that item's row is dropped and no later items are read. For example,
     * options hd and sd with items {hd, sd} then {hd} give only one row.
     */
    private static void parseStreamList(List<List<Pair<String,String>>> list,
            JSONArray items, JSONArray options) {
        try {
            for (int i=0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                List<Pair<String,String>> row = new ArrayList<>(options.length());
                for (int j=0; j < options.length(); j++) {
                    JSONObject option = options.getJSONObject(j);
                    String key = option.getString("type");
                    String value = item.getString(key);
                    row.add(new Pair<>(key, value));
                }
                list.add(row);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Unlike parseStreamList, a type the item lacks is skipped, so rows can be shorter but every
     * item gets a row. With option hd named HD and option sd named SD, the item {hd: u1} gives the
     * single row (hd, HD, u1).
     */
    private static void parseStreamOptions(List<List<StreamOption>> list,
            JSONArray items, JSONArray options) {
        try {
            for (int i=0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                List<StreamOption> row = new ArrayList<>(options.length());
                for (int j=0; j < options.length(); j++) {
                    JSONObject option = options.getJSONObject(j);
                    String key = option.getString("type");
                    String label = option.getString("name");
                    if (item.has(key)) {
                        String value = item.getString(key);
                        row.add(new StreamOption(null, key, label, value));
                    }
                }
                list.add(row);
            }
        } catch (JSONException e) {

        }
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isPermitted() {
        return permitted;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * Multiplies seconds by 1000 in int arithmetic: 60 gives 60000, and values above 2147483
     * seconds overflow.
     */
    public int getPayIntervalMs() {
        return payInterval * 1000;
    }

    public int getNextPayMs() {
        return nextPay * 1000;
    }

    public List<List<StreamOption>> getGameStreamOptions() {
        return gameStreamOptions;
    }
}
