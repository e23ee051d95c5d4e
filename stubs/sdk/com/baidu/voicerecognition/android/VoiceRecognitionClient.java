// Stand-in for the Baidu voice recognition SDK's client (com.baidu.voicerecognition.android.VoiceRecognitionClient).
package com.baidu.voicerecognition.android;

import android.content.Context;

/**
 * Hears nothing. startVoiceRecognition starts listening (tells the listener status 0, returns 0)
 * and, when the app calls speakFinish, the listener is told the answer a test set;
 * stopVoiceRecognition cancels a running recognition (tells the listener status 61440).
 */
public class VoiceRecognitionClient {
    /** Set by a test: a List gives onClientStatusChange(5, answer), an int[] {errType, errCode} gives onError; null (the default) tells nothing. */
    public static Object answer;
    /** Set by a test: a non-zero code makes startVoiceRecognition return it and start nothing, as a start the SDK refuses. */
    public static int startCode;

    private static VoiceRecognitionClient instance;

    /** The listener of the running recognition, or null. */
    public VoiceClientStatusChangeListener listener;

    public static VoiceRecognitionClient getInstance(Context context) {
        if (instance == null) instance = new VoiceRecognitionClient();
        return instance;
    }

    public void setTokenApis(String apiKey, String secretKey) {
    }

    public int startVoiceRecognition(VoiceClientStatusChangeListener listener, VoiceRecognitionConfig config) {
        if (startCode != 0) return startCode;
        this.listener = listener;
        listener.onClientStatusChange(0, null);
        return 0;
    }

    public void speakFinish() {
        VoiceClientStatusChangeListener l = listener;
        listener = null;
        if (l == null) return;
        if (answer instanceof java.util.List) {
            l.onClientStatusChange(5, answer);
        } else if (answer instanceof int[]) {
            l.onError(((int[]) answer)[0], ((int[]) answer)[1]);
        }
    }

    public void stopVoiceRecognition() {
        VoiceClientStatusChangeListener l = listener;
        listener = null;
        if (l != null) l.onClientStatusChange(61440, null);
    }

    public interface VoiceClientStatusChangeListener {
        void onClientStatusChange(int status, Object obj);

        void onError(int errType, int errCode);

        void onNetworkStatusChange(int status, Object obj);
    }
}
