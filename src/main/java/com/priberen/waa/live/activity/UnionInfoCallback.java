/*
 * Shows a union's details on MineUnionActivity from the server's JSON object. The logo, size,
 * description and notice go to views, the size and notice are saved in the UnionInfo singleton,
 * and the viewer's position is parsed into the static sViewerPost.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.view.View;

import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取工会信息后的回调处理逻辑
 *
 */
class UnionInfoCallback extends ToastContextHandler
{
    final MineUnionActivity activity;
    UnionInfoCallback(final MineUnionActivity activity, Context context, boolean showLoading)
    {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String info, Object object)
            throws JSONException
    {
        JSONObject jsonData = (JSONObject)object;
        // get throws JSONException for a missing key, which leaves onSuccess with only the views
        // set up to that point.
        UiUtils.displayAvatar(jsonData.get("guild_logo").toString(), activity.iconImage, true);
        activity.memberCountText.setText(jsonData.get("guild_size").toString());
        activity.synopsisText.setText(jsonData.get("guild_desc").toString());

        //设置查看界限的人数
        UnionInfo.getInstance().setUnionNumber(jsonData.get("guild_size").toString());

        UnionInfo.getInstance().setUnionNotice(jsonData.get("guild_notice").toString());

        // position must be integer text. A value of "0" leaves the manage button as it is, and any
        // other value shows it.
        MineUnionActivity.sViewerPost = Integer.parseInt(jsonData.get("position").toString());

        if (MineUnionActivity.sViewerPost != 0)
        {
            activity.manageButton.setVisibility(View.VISIBLE);
        }

        activity.boardMessageText.setText(jsonData.get("guild_notice").toString());
        // Called after the notice text is set, so it works on the new text.
        activity.ellipsizeBoard();
        return;
    }
}
