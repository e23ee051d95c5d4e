/*
 * Walks up from the clicked view to the member row, reads the UnionMemberHolder position bound
 * there, and asks UnionMemberAdapter to show its expel dialog for that position with a fixed
 * prompt.
 */
package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

class MemberManageClickListener implements View.OnClickListener {

    final UnionMemberAdapter adapter;

    MemberManageClickListener(UnionMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UnionMemberHolder holder = (UnionMemberHolder) UiUtils.findParentById(v, R.id.union_member_manage_list).getTag();
        int position = holder.position;
        this.adapter.showExpelDialog(position, "确定要驱逐此人吗？");
    }

}
