package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

/**
 * Click handler for the action button of a union list row; the row's UnionViewHolder is read from
 * the tag of the enclosing Union_List view.
 */
class UnionButtonClickListener implements View.OnClickListener {
    final UnionAdapter adapter;

    UnionButtonClickListener(UnionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        View parentView = UiUtils.findParentById(view, R.id.Union_List);
        UnionViewHolder viewHolder = (UnionViewHolder) parentView.getTag();
        // The row's STATUS string picks the action; any value other than "O", "M" or "A" does
        // nothing.
        switch ((String) adapter.items.get(viewHolder.position).get("STATUS")) {
            case "O":
                // The union is applied to only when redirectIfUnlinked returns false.
                if (!LoginRedirect.redirectIfUnlinked(adapter.activity)) {
                    adapter.applyToUnion(viewHolder.actionButton, adapter.items.get(viewHolder.position).get("ID"), viewHolder.position);
                }
                break;
            case "M":
                adapter.showQuitConfirm(viewHolder.position, adapter.fragment.getResources().getString(R.string.union_confirm_quit));
                break;
            case "A":
                adapter.cancelApplication(adapter.items.get(viewHolder.position).get("ID"), viewHolder.position);
                break;
        }
    }
}
