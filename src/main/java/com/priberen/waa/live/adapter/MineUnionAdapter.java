/*
 * Read-only adapter for the member list held statically by MineUnionActivity. Every call reads
 * getMemberList() afresh, so the count and rows follow whatever that list holds when the view
 * asks. getView recycles rows through MineUnionViewHolder, then fills the avatar, name, post
 * label, gender icon and live status from the row's map.
 */
package com.priberen.waa.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.MineUnionActivity;
import com.priberen.waa.live.util.UiUtils;

import java.util.Map;

/**
 * Shows the member list from MineUnionActivity.getMemberList(); each element is a Map keyed like
 * MEMBER_NAME and LIVE_STATUS.
 */
public class MineUnionAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // No copy is kept here, so a change to the activity's list shows only after the list view
        // redraws.
        return MineUnionActivity.getMemberList().size();
    }

    public MineUnionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return MineUnionActivity.getMemberList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the numeric post string to its label: "9", "8", "5" and "0" each have one, and any
     * other value gets a fallback label.
     */
    private String postTitle(String post) {
        String title;
        switch (post) {
            case "9":
                title = "会长";
                break;
            case "8":
                title = "副会长";
                break;
            case "5":
                title = "长老";
                break;
            case "0":
                title = "会员";
                break;
            default:
                title = "出错";
                break;
        }
        return title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineUnionViewHolder holder;
        if (convertView == null) {
            holder = new MineUnionViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_mine_union_temple, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.Member_Icon);
            holder.name = (TextView) convertView.findViewById(R.id.Member_Name);
            holder.post = (TextView) convertView.findViewById(R.id.Member_Post);
            holder.gender = (ImageView) convertView.findViewById(R.id.Member_Gender);
            holder.statusBackground = (ImageView) convertView.findViewById(R.id.status_background);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            convertView.setTag(holder);
        } else {
            holder = (MineUnionViewHolder) convertView.getTag();
        }
        // Stored on each bind because a recycled holder still carries the position of the row it
        // showed before.
        holder.position = position;
        UiUtils.displayAvatar((String) ((Map) MineUnionActivity.getMemberList().get(position)).get("MEMBER_ICON"), holder.icon, true);
        holder.name.setText(((Map) MineUnionActivity.getMemberList().get(position)).get("MEMBER_NAME").toString());
        // MEMBER_POST must be present here; calling toString on a missing key throws.
        holder.post.setText(postTitle(((Map) MineUnionActivity.getMemberList().get(position)).get("MEMBER_POST").toString()));
        String gender = ((Map) MineUnionActivity.getMemberList().get(position)).get("MEMBER_GENDER").toString();
        // Only "F" selects the female icon; any other value, including an empty string, shows the
        // male icon.
        holder.gender.setImageResource(gender.equals("F") ? R.drawable.video_anchor_sex_f :
            R.drawable.video_anchor_sex_m);
        // A real null and the text "null" both count as no live status; otherwise "Y" shows the
        // live text and any other value, such as "N", shows the resting text.
        if (((Map) MineUnionActivity.getMemberList().get(position)).get("LIVE_STATUS") == null || ((Map) MineUnionActivity.getMemberList().get(position)).get("LIVE_STATUS").equals("null")) {
            holder.statusText.setText("尚未开播");
        } else {
            String live = ((Map) MineUnionActivity.getMemberList().get(position)).get("LIVE_STATUS").toString().equals("Y") ? "正在直播" : "正在休息";
            holder.statusText.setText(live);
        }

        // String.valueOf turns a null status into "null", so only "Y" picks the live background
        // and a missing status never throws here.
        holder.statusBackground.setImageResource(String.valueOf(((Map) MineUnionActivity.getMemberList().get(position)).get("LIVE_STATUS")).equals("Y") ? R.drawable.img_attention_live_status_true
                : R.drawable.img_attention_live_status_false);
        return convertView;
    }

}
