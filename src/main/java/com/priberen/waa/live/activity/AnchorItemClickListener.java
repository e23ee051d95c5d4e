/*
 * Opens the live room of an anchor tapped in the search results. The row's map is read from the
 * anchor adapter, and its belle_id is passed to VideoDetailScreenActivity.loadRoom.
 */
package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AnchorItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    AnchorItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter index is one less than the click position, so position 1 reads adapter item
        // 0.
        Map<String, Object> item = (Map<String, Object>) activity.anchorAdapter.getItem(position - 1);
        String name = (String) item.get("belle_name");
        String anchorId = (String) item.get("belle_id");
        VideoDetailScreenActivity.loadRoom(activity, anchorId);
        System.out.println("name: " + name + "attention :");
    }
}
