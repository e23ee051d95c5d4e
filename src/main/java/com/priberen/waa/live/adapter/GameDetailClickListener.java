package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.activity.GameDetailsActivity;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

/**
 * Opens the game details page when the game already has its photos; otherwise it loads them first
 * and shows a waiting dialog meanwhile.
 */
class GameDetailClickListener implements View.OnClickListener {

    final GameListAdapter owner;
    final AppUpdateInfo item;

    GameDetailClickListener(GameListAdapter owner, AppUpdateInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            GameDetailsActivity.start(owner.activity, item.getGameId());
        } else {
            // The id is kept in a static field so the load callback on the adapter can tell which
            // game was requested.
            GameListAdapter.pendingGameId = item.getGameId();

            UiUtils.showWaitingDialog(owner.activity, owner.activity.getString(R.string.waiting_dialog_loading));

            HomeRepository.loadGamePhotos(owner.activity, GameListAdapter.pendingGameId, owner);
        }
    }
}
