/*
 * Click handler for a ranked anchor row: opens that anchor's room through
 * VideoDetailScreenActivity.loadRoom, using the adapter's activity as context and the anchor id of
 * the item given at construction.
 */
package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.account.ArticleInfo;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;

class RankAnchorTopClickListener
        implements android.view.View.OnClickListener
{

    final ArticleInfo item;
    final RankAnchorTopAdapter adapter;

    RankAnchorTopClickListener(RankAnchorTopAdapter adapter, ArticleInfo item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        VideoDetailScreenActivity.loadRoom(adapter.activity, item.getAnchorId());
    }
}
