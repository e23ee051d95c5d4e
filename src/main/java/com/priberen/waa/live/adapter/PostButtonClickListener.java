/*
 * One instance serves the boss, second and relieve buttons of a row. It finds the row's holder
 * through a tagged ancestor view, maps the pressed button's id to a post number, and asks the
 * adapter to appoint that member.
 */
package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

class PostButtonClickListener implements View.OnClickListener {
    final UnionMemberAdapter adapter;

    PostButtonClickListener(UnionMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Climbs to the ancestor with this id; that ancestor's tag must be the UnionMemberHolder,
        // or the cast fails.
        View parent = UiUtils.findParentById(v, R.id.union_member_manage_list);
        UnionMemberHolder holder = (UnionMemberHolder) parent.getTag();
        int newPost;
        // PostBoss gives 8, PostSecond gives 5 and PostRelieve gives 0; any other id also gives 0.
        switch (v.getId()) {
            case R.id.PostBoss:
                newPost = 8;
                break;
            case R.id.PostSecond:
                newPost = 5;
                break;
            case R.id.PostRelieve:
                newPost = 0;
                break;
            default:
                newPost = 0;
                break;
        }
        adapter.appointMember(holder.position, newPost);
    }
}
