/*
 * Shows the static HomeRepository.topGonghuis list as ranked guild rows. getView reuses or
 * inflates a row and keeps its RankGuildViewHolder in the row tag. It then sets the place badge,
 * the rank-change marker, the guild logo with the row height, and the guild name, and binds a
 * RankGuildClickListener for that guild. Count and rows are read from the shared list on each
 * call, with no copy kept.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.GiftInfo;
import com.priberen.waa.live.util.DimensionUtils;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

public class RankGuildAdapter extends BaseAdapter {

	private LayoutInflater inflater;
    /**
     * Used for colors, dp sizes and logo loading, and read by RankGuildClickListener when entering
     * a guild.
     */
    Activity activity;

	public RankGuildAdapter(Activity activity) {

        this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		Log.i("RanklistAdapter", "getCount" + HomeRepository.topGonghuis.size());
		// Follows the shared list live; an empty list gives zero rows.
		return HomeRepository.topGonghuis.size();
	}

	@Override
	public Object getItem(int position) { //获取数据集中与指定索引对应的数据项
		return null;
	}

	@Override
	public long getItemId(int position) { //获取在列表中与指定索引对应的行id
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		//getView是关键 ,他获取每个Item的View
		Log.i("RanklistAdapter", "getView");
		//自定义视图
		RankGuildViewHolder viewHolder = null;
		// Recycled rows carry their holder in the tag, so the nine view lookups happen once per
		// inflated row.
		if (view == null) {
			viewHolder = new RankGuildViewHolder(this);
			
			view = inflater.inflate(R.layout.rank_gonghui_listview_item, null);

            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rank_gonghui_item);
            viewHolder.rankText = (TextView) view.findViewById(R.id.ranking_text);
            viewHolder.rankImage = (ImageView) view.findViewById(R.id.ranking_image);
            viewHolder.topIcon = (ImageView) view.findViewById(R.id.gonghui_icon_top);
            viewHolder.icon = (ImageView) view.findViewById(R.id.gonghui_icon);
            viewHolder.nameText = (TextView) view.findViewById(R.id.gonghui_name);
            viewHolder.upIcon = (ImageView) view.findViewById(R.id.rank_up_img);
            viewHolder.sameIcon = (ImageView) view.findViewById(R.id.rank_same);
            viewHolder.upNumText = (TextView) view.findViewById(R.id.rank_up_num);

			view.setTag(viewHolder); //绑定ViewHolder对象
		} else {
			viewHolder = (RankGuildViewHolder)view.getTag(); //取出ViewHolder对象
		}
		// Elements of this list must be GiftInfo, or the cast throws ClassCastException.
		final GiftInfo guild = (GiftInfo) HomeRepository.topGonghuis.get(position);
        //设置位置
        if (position == 0) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankImage.setBackgroundResource(R.drawable.rank_one);
            viewHolder.rankText.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankImage.setBackgroundResource(R.drawable.rank_two);
            viewHolder.rankText.setVisibility(View.INVISIBLE);
        }else if (position == 2) {
            viewHolder.rankImage.setVisibility(View.VISIBLE);
            viewHolder.rankImage.setBackgroundResource(R.drawable.rank_three);
            viewHolder.rankText.setVisibility(View.INVISIBLE);
        } else {
            // Places after the third hide the badge with GONE and print position + 1, e.g.
            // position 6 prints "7".
            viewHolder.rankImage.setVisibility(View.GONE);
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankText.setText("" + (position + 1));
        }

        //比较排名升降情况
        if (guild.getRank().equals(guild.getLastRank())) { //排名相同
            // Equal rank strings, both "null" included, show the same-rank marker and hide the
            // arrow and count.
            viewHolder.sameIcon.setVisibility(View.VISIBLE);
            viewHolder.upIcon.setVisibility(View.GONE);
            viewHolder.upNumText.setVisibility(View.GONE);
        } else { //排名不同
            viewHolder.sameIcon.setVisibility(View.INVISIBLE);

            // "null" stands for no rank and becomes -1; anything else must parse as an int, or
            // NumberFormatException is thrown.
            int rank = -1, lastRank = -1;
            if (guild.getRank().equals("null"))
                rank = -1;
            else rank = Integer.parseInt(guild.getRank());
            if (guild.getLastRank().equals("null"))
                lastRank = -1;
            else lastRank = Integer.parseInt(guild.getLastRank());
            viewHolder.upIcon.setVisibility(View.VISIBLE);
            viewHolder.upNumText.setVisibility(View.VISIBLE);
            // No count is shown when either rank is missing or both parse to the same number, e.g.
            // "2" and "02".
            if (rank==-1 || lastRank==-1 || rank==lastRank){ //新上榜
                viewHolder.sameIcon.setVisibility(View.VISIBLE);
                viewHolder.upIcon.setVisibility(View.INVISIBLE);
                viewHolder.upNumText.setVisibility(View.INVISIBLE);
            }else if (rank>lastRank) { //降排名

                // rank above lastRank is a fall: 10 after 8 shows the down arrow and "2" in
                // blue_text.
                viewHolder.upIcon.setBackgroundResource(R.drawable.rank_down);
                viewHolder.upNumText.setTextColor(activity.getResources().getColor(R.color.blue_text));
                viewHolder.upNumText.setText(""+(rank-lastRank));
            } else { //升排名

                // Otherwise a climb: 1 after 3 shows the up arrow and "2" in red_text.
                viewHolder.upIcon.setBackgroundResource(R.drawable.rank_up);
                viewHolder.upNumText.setTextColor(activity.getResources().getColor(R.color.red_text));
                viewHolder.upNumText.setText(""+(lastRank-rank));
            }

        }

        //判断是否展示特殊位置icon
        if (position<3) { //前三名
            // Height and logo view are reset on each bind, since a recycled row may or may not
            // have been a top-three row: 77dp with the large logo for places one to three, 56dp
            // with the small one after.
            viewHolder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 77.0F)));
            UiUtils.displayAnchorImage(guild.getGuildLogo(), viewHolder.topIcon, 0, activity);
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
        } else { //其余名次
            viewHolder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 56.0F)));
            UiUtils.displayAnchorImage(guild.getGuildLogo(), viewHolder.icon, 0, activity);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setVisibility(View.GONE);
        }


        viewHolder.nameText.setText(guild.getGuildName());

        // A fresh listener on each bind keeps a recycled row's click bound to the guild it now
        // shows.
        view.setOnClickListener(new RankGuildClickListener(this, guild));
		return view;
	}

}
