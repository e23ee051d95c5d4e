/*
 * Adapter for the recognition dialog. When results arrive, it takes the first entry of the
 * results_recognition list and hands it to the owning VoiceRecognizer. The recognizer then passes
 * it to the current callback and clears the recognizing flag.
 */
package com.priberen.waa.live.voice;

import android.os.Bundle;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

class DialogResultsListener implements  DialogRecognitionListener {
    final VoiceRecognizer recognizer;
    DialogResultsListener(VoiceRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void onResults(Bundle bundle) {
        ArrayList<String> rs = bundle != null ? bundle
                .getStringArrayList("results_recognition") : null;
        // A missing bundle, a missing or empty list, or no callback, delivers nothing.
        if (rs != null && !rs.isEmpty() && recognizer.callback != null) {
            recognizer.deliverResult(rs.get(0));
        }
    }
}
