/*
 * Themed dialog centered on screen that shows a waiting layout with a changeable message.
 * setWaitingText works any time after construction, because the constructor already finds the text
 * view.
 */
package com.priberen.waa.live.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.priberen.waa.live.R;

public class WaitingDialog extends Dialog {

    TextView waitingText;


    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.waiting);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        waitingText = (TextView) findViewById(R.id.vk_waiting_txt);
    }

    public void setWaitingText(String txt) {
        waitingText.setText(txt);
    }

}
