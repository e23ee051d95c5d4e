// Stand-in for the Baidu voice recognition SDK's config (com.baidu.voicerecognition.android.VoiceRecognitionConfig).
package com.baidu.voicerecognition.android;

/** Holds what the app sets; nothing reads it but a test. */
public class VoiceRecognitionConfig {
    public int beginSound;
    public int endSound;
    public int prop;
    public String language;
    public int speechMode;
    public boolean voicePower;

    public void enableBeginSoundEffect(int resId) {
        beginSound = resId;
    }

    public void enableEndSoundEffect(int resId) {
        endSound = resId;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSpeechMode(int speechMode) {
        this.speechMode = speechMode;
    }

    public void enableVoicePower(boolean on) {
        voicePower = on;
    }
}
