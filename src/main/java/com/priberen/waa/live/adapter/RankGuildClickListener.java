package com.priberen.waa.live.adapter;

import android.os.Bundle;
import android.view.View;

import com.priberen.waa.live.account.GiftInfo;
import com.priberen.waa.live.activity.guild.GuildManager;

/**
 * Opens the guild of the clicked ranking row.
 */
class RankGuildClickListener
        implements android.view.View.OnClickListener
{

    final GiftInfo item;
    final RankGuildAdapter adapter;

    RankGuildClickListener(RankGuildAdapter rankguildadapter, GiftInfo giftInfo)
    {
        adapter = rankguildadapter;
        item = giftInfo;
    }

    @Override
    public void onClick(View view)
    {

        Bundle bundle = new Bundle();
        bundle.putString("ID", item.getGiftId());
        // getGiftId is passed as the guild identifier; the bundle built above is not passed on.
        GuildManager.enterGuild(adapter.activity,item.getGiftId());
    }
}
