/*
 * Fills ranked rows from the static HomeRepository.topAnchors list, using the same row layout and
 * rank-change rules as RankAnchorAdapter. getView reuses or inflates a row with its
 * RankAnchorTopViewHolder in the tag. It sets the badge, change marker, avatar and height, name
 * and sex icon, and binds a RankAnchorTopClickListener. Count and rows come from the shared list
 * on each call.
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
import com.priberen.waa.live.account.ArticleInfo;
import com.priberen.waa.live.util.DimensionUtils;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

public class RankAnchorTopAdapter extends BaseAdapter {

	//本文件为主播列表的前三名adapter

	private LayoutInflater inflater;
    /**
     * Kept for resource lookups, dp conversion and avatar loading, and read by the click listener
     * as the context for opening a room.
     */
    Activity activity;

	public RankAnchorTopAdapter(Activity activity) {

        this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		Log.i("RanklistAdapter", "getCount"+ HomeRepository.topAnchors.size());
		// The shared list is read on every call, so the row count tracks it without a copy; zero
		// elements give an empty list.
		return HomeRepository.topAnchors.size();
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
		RankAnchorTopViewHolder viewHolder = null;
		// Only a new row needs the ten findViewById lookups; a recycled one brings its holder in
		// the tag.
		if (view == null) {
			viewHolder = new RankAnchorTopViewHolder(this);
			
			view = inflater.inflate(R.layout.rank_anchor_listview_top_item, null);

            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rank_anchor_item);
            viewHolder.rankText = (TextView) view.findViewById(R.id.ranking_text);
            viewHolder.rankImage = (ImageView) view.findViewById(R.id.ranking_image);
            viewHolder.topIcon = (ImageView) view.findViewById(R.id.anchor_icon_top);
            viewHolder.anchorIcon = (ImageView) view.findViewById(R.id.anchor_icon);
            viewHolder.nameText = (TextView) view.findViewById(R.id.anchor_name);
            viewHolder.sexIcon = (ImageView) view.findViewById(R.id.anchor_sex_img);
            viewHolder.upIcon = (ImageView) view.findViewById(R.id.rank_up_img);
            viewHolder.sameIcon = (ImageView) view.findViewById(R.id.rank_same);
            viewHolder.upNumText = (TextView) view.findViewById(R.id.rank_up_num);

			view.setTag(viewHolder); //绑定ViewHolder对象
		} else {
			viewHolder = (RankAnchorTopViewHolder)view.getTag(); //取出ViewHolder对象
		}
		// Position stays below the last count; the element must be an ArticleInfo or the cast
		// throws.
		final ArticleInfo anchor = (ArticleInfo) HomeRepository.topAnchors.get(position);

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
            // Past place three the badge is GONE, freeing its space, and the text shows position
            // plus one, so position 4 reads "5".
            viewHolder.rankImage.setVisibility(View.GONE);
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankText.setText("" + (position + 1));
        }

        //比较排名升降情况
        if (anchor.getRank().equals(anchor.getLastRank())) { //排名相同
            // Identical rank strings, even both "null", mean no change: only the same-rank marker
            // shows.
            viewHolder.sameIcon.setVisibility(View.VISIBLE);
            viewHolder.upIcon.setVisibility(View.GONE);
            viewHolder.upNumText.setVisibility(View.GONE);
        } else { //排名不同
            viewHolder.sameIcon.setVisibility(View.INVISIBLE);

            // Each "null" becomes -1; other values must be decimal integers, since
            // Integer.parseInt throws NumberFormatException otherwise.
            int rank = -1, lastRank = -1;
            if (anchor.getRank().equals("null"))
                rank = -1;
            else rank = Integer.parseInt(anchor.getRank());
            if (anchor.getLastRank().equals("null"))
                lastRank = -1;
            else lastRank = Integer.parseInt(anchor.getLastRank());
            viewHolder.upIcon.setVisibility(View.VISIBLE);
            viewHolder.upNumText.setVisibility(View.VISIBLE);
            // With either side missing, or ranks equal only as numbers such as "3" and "03", the
            // row falls back to the same-rank marker.
            if (rank==-1 || lastRank==-1 || rank==lastRank){ //新上榜
                viewHolder.sameIcon.setVisibility(View.VISIBLE);
                viewHolder.upIcon.setVisibility(View.INVISIBLE);
                viewHolder.upNumText.setVisibility(View.INVISIBLE);
            }else if (rank>lastRank) { //降排名

                // Bigger number, worse place: rank 9 after 6 shows the down arrow and "3" in
                // blue_text.
                viewHolder.upIcon.setBackgroundResource(R.drawable.rank_down);
                viewHolder.upNumText.setTextColor(activity.getResources().getColor(R.color.blue_text));
                viewHolder.upNumText.setText(""+(rank-lastRank));
            } else { //升排名

                // Rank 1 after 4 is a climb of three: up arrow and "3" in red_text.
                viewHolder.upIcon.setBackgroundResource(R.drawable.rank_up);
                viewHolder.upNumText.setTextColor(activity.getResources().getColor(R.color.red_text));
                viewHolder.upNumText.setText(""+(lastRank-rank));
            }

        }

        //判断是否展示特殊位置icon
        if (position<3) { //前三名
            // Height and the shown avatar view are both set on every bind, because a recycled row
            // may come from the other group: 77dp with the large avatar for the first three, 56dp
            // with the small one otherwise.
            viewHolder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 77.0F)));
            UiUtils.displayAnchorImage(anchor.getAvatar(), viewHolder.topIcon, 0, activity);
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.anchorIcon.setVisibility(View.GONE);
        } else { //其余名次
            viewHolder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 56.0F)));
            UiUtils.displayAnchorImage(anchor.getAvatar(), viewHolder.anchorIcon, 0, activity);
            viewHolder.anchorIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setVisibility(View.GONE);
        }


        viewHolder.nameText.setText(anchor.getNickname());
        //设置性别
        viewHolder.sexIcon.setBackgroundResource(anchor.getSex().equals("F")?
                R.drawable.video_anchor_sex_f:R.drawable.video_anchor_sex_m);

        // Replaced on each bind so the click always opens the anchor this row now shows.
        view.setOnClickListener(new RankAnchorTopClickListener(this, anchor));
		return view;
	}

}
