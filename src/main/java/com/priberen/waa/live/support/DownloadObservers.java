package com.priberen.waa.live.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priberen.waa.live.callback.StringPairListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A download's observers. The download threads post to handler; on the main thread each observer
 * gets the game id and, while bytes arrive, the progress text.
 */
public class DownloadObservers {

    private final List<StringPairListener> observers = new ArrayList<>();

    /**
     * Bound to the main looper, so observers always run on the main thread, whichever thread
     * sends.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String gameId = msg.getData().getString("game_id");
            switch (msg.what) {
                case 1: // progress, from ProgressTimerTask
                    int done = msg.getData().getInt("done");
                    int total = msg.getData().getInt("totalLen");
                    // For example, done 512 and total 2048 give "25.0%". A total of 0 does not
                    // throw, because the division is in double.
                    notifyObservers(gameId, new DecimalFormat("##0.0").format(done * 100.0 / total) + "%");
                    break;
                case 5: // state changed
                    // A null progress marks a state change rather than a new percentage.
                    notifyObservers(gameId, null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Duplicates by equals are ignored, so an observer gets each message once.
     */
    public synchronized void addObserver(StringPairListener listener) {
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    private synchronized void notifyObservers(String gameId, String progress) {
        // Iterates a copy, so an observer may add observers during its callback.
        for (StringPairListener listener : new ArrayList<>(observers)) {
            listener.onResult(gameId, progress);
        }
    }
}
