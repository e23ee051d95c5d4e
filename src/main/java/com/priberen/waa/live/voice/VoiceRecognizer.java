/*
 * Wraps the shared speech recognition client for one activity. The constructor gets the client
 * through the application context and builds a fixed recognition config. start begins a session
 * whose status events go to VoiceStatusHandler, and the deliver and notify methods pass outcomes
 * to the current VoiceCallback. The static isRecognizing flag allows only one session at a time
 * across all instances.
 */
package com.priberen.waa.live.voice;

import android.app.Activity;

import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import com.priberen.waa.live.R;

public class VoiceRecognizer {
    private final Activity activity;
    private final VoiceRecognitionClient client;
    /**
     * Package-private so DialogResultsListener can check it; each start that passes the flag check
     * replaces it, and nothing clears it afterwards.
     */
    VoiceCallback callback;
    private VoiceStatusHandler statusHandler;
    private VoiceRecognitionConfig config;
    /**
     * Static, so it is shared by every instance; it is cleared by a failed start and by result,
     * error or end notifications.
     */
    public static boolean isRecognizing = false;
    /**
     * Runs before the constructor body and gives the dialog path a listener bound to this
     * recognizer.
     */
    private DialogRecognitionListener dialogListener = new DialogResultsListener(this);

    public VoiceRecognizer(Activity activity) {
        this.activity = activity;
        // The client comes from a getInstance call using the application context rather than the
        // activity.
        client = VoiceRecognitionClient.getInstance(activity.getApplicationContext());
        client.setTokenApis("YOUR_API_KEY",
                "YOUR_SECRET_KEY");
        statusHandler = new VoiceStatusHandler(activity, this);
        config = new VoiceRecognitionConfig();
        config.enableBeginSoundEffect(R.raw.bdspeech_recognition_start);
        config.enableEndSoundEffect(R.raw.bdspeech_speech_end);
        config.setProp(20000);
        config.setLanguage("cmn-Hans-CN");
        config.setSpeechMode(1);
        config.enableVoicePower(false);

    }


    public void finishSpeaking() {
        client.speakFinish();
    }

    /**
     * The flag is cleared only after the callback returns, so a start issued from inside onResult
     * still sees a session running and returns false.
     */
    public void deliverResult(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
        isRecognizing = false;
    }

    /**
     * Returns false while a recognition is already running. The flag is set before the client
     * call, and cleared again when a non-zero start code returns false.
     */
    public boolean start(VoiceCallback callback) {
        boolean result = false;
        if (!isRecognizing) {
            isRecognizing = true;
            this.callback = callback;
            // statusHandler receives this session's events and calls back into this recognizer; a
            // return code of 0 counts as a successful start.
            int code = client.startVoiceRecognition(statusHandler, config);
            result = code == 0;
            if (!result) {
                isRecognizing = false;
            }
        }
        return result;
    }

    public void stop() {
        client.stopVoiceRecognition();
    }

    /**
     * Error text can be empty when VoiceStatusHandler has no message for the pair; as with
     * results, the flag is cleared after the callback returns.
     */
    public void deliverError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
        isRecognizing = false;
    }

    /**
     * Unlike the other notifications, this leaves isRecognizing set, because the session is still
     * running.
     */
    public void notifySpeechStart() {
        if (callback != null) {
            callback.onSpeechStart();
        }
    }

    /**
     * Clears the flag even when no result or error was delivered, so the next start is allowed.
     */
    public void notifyRecognitionEnd() {
        if (callback != null) {
            callback.onSpeechEnd();
        }
        isRecognizing = false;
    }
}
