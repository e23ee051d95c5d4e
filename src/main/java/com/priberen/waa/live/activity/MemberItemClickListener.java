/*
 * Opens the live room of a tapped union member who has an anchor ID, and otherwise shows the
 * enter-room tip as a toast. Rows come from the static sMemberList that MemberListCallback fills.
 */
package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

class MemberItemClickListener implements AdapterView.OnItemClickListener
{
    final MineUnionActivity activity;

    MemberItemClickListener(final MineUnionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list index is the click position minus one, so position 1 reads entry 0. An
        // ANCHOR_ID that is null or the text "null" counts as missing.
        if (MineUnionActivity.sMemberList.get(position - 1).get("ANCHOR_ID") != null && !MineUnionActivity.sMemberList.get(position-1).get("ANCHOR_ID").equals("null")){
            System.out.println("选择的ID："+MineUnionActivity.sMemberList.get(position-1).get("ANCHOR_ID"));
            VideoDetailScreenActivity.loadRoom(activity, MineUnionActivity.sMemberList.get(position - 1).get("ANCHOR_ID").toString());
        }
        else {
            UiUtils.showToast(activity, activity.getResources().getString(R.string.union_member_enter_room_tip), Toast.LENGTH_SHORT);
        }
    }
}
