/*
 * Routes clicks on the union screen. Back finishes the activity, manage opens ManageUnionActivity,
 * the board control toggles the notice board, and apply proceeds only when the login redirect
 * check returns false.
 */
package com.priberen.waa.live.activity;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.Login.userinfo.LoginRedirect;

class UnionClickListener implements View.OnClickListener
{
    final MineUnionActivity activity;

    UnionClickListener(final MineUnionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.mine_union_list_back:
                activity.finish();
                break;

            case R.id.mine_union_list_manage:
                // The new screen opens on top of this one, which stays in the back stack.
                activity.startActivity(new Intent().setClass(activity, ManageUnionActivity.class));
                break;

            //伸缩公告栏
            case R.id.union_board_message_controler:
                // The activity keeps the board's open or closed state; this click only asks it to
                // flip.
                activity.toggleBoard();
                break;

            //申请入会的按钮
            case R.id.union_message_apply_btn:
                //验证用户是否已经登陆
                if (LoginRedirect.redirectIfUnlinked(activity))
                    return;

                // Reached only when redirectIfUnlinked returns false; a true result ends the click
                // before applying.
                activity.onApplyClicked();
                break;
            default:
                break;
        }
    }
}
