/*
 * Backs the applicant list of ManageUnionActivity. The constructor and refresh send a
 * GuildApplicationsRequest for the current union id, and ApplicantListCallback replaces items with
 * one map per applicant, then redraws. approve sends an ApproveGuildRequest for the applicant at a
 * position. ApproveCallback then removes that entry on success and refreshes the activity's member
 * list and count. updateEmptyState toggles the activity's applicant section, and getView binds
 * avatar, name and gender into recycled rows.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.api.ApproveGuildRequest;
import com.priberen.waa.live.api.GuildApplicationsRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplicantAdapter extends BaseAdapter {
    final ManageUnionActivity activity;
    Activity context;
    /**
     * Holds HashMaps keyed USER_ID, USER_NAME, USER_GENDER and USER_ICON, filled only by
     * ApplicantListCallback and shrunk by ApproveCallback.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public ApplicantAdapter(ManageUnionActivity act, Activity ctx) {
        activity = act;
        context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // Loading starts as soon as the adapter exists, so the list fills asynchronously after
        // construction.
        loadApplicants();
    }

    final void refresh() {
        loadApplicants();
    }

    /**
     * id is a position in items, not a user id; the user id is read from the map at that position,
     * which must exist when this is called.
     */
    final void approve(int id, String action) {
        System.out.println((new StringBuilder()).append("\u540C\u610F\u65F6\u7684ID:").append((String) ((HashMap) items.get(id)).get("USER_ID")).toString());
        RequestManager.getInstance().execute(new ApproveGuildRequest((String) ((HashMap) items.get(id)).get("USER_ID"), action),
                new ApproveCallback(this, context, false, id, action)
        );
    }

    private void loadApplicants() {
        RequestManager.getInstance().execute(new GuildApplicationsRequest(UnionInfo.getInstance().getUnionId()),
                new ApplicantListCallback(this, context, false)
        );
    }

    /**
     * When the list is empty, the applicant section and its divider are hidden with GONE so they
     * take no space.
     */
    final void updateEmptyState() {
        if (!items.isEmpty()) {
            activity.applicantContent.setVisibility(View.VISIBLE);
            activity.applicantLine.setVisibility(View.VISIBLE);
        } else {
            activity.applicantContent.setVisibility(View.GONE);
            activity.applicantLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever an entry is removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ApplicantViewHolder holder;
        if (view == null) {
            holder = new ApplicantViewHolder(this);
            view = inflater.inflate(R.layout.activity_manage_union_apply_temple, viewgroup, false);
            holder.iconView = (ImageView) view.findViewById(R.id.applicant_icon);
            holder.genderView = (ImageView) view.findViewById(R.id.applicant_gender);
            holder.nameView = (TextView) view.findViewById(R.id.applicant_name);
            holder.agreeButton = (Button) view.findViewById(R.id.applicant_agree);
            holder.refuseButton = (Button) view.findViewById(R.id.applicant_refuse);
            view.setTag(holder);
        } else {
            holder = (ApplicantViewHolder) view.getTag();
        }
        // The position is stored on every bind because a recycled row may now show a different
        // applicant.
        holder.position = i;
        UiUtils.displayAvatar((String) ((HashMap) items.get(i)).get("USER_ICON"), holder.iconView, Boolean.valueOf(true));
        holder.nameView.setText((CharSequence) ((HashMap) items.get(i)).get("USER_NAME"));
        // Only the exact value "F" selects the female icon; any other gender string shows the male
        // icon.
        holder.genderView.setImageResource(((String) ((HashMap) items.get(i)).get("USER_GENDER")).equals("F") ? R.drawable.video_anchor_sex_f : R.drawable.video_anchor_sex_m);
        ApplicantClickListener listener = new ApplicantClickListener(this);
        holder.agreeButton.setOnClickListener(listener);
        holder.refuseButton.setOnClickListener(listener);
        return view;
    }

}
