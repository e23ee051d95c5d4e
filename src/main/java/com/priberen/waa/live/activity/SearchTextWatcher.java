/*
 * Keeps activity.keyword equal to the search input after each change. When the input becomes
 * empty, it shows the history list in place of the result content.
 */
package com.priberen.waa.live.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Only the empty case switches views; non-empty text switches nothing here.
        if (activity.searchInput.getText().length() == 0)
        {
            activity.historyList.setVisibility(View.VISIBLE);
            activity.contentList.setVisibility(View.GONE);
        }
        activity.keyword = activity.searchInput.getText().toString();
    }
}
