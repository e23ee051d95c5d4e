/*
 * Manages the member list of the viewer's own union. It loads pages of members into members
 * through GuildMembersRequest and MemberListCallback, draws each row, and sends appoint and expel
 * requests whose callbacks update members by row index. setup must run before any load, because
 * loadMembers and the callbacks use the views it stores. Which management buttons a row shows
 * depends on MineUnionActivity.getViewerPost() compared with the member's own post number.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.MineUnionActivity;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.api.AppointGuildRequest;
import com.priberen.waa.live.api.BanishMemberRequest;
import com.priberen.waa.live.api.GuildMembersRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnionMemberAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private LinearLayout listLayout;
    /**
     * The package-visible fields below are read and changed by the callbacks and listeners in this
     * package.
     */
    RelativeLayout emptyLayout;
    private TextView countText;
    LinearLayout footerLayout;
    PullToRefreshScrollView refreshView;
    Activity activity;

	/**
	 * Each map uses the keys MemberListCallback writes: USER_ID, MEMBER_POST, MEMBER_NAME,
	 * MEMBER_ICON, MEMBER_GENDER, ANCHOR_ID and LIVE_STATUS; MEMBER_POST holds a numeric string.
	 */
	List<Map<String, Object>> members = new ArrayList<>();

    public UnionMemberAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
    }

    /**
     * Same label table as MineUnionAdapter: "9", "8", "5" and "0" have labels, and anything else
     * gets the fallback.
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
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void hideButtons(UnionMemberHolder holder) {
        holder.bossButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        holder.relieveButton.setVisibility(View.GONE);
        holder.expelButton.setVisibility(View.GONE);
    }

    /**
     * Used for a member who holds a post below the viewer's: only the relieve and expel buttons
     * show.
     */
    private void showRelieveButtons(UnionMemberHolder holder) {
        holder.bossButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        holder.relieveButton.setVisibility(View.VISIBLE);
        holder.expelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used for an ordinary member. Viewer post 9 shows boss and second, 8 shows only second, and 5
     * shows neither. Any other viewer post leaves those two buttons as the recycled row had them.
     * Expel is always shown.
     */
    private void showPromoteButtons(UnionMemberHolder holder) {
        switch (MineUnionActivity.getViewerPost()) {
            case 9:
                holder.bossButton.setVisibility(View.VISIBLE);
                holder.secondButton.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.bossButton.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.bossButton.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        holder.relieveButton.setVisibility(View.GONE);
        holder.expelButton.setVisibility(View.VISIBLE);
    }

    /**
     * The clear here is repeated by loadMembers when start is 0.
     */
    public void refresh() {
        members.clear();
        loadMembers(UnionInfo.getInstance().getUnionId(), 0);
    }

    public void setup(LinearLayout footerLayout, LinearLayout listLayout, TextView countText, PullToRefreshScrollView refreshView, RelativeLayout emptyLayout) {
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
        this.countText = countText;
        this.refreshView = refreshView;
        this.emptyLayout = emptyLayout;
        // Loads the first page at once; the stored views must be non-null because the callback
        // uses them.
        loadMembers(UnionInfo.getInstance().getUnionId(), 0);
    }

    /**
     * start is the offset passed to GuildMembersRequest. A start of 0 begins again, clearing the
     * list and re-enabling both pull directions; a later offset appends to what is already loaded.
     */
    public void loadMembers(String groupId, final int start) {
        if (start == 0) {
            members.clear();
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        RequestManager.getInstance().execute(new GuildMembersRequest(groupId, start), new MemberListCallback(this, activity, false));
    }

    public void showList() {
        listLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    final void decrementCount() {
        // Parses the stored member count, so it must be an integer string: "12" becomes "11" in
        // both the label and UnionInfo.
        String count = "" + (Integer.parseInt(UnionInfo.getInstance().getUnionNumber()) - 1);
        countText.setText(count);
        UnionInfo.getInstance().setUnionNumber(count);
    }

    /**
     * The USER_ID is read now, but BanishCallback removes by position when the reply comes.
     */
    void banishMember(int position) {
        RequestManager.getInstance().execute(new BanishMemberRequest(UnionInfo.getInstance().getUnionId(),
            members.get(position).get("USER_ID").toString()), new BanishCallback(this, activity, false, position));
    }

    /**
     * Confirm leads to banishMember for this position through ExpelClickListener; cancel only
     * closes the dialog.
     */
    void showExpelDialog(int position, String text) {
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_union_ensure_cancel);
        TextView message = (TextView) dialog.findViewById(R.id.apply_dialog_message);
        message.setText(text);

        dialog.findViewById(R.id.dialog_ensure).setOnClickListener(new ExpelClickListener(this, position, dialog));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * post is the new post number chosen by PostButtonClickListener: 8, 5 or 0.
     */
    void appointMember(int position, final int post) {
        RequestManager.getInstance().execute(new AppointGuildRequest(UnionInfo.getInstance().getUnionId(),
            members.get(position).get("USER_ID").toString(), post), new AppointCallback(this, activity, false, position, post));
    }

    /**
     * New listeners are made on each bind; the shared post listener finds the row from the clicked
     * view, not from any state it holds.
     */
    private void bindButtonClicks(UnionMemberHolder holder) {
        PostButtonClickListener listener = new PostButtonClickListener(this);
        holder.bossButton.setOnClickListener(listener);
        holder.secondButton.setOnClickListener(listener);
        holder.relieveButton.setOnClickListener(listener);
        holder.expelButton.setOnClickListener(
            new MemberManageClickListener(this));
    }

    /**
     * Viewer 9 with member 5 gives relieve and expel; viewer 8 with member 8 hides all buttons;
     * viewer 8 with member 0 shows the promote set.
     */
    private void updateButtons(UnionMemberHolder holder, int post) {
        if (MineUnionActivity.getViewerPost() <= post) {
            hideButtons(holder);
        } else if (MineUnionActivity.getViewerPost() > post && post > 0) {
            showRelieveButtons(holder);
        } else {
            showPromoteButtons(holder);
        }
        bindButtonClicks(holder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnionMemberHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_manage_union_mamber_temple, parent, false);
            holder = new UnionMemberHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.MemberIcon);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.MemberGender);
            holder.nameText = (TextView) convertView.findViewById(R.id.MemberName);
            holder.postText = (TextView) convertView.findViewById(R.id.MemberPost);
            holder.bossButton = (Button) convertView.findViewById(R.id.PostBoss);
            holder.secondButton = (Button) convertView.findViewById(R.id.PostSecond);
            holder.relieveButton = (Button) convertView.findViewById(R.id.PostRelieve);
            holder.expelButton = (Button) convertView.findViewById(R.id.PostOut);
            convertView.setTag(holder);
        } else {
            holder = (UnionMemberHolder) convertView.getTag();
        }
        // Rewritten on every bind so a recycled row reports the index that PostButtonClickListener
        // reads.
        holder.position = position;
        UiUtils.displayAvatar((String) members.get(position).get("MEMBER_ICON"), holder.icon, true);

        holder.genderIcon.setImageResource(members.get(position).get("MEMBER_GENDER").toString().equals("F") ?
            R.drawable.video_anchor_sex_f : R.drawable.video_anchor_sex_m);
        holder.nameText.setText(members.get(position).get("MEMBER_NAME").toString());
        holder.postText.setText(postTitle(members.get(position).get("MEMBER_POST").toString()));
        // MEMBER_POST must parse as an int, or NumberFormatException is thrown.
        updateButtons(holder, Integer.parseInt(members.get(position).get("MEMBER_POST").toString()));
        return convertView;
    }
}
