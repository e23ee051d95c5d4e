/*
 * Outcomes VoiceRecognizer forwards: result or error text, plus speech start and end.
 */
package com.priberen.waa.live.voice;

public interface VoiceCallback {
    void onResult(String queryStr);
    void onError(String errorStr);
    void onSpeechStart();
    void onSpeechEnd();
}
