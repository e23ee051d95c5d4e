/*
 * Per-row view cache tied to the RoomListAdapter passed in at construction, keeping the row's
 * position and its layout, preview and text views as package fields.
 */
package com.priberen.waa.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoomListHolder {

	 int position;

	 RelativeLayout itemLayout;
	 RelativeLayout previewLayout;
	 ImageView previewImage;
     TextView titleText;
     TextView nameText;
     TextView peopleNumText;

    final RoomListAdapter owner;

	public RoomListHolder(RoomListAdapter roomListAdapter){owner = roomListAdapter;}
}
