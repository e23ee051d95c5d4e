// Stand-in for the Baidu voice recognition SDK's config (com.baidu.voicerecognition.android.VoiceRecognitionConfig).
package com.baidu.voicerecognition.android;

/** Takes what the app sets and keeps none of it. */
public class VoiceRecognitionConfig {
    public void enableBeginSoundEffect(int resId) {
    }

    public void enableEndSoundEffect(int resId) {
    }

    public void setProp(int prop) {
    }

    public void setLanguage(String language) {
    }

    public void setSpeechMode(int speechMode) {
    }

    public void enableVoicePower(boolean on) {
    }
}
