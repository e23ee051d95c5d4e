/*
 * Turns recognition client status and error events into VoiceRecognizer calls. Status 0 notifies
 * speech start, status 5 delivers results, and status 61440 notifies the end; any other status is
 * ignored. Errors are mapped, first by type and then by code, to a fixed message text. Any pair
 * not listed gives an empty string, which is still delivered.
 */
package com.priberen.waa.live.voice;

import android.app.Activity;

import com.baidu.voicerecognition.android.Candidate;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;

import java.util.List;

public class VoiceStatusHandler implements VoiceRecognitionClient.VoiceClientStatusChangeListener {

    private Activity activity;
    private VoiceRecognizer recognizer;

    public VoiceStatusHandler(Activity activity, VoiceRecognizer recognizer) {
        this.activity = activity;
        this.recognizer = recognizer;
    }

    @Override
    public void onClientStatusChange(int status, Object obj) {
        switch (status) {
            case 0:
                recognizer.notifySpeechStart();
                break;
            case 5:
                handleResults(obj);
                break;
            case 61440:
                recognizer.notifyRecognitionEnd();
                break;
        }
    }

    /**
     * Handles two result shapes: a list of segment lists of Candidate, or a flat list whose first
     * element is used through toString. A null, non-list or empty result delivers nothing.
     */
    private void handleResults(Object results) {
        if (results != null && results instanceof List) {
            List nbest = (List<?>) results;
            if (nbest.size() > 0) {
                // Worked example: segments [[w1, w2], [], [w3]] give the word of w1 followed by
                // that of w3, joined with no separator; null or empty segments are skipped.
                if (nbest.get(0) instanceof List) {
                    // join the best candidate of each segment
                    StringBuffer sb = new StringBuffer();
                    List<?> items = (List<?>) results;
                    for (List<Candidate> item : (List<List<Candidate>>) items) {
                        if (item != null && item.size() > 0) {
                            sb.append((item.get(0)).getWord());
                        }
                    }
                    recognizer.deliverResult(sb.toString());
                } else {
                    String result = nbest.get(0).toString();
                    recognizer.deliverResult(result);
                }
            }
        }
    }

    @Override
    public void onError(int errType, int errCode) {
        // Stays empty unless both the type and the code match a case below.
        String error = "";
        switch (errType) {
            // audio device errors
            case 196608:
                switch (errCode) {
                    case 196609:
                        error = "设备不可用";
                        break;
                    case 196610:
                        error = "录音中断";
                        break;
                }
                break;

            // client errors
            case 131072:
                switch (errCode) {
                    case 131073:
                        error = "客户端未知错误";
                        break;
                    case 131074:
                        error = "没有说话";
                        break;
                    case 131075:
                        error = "语音太短";
                        break;
                    case 131076:
                        error = "SO异常";
                        break;
                    case 131078:
                        error = "整体识别超时";
                        break;
                }
                break;

            // network errors
            case 262144:
                switch (errCode) {
                    case 262145:
                        error = "网络不可用";
                        break;
                    case 262146:
                        error = "连接失败";
                        break;
                    case 262148:
                        error = "数据解析失败";
                        break;
                }
                break;

            // server errors
            case 327680:
                switch (errCode) {
                    case 339969:
                        error = "服务器参数错误";
                        break;
                    case 339970:
                        error = "服务器内部错误";
                        break;
                    case 339971:
                        error = "服务器识别错误";
                        break;
                    case 339972:
                        error = "服务器认证失败";
                        break;
                    case 339973:
                        error = "服务器语音质量错误";
                        break;
                    case 339974:
                        error = "服务器话太多";
                        break;
                }
                break;
        }
        // Always called, even with an empty message, so isRecognizing is cleared for every error.
        recognizer.deliverError(error);
    }

    @Override
    public void onNetworkStatusChange(int status, Object obj) {
    }
}
