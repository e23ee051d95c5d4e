/*
 * Runs a search for a tapped history entry: the entry fills the input, the cursor moves to its end
 * and page 0 is searched.
 */
package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priberen.waa.live.account.SearchHistory;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SuggestionItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.keyword = SearchHistory.getInstance().getItem(position);
        // Setting the text also fires SearchTextWatcher, which writes the same value back to
        // keyword.
        activity.searchInput.setText(activity.keyword);
        activity.searchInput.setSelection(activity.keyword.length());
        activity.search(activity.keyword,0);
    }
}
