/*
 * Supplies a Context and receives player error, prepared and buffering events.
 */
package com.priberen.waa.live.activity.player;

import android.content.Context;

public interface PlayerHost {
    Context getContext();
    void onError(int what);
    void onPrepared();
    void onBufferingStart();
    void onBufferingEnd();
}
