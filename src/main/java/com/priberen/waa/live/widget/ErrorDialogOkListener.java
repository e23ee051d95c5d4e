package com.priberen.waa.live.widget;

import android.content.DialogInterface;

/**
 * The AlertDialog closes itself on click. This only forwards a completion to the VideoView's
 * listener, if one is set.
 */
class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final VideoViewErrorListener errorListener;

    ErrorDialogOkListener(VideoViewErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        /* The error was not handled by an onError listener, so
         * at least inform them that the video is over.
         */
        if (errorListener.videoView.onCompletionListener != null) {
            errorListener.videoView.onCompletionListener.onCompletion(errorListener.videoView.mediaPlayer);
        }
    }
}
