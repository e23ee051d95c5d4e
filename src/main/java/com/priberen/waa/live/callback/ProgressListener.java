/*
 * Callback that receives one integer progress value per update.
 */
package com.priberen.waa.live.callback;

public interface ProgressListener {
    void onProgress(int value);
}
