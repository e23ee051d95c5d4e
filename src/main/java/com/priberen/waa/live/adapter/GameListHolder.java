/*
 * Views of one game row plus its position, which GameListClickListener reads to find the game.
 */
package com.priberen.waa.live.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * GameListAdapter使用的Holder
 */

class GameListHolder {

    ImageView icon;

    TextView titleText;

    TextView sizeText;

    Button downloadButton;

    TextView statusText;

    int position;

}
