/*
 * Opens a room tapped in the search results. The row map from the room adapter supplies room_id,
 * which goes to VideoDetailScreenActivity.refreshRoom.
 */
package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class RoomItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    RoomItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Unlike the anchor list, the click position is used directly as the adapter index.
        Map<String, Object> item = (Map<String, Object>) activity.roomAdapter.getItem(position);
        String name = (String) item.get("belle_name");
        String roomId = (String) item.get("room_id");
        VideoDetailScreenActivity.refreshRoom(activity, roomId);
        System.out.println("name: " + name + "attention :");
    }
}
