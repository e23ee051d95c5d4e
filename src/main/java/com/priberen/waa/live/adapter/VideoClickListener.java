package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.account.ArticleInfo;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;

// 页面跳转事件
class VideoClickListener implements View.OnClickListener {

    final RankAnchorAdapter owner;
    final ArticleInfo item;

    VideoClickListener(RankAnchorAdapter owner, ArticleInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen for the row's anchor id, using the owner adapter's activity.
        VideoDetailScreenActivity.loadRoom(owner.activity, item.getAnchorId());
    }
}
