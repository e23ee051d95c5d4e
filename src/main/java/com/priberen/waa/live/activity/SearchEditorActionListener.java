/*
 * Runs a page-0 search when the Enter key is released in the search input.
 */
package com.priberen.waa.live.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            activity.search(activity.keyword,0);
        }
        // Every editor action is reported as handled, including actions with a null event or
        // another key, which start no search.
        return true;
    }
}
