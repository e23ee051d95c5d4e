// Stand-in for the Baidu voice recognition SDK's dialog listener (com.baidu.voicerecognition.android.ui.DialogRecognitionListener).
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {
    void onResults(Bundle results);
}
