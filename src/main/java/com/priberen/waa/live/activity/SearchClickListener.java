package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.SearchHistory;

class SearchClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id. Ids not listed do nothing.
        switch (v.getId())
        {
        case R.id.search_back:
            activity.onBackPressed();
            break;
        case R.id.search_execute:
            // A search from the button always starts at page 0.
            activity.search(activity.keyword,0);
            break;
        case R.id.search_clear_hist:
            SearchHistory.getInstance().clear();
            // The adapter is notified so the cleared history disappears from view.
            activity.historyAdapter.notifyDataSetChanged();
            break;

        case R.id.search_anchor_btn:
            activity.anchorTabSelected = true;
            activity.rightTabImage.setImageResource(R.drawable.img_search_back_right);
            activity.leftTabImage.setImageResource(R.drawable.img_search_left);
            activity.leftTabText.setTextColor(activity.getResources().getColor(R.color.btn_text));
            activity.rightTabText.setTextColor(activity.getResources()
                    .getColor(R.color.major_text));

            // Switching tabs hides the other list first.
            activity.roomList.setVisibility(View.GONE);

            // The choice rests on the static data from the last search.
            if (!SearchActivity.getAnchorData().isEmpty())
            {
                activity.anchorList.setVisibility(View.VISIBLE);
                activity.anchorList.setAdapter(activity.anchorAdapter);
            }
            else{
                // The empty layout is only shown here, never hidden, so it stays visible when
                // switching back to a tab with data.
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText("未找到该主播！");
            }
            break;
        case R.id.search_room_btn:
            activity.anchorTabSelected = false;
            activity.rightTabImage.setImageResource(R.drawable.img_search_right);
            activity.leftTabImage.setImageResource(R.drawable.img_search_back_left);
            activity.rightTabText.setTextColor(activity.getResources().getColor(R.color.btn_text));
            activity.leftTabText.setTextColor(activity.getResources()
                    .getColor(R.color.major_text));

            activity.anchorList.setVisibility(View.GONE);

            if (!SearchActivity.getRoomData().isEmpty())
            {
                activity.roomList.setVisibility(View.VISIBLE);
                activity.roomList.setAdapter(activity.roomAdapter);
            }
            else{
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText("未找到该房间！");
            }


            break;

        default:
            break;
        }
    }
}
