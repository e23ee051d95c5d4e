package com.priberen.waa.live.util;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * The value under key as a string, or null when it is absent or null.
     */
    public static String getString(JSONObject json, String key) {
        // isNull is also true for an absent key. Checking it first keeps a JSON null from coming
        // back as "null".
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
