/*
 * Turns a page of union members from the server into maps in the static
 * MineUnionActivity.sMemberList, then refreshes the member list view. The first page replaces the
 * list and later pages append to it. A page with few members switches off further pulling.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.network.base.ToastContextHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取工会成员列表后的回调处理逻辑
 *
 */
class MemberListCallback extends ToastContextHandler
{
    final MineUnionActivity activity;
    MemberListCallback(final MineUnionActivity activity, Context context, boolean showLoading)
    {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String info, Object object)
            throws JSONException
    {
        // The pull refresh is ended first, before any parsing that could throw.
        activity.memberList.onRefreshComplete();

        //此处的判断在网络获取成功后清除缓存
        if (activity.pageIndex == 0) {
            MineUnionActivity.sMemberList.clear();
        }

        //获取服务器返回的成员列表
        JSONArray member_list = (JSONArray) object;

        final int mem_size = member_list.length();

        Map<String, Object> item;
        for (int i = 0; i < mem_size; i++) {
            item = new HashMap<>();

            //成员的类
            JSONObject member = member_list.getJSONObject(i);
            item.put("USER_ID",member.getString("user_id"));
            item.put("MEMBER_POST", member.getString("position"));
            item.put("MEMBER_NAME",member.getString("nickname"));
            item.put("MEMBER_ICON",member.getString("avatar"));
            item.put("MEMBER_GENDER",member.getString("gender"));

            try {
                item.put("ANCHOR_ID", member.getString("anchor_id"));
                item.put("LIVE_STATUS",member.getString("live_status"));
            }
            catch (Exception e){
                    // getString throws when a key is absent, which lands here. If anchor_id exists
                    // but live_status does not, the ANCHOR_ID already put is overwritten with
                    // null, so the two keys are always null together.
                    item.put("ANCHOR_ID",null);
                    item.put("LIVE_STATUS",null);
            }

            MineUnionActivity.sMemberList.add(item);
        }

        // A page of fewer than five members, such as three, disables the pull modes; nothing here
        // enables them again.
        if (mem_size < 5){
            activity.memberList.setMode(Mode.DISABLED);
        }

        activity.setListBottomMargin(false);

        // The adapter is notified only after all rows are added, so it sees the whole page at
        // once.
        activity.memberAdapter.notifyDataSetChanged();
        activity.setLoadingState(false);

        return;
    }
}
