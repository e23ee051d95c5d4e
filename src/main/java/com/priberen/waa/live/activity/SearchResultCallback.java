/*
 * Fills the search screen from one page of results. The anchors and rooms arrays are each turned
 * into maps that are appended to the activity's anchorItems and roomItems. The result fields are
 * then pointed at those lists and the adapters are notified. On page 0, an empty array instead
 * hides that view and shows the empty layout. Afterwards the tab icons get the shared click
 * listener, the tabs are updated, and dismissLoading makes the search button clickable again.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.view.View;

import com.priberen.waa.live.network.base.ToastResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 搜索的返回逻辑
class SearchResultCallback extends ToastResponseHandler
{
    /**
     * A value of 0 marks the first page. Only then can an empty array show the empty layout, and
     * only then are the adapters attached to their views.
     */
    final int pageIndex;

    final SearchActivity activity;

    SearchResultCallback(final SearchActivity activity, Context context, boolean showLoading,
            int pageIndex)
    {
        super(context, showLoading);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(String info, Object object)
            throws JSONException
    {

        JSONObject json = (JSONObject) object;
        // 获取主播一个房间的信息

        JSONArray anchorInfo = json.getJSONArray("anchors");
        JSONArray roomInfo = json.getJSONArray("rooms");

        // 首页没有主播数据时显示空布局
        if (pageIndex == 0 && (anchorInfo == null || anchorInfo.length() == 0))
        {

            System.out.println("Attention's list is null: ========>" + anchorInfo);

            // 表示没有主播
            activity.anchorList.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            // Reached for any page after 0, or for page 0 with anchors. For example, page 1 with
            // no anchors runs the loop zero times and still notifies the adapter.
            Map<String, Object> insertAnchorData;
            JSONObject anchorData;
            for (int index = 0; index < anchorInfo.length(); index++)
            {
                insertAnchorData = new HashMap<>();
                anchorData = anchorInfo.getJSONObject(index);
                insertAnchorData.put("belle_id", anchorData.getString("anchor_id"));
                insertAnchorData.put("belle_name", anchorData.getString("nickname"));
                insertAnchorData.put("belle_icon", anchorData.getString("avatar"));
                insertAnchorData.put("attention_num", anchorData.getInt("attention"));
                insertAnchorData.put("live_status", anchorData.getString("live_status"));
                insertAnchorData.put("gender", anchorData.getString("gender"));

                activity.anchorItems.add(insertAnchorData);
            }

            // The result field and the item list become the same object, so later appends show up
            // through both.
            activity.anchorResults = activity.anchorItems;
            activity.anchorAdapter.notifyDataSetChanged();
            if (pageIndex == 0)
            {
                // Later pages reuse the adapter already attached, so notifying it is enough.
                activity.anchorList.setAdapter(activity.anchorAdapter);
            }
        }

        // 首页没有房间数据时显示空布局
        if (pageIndex == 0 && (roomInfo == null || roomInfo.length() == 0))
        {

            System.out.println("Attention's list is null: ========>" + roomInfo);

            // 表示没有房间
            activity.roomGrid.setVisibility(View.GONE);
            // The room branch is decided separately from the anchor branch, so an empty first page
            // of either kind shows the empty layout. A non-empty branch does not hide the layout
            // again.
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            Map<String, Object> insertRoomData;
            JSONObject roomData;
            for (int index = 0; index < roomInfo.length(); index++)
            {
                insertRoomData = new HashMap<>();
                roomData = roomInfo.getJSONObject(index);
                insertRoomData.put("room_id", roomData.getString("room_id"));
                insertRoomData.put("room_name", roomData.getString("room_name"));
                insertRoomData.put("anchor_id", roomData.getString("anchor_id"));
                insertRoomData.put("nickname", roomData.getString("nickname"));
                insertRoomData.put("user_count", roomData.getInt("user_count"));
                insertRoomData.put("live_status", roomData.getString("live_status"));
                insertRoomData.put("gender", roomData.getString("gender"));
                insertRoomData.put("avatar", roomData.getString("room_thumb"));

                activity.roomItems.add(insertRoomData);
            }

            activity.roomResults = activity.roomItems;
            activity.roomAdapter.notifyDataSetChanged();

            if (pageIndex == 0)
            {
                activity.roomGrid.setAdapter(activity.roomAdapter);
            }
        }

        // Tab clicks are wired only after a search result has arrived.
        activity.anchorTabIcon.setOnClickListener(activity.clickListener);
        activity.roomTabIcon.setOnClickListener(activity.clickListener);
        activity.updateTabs();
    }

    @Override
    public void dismissLoading()
    {
        // Replaces the base dismissLoading without calling it, so only the execute button's
        // clickable state changes here.
        activity.executeButton.setClickable(true);
    }
}
