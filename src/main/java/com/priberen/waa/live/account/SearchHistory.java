/*
 * Keeps the user's recent search terms, newest first, in one shared instance loaded from
 * PreferenceStore under searchHist on first request. Changes stay in memory until save writes the
 * list back as one newline-joined string, which load splits again.
 */
package com.priberen.waa.live.account;

import android.text.TextUtils;
import android.util.Log;

import com.priberen.waa.live.util.PreferenceStore;

import java.util.ArrayList;

public class SearchHistory {

    private static SearchHistory instance;

    private ArrayList<String> historyList = new ArrayList<>();

    private SearchHistory() {
        load();
    }

    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class) {
                if (instance == null) {
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }

    private void load() {
        historyList.clear();
        String serialHistory = PreferenceStore.getInstance().getString("searchHist", "");
        // An empty or missing stored value leaves the list empty instead of holding one blank
        // entry.
        if (!TextUtils.isEmpty(serialHistory)) {
            String[] array = serialHistory.split("\n");
            for (String s : array) {
                historyList.add(s);
            }
        }
    }

    /**
     * An index outside the list logs the index and the size, then returns null instead of
     * throwing.
     */
    public String getItem(int i) {
        String search = null;
        try {
            search = historyList.get(i);
        } catch (IndexOutOfBoundsException e) {
            Log.e("searchHist", "out of bound : " + i + " @ " + historyList.size());
        }
        return search;
    }

    /**
     * A term that matches an entry, ignoring case, moves to the front with its new spelling, so
     * [a, b] plus A gives [A, b]. A new term added while exactly ten entries are held first drops
     * the last, oldest one, so the count stays at ten.
     */
    public void add(String search) {
        int n = historyList.size();
        int i = 0;
        for (; i < n; i++) {
            if (historyList.get(i).equalsIgnoreCase(search)) {
                break;
            }
        }
        if (i < n) {
            historyList.remove(i);
        } else if (n == 10) {
            historyList.remove(n - 1);
        }
        historyList.add(0, search);
    }

    public int size( ) {
        return historyList.size();
    }

    /**
     * Unlike getItem, this throws IndexOutOfBoundsException for a bad index.
     */
    public void removeAt(int i) {
        historyList.remove(i);
    }

    public void clear() {
        historyList.clear();
    }

    public void save() {
        StringBuilder serial = new StringBuilder();
        for (String s : historyList) {
            serial.append(s).append("\n");
        }
        if (historyList.size() > 0) {
            serial.deleteCharAt(serial.length() - 1);
        }
        String serialHistory = serial.toString();
        PreferenceStore.getInstance().putString("searchHist", serialHistory);
    }
}
