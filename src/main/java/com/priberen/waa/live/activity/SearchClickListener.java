/*
 * Routes clicks on the search screen: back, run search, clear history, and the anchor and room
 * tabs. Each tab click sets showingAnchors, swaps both tab icons and text colours, and hides the
 * other tab's view. It then shows either its own results with the adapter attached or the empty
 * layout with a not-found message.
 */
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
        switch (v.getId())
        {
        case R.id.search_back:
            activity.onBackPressed();
            break;
        case R.id.search_execute:
            // Searches page 0 with the keyword that SearchTextWatcher keeps in step with the
            // input.
            activity.search(activity.keyword,0);
            break;
        case R.id.search_clear_hist:
            SearchHistory.getInstance().clear();
            // The adapter is notified after the clear, so the history list redraws without the
            // removed entries.
            activity.searchAdapter.notifyDataSetChanged();
            break;

        case R.id.search_anchor_btn:
            activity.showingAnchors = true;
            activity.roomTabIcon.setImageResource(R.drawable.img_search_back_right);
            activity.anchorTabIcon.setImageResource(R.drawable.img_search_left);
            activity.anchorTabText.setTextColor(activity.getResources().getColor(R.color.btn_text));
            activity.roomTabText.setTextColor(activity.getResources()
                    .getColor(R.color.major_text));

            activity.roomGrid.setVisibility(View.GONE);

            // The adapter is set again on each switch to this tab, so the list shows the current
            // contents of anchorAdapter.
            if (!SearchActivity.getAnchorResults().isEmpty())
            {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.anchorList.setVisibility(View.VISIBLE);
                activity.anchorList.setAdapter(activity.anchorAdapter);
            }
            else{
                // The empty layout shows for a tab without data; a tab with data hides it.
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.noDataText.setText("未找到该主播！");
            }
            break;
        case R.id.search_room_btn:
            activity.showingAnchors = false;
            activity.roomTabIcon.setImageResource(R.drawable.img_search_right);
            activity.anchorTabIcon.setImageResource(R.drawable.img_search_back_left);
            activity.roomTabText.setTextColor(activity.getResources().getColor(R.color.btn_text));
            activity.anchorTabText.setTextColor(activity.getResources()
                    .getColor(R.color.major_text));

            // Switching to rooms hides the anchor list before choosing between the grid and the
            // empty layout.
            activity.anchorList.setVisibility(View.GONE);

            if (!SearchActivity.getRoomResults().isEmpty())
            {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.roomGrid.setVisibility(View.VISIBLE);
                activity.roomGrid.setAdapter(activity.roomAdapter);
            }
            else{
                // As on the anchor tab, an empty result leaves the grid hidden and shows the
                // not-found text.
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.noDataText.setText("未找到该房间！");
            }


            break;

        default:
            break;
        }
    }
}
