/*
 * Click handler for a guild row: enters the guild through GuildManager.enterGuild, with the
 * adapter's activity as context and the id of the item given at construction.
 */
package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.account.GiftInfo;
import com.priberen.waa.live.activity.guild.GuildManager;

class RankGuildClickListener
        implements android.view.View.OnClickListener
{

    final GiftInfo item;
    final RankGuildAdapter adapter;

    RankGuildClickListener(RankGuildAdapter adapter, GiftInfo item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {

        GuildManager.enterGuild(adapter.activity,item.getGuildId());
    }
}
