// Stand-in for the Baidu voice recognition SDK's result candidate (com.baidu.voicerecognition.android.Candidate).
package com.baidu.voicerecognition.android;

public class Candidate {
    /**
     * This is never set, so getWord gives null, unlike the SDK's recognized word.
     */
    private String word;

    public String getWord() {
        return word;
    }
}
