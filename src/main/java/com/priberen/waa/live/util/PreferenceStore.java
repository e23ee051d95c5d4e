/*
 * Process-wide wrapper around one SharedPreferences that stores every value under a hashed key and
 * keeps strings encrypted. init must run once before getInstance; later init calls keep the first
 * instance and only log a warning. Ints and booleans are stored as they are, while strings pass
 * through ValueCipher on the way in and out. Each write is committed synchronously before the
 * method returns.
 */
package com.priberen.waa.live.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.priberen.waa.live.util.crypto.HashUtil;
import com.priberen.waa.live.util.crypto.ValueCipher;

import java.security.GeneralSecurityException;

public class PreferenceStore {
    static PreferenceStore instance;
    static String cryptKey = "";

    public static String KEY_ENCODE_TYPE = "encodeType";
    public static String KEY_SOURCE = "source";
    public static String KEY_WIFI_NOTICE = "wifiNotice";

    final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns null, after logging, when init has not run yet.
     */
    public static PreferenceStore getInstance() {
        if (instance == null)
            Log.e("", "");
        return instance;
    }

    public static void init(SharedPreferences preferences) {
        if (instance == null)
            instance = new PreferenceStore(preferences);
        else
            Log.w("", "");
    }

    public int getInt(String key, int defValue) {

        // Callers pass readable names, but only the hash reaches storage, so reads and writes must
        // hash the same way to find a value.
        String hashKey = HashUtil.hash(key);
        int value = preferences.getInt(hashKey, defValue);
        return value;
    }

    public String getString(String key, String defValue) {
        String hashKey = HashUtil.hash(key);
        String value = defValue;
        // An absent key returns defValue without decrypting, and a decryption failure also leaves
        // defValue.
        if (preferences.contains(hashKey)) {
            try {
                value = ValueCipher.decrypt(preferences.getString(hashKey, defValue), cryptKey);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public void remove(String key) {
        String hashKey = HashUtil.hash(key);
        preferences.edit().remove(hashKey).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        String hashKey = HashUtil.hash(key);
        boolean value = preferences.getBoolean(hashKey, defValue);
        return value;
    }

    public void putInt(String key, int value) {
        String hashKey = HashUtil.hash(key);
        preferences.edit().putInt(hashKey, value).commit();
    }

    public void putString(String key, String value) {
        String hashKey = HashUtil.hash(key);
        String encryptValue = value;
        try {
            // If encryption throws, nothing is written and any older value under this key stays.
            encryptValue = ValueCipher.encrypt(value, cryptKey);
            preferences.edit().putString(hashKey, encryptValue).commit();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }


    }

    public void putBoolean(String key, boolean value) {
        String hashKey = HashUtil.hash(key);
        preferences.edit().putBoolean(hashKey, value).commit();
    }
}
