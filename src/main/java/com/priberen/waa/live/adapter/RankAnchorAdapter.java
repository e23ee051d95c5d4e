/*
 * Binds the static HomeRepository.topNewbies list to ranked rows. getCount reports the list size.
 * getView reuses or inflates a row and keeps its RankAnchorViewHolder in the row tag. It then
 * fills the place badge, the rank-change marker, the avatar, name and sex icon, and sets a
 * VideoClickListener for the row's item. No copy of the data is kept, so rows reflect the list as
 * it stands when the list view asks.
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

public class RankAnchorAdapter extends BaseAdapter {
	private LayoutInflater inflater;

    /**
     * Needed after construction to resolve colors, convert dp sizes and load avatars in getView.
     */
    Activity activity;// 上下文

	public RankAnchorAdapter(Activity context) {
		activity = context;
		inflater = LayoutInflater.from(activity);// 设置LayoutInflater为传入的Context对象的布局填充器
	}

	@Override
	public int getCount() {
        Log.i("RanklistAdapter", "getCount" + HomeRepository.topNewbies.size());
		// Read live each time, so the count follows later changes to the shared list; an empty
		// list yields no rows.
		return HomeRepository.topNewbies.size();// 返回列表的长度
	}

	@Override
	public Object getItem(int position) {// 获取数据集中与指定索引对应的数据项
		return null;
	}

	@Override
	public long getItemId(int position) {// 获取在列表中与指定索引对应的行id
		return position;
	}

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Log.i("RanklistAdapter", "getView");
        //自定义视图
        RankAnchorViewHolder holder = null;
        // A non-null view is a recycled row whose tag already holds its holder, so the lookups
        // below run once per inflated row.
        if (view == null) {
            holder = new RankAnchorViewHolder(this);

            // Shares rank_anchor_listview_top_item with RankAnchorTopAdapter, so the holder fields
            // are named after that layout's ids.
            view = inflater.inflate(R.layout.rank_anchor_listview_top_item, null);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rank_anchor_item);
            //获取控件对象
            holder.rankText = (TextView) view.findViewById(R.id.ranking_text);
            holder.rankImage = (ImageView) view.findViewById(R.id.ranking_image);
            holder.topIcon = (ImageView) view.findViewById(R.id.anchor_icon_top);
            holder.anchorIcon = (ImageView) view.findViewById(R.id.anchor_icon);
            holder.nameText = (TextView) view.findViewById(R.id.anchor_name);
            holder.sexIcon = (ImageView) view.findViewById(R.id.anchor_sex_img);
            holder.upIcon = (ImageView) view.findViewById(R.id.rank_up_img);
            holder.sameIcon = (ImageView) view.findViewById(R.id.rank_same);
            holder.upNumText = (TextView) view.findViewById(R.id.rank_up_num);
            view.setTag(holder);
        } else {
            holder = (RankAnchorViewHolder) view.getTag();
        }
        // Each element must be an ArticleInfo, or this cast throws ClassCastException.
        final ArticleInfo anchor = (ArticleInfo) HomeRepository.topNewbies.get(position);
        //设置位置
        if (position == 0) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.rank_one);
            holder.rankText.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.rank_two);
            holder.rankText.setVisibility(View.INVISIBLE);
        }else if (position == 2) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.rank_three);
            holder.rankText.setVisibility(View.INVISIBLE);
        } else {
            // From the fourth place on, the badge is INVISIBLE and keeps its space while the text
            // shows the 1-based place: position 3 shows "4".
            holder.rankImage.setVisibility(View.INVISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText("" + (position + 1));
        }

        //比较排名升降情况
        if (anchor.getRank().equals(anchor.getLastRank())) { //排名相同
            // Textual equality, including both being "null", shows only the same-rank marker.
            holder.sameIcon.setVisibility(View.VISIBLE);
            holder.upIcon.setVisibility(View.GONE);
            holder.upNumText.setVisibility(View.GONE);
        } else { //排名不同
            holder.sameIcon.setVisibility(View.INVISIBLE);

            // The string "null" maps to -1; any other value must parse as a decimal integer, or
            // NumberFormatException is thrown.
            int rank = -1, lastRank = -1;
            if (anchor.getRank().equals("null"))
                rank = -1;
            else rank = Integer.parseInt(anchor.getRank());
            Log.i("TopNewAnchorListAdapter", ":: "+position +"----n----"+ rank);
            if (anchor.getLastRank().equals("null"))
                lastRank = -1;
            else lastRank = Integer.parseInt(anchor.getLastRank());
            Log.i("TopNewAnchorListAdapter", ":: "+position +"----l----"+ lastRank);
            holder.upIcon.setVisibility(View.VISIBLE);
            holder.upNumText.setVisibility(View.VISIBLE);
            // A missing rank on either side, or numbers equal only after parsing such as "05" and
            // "5", shows the same-rank marker and hides the count.
            if (rank==-1 || lastRank==-1 || rank==lastRank){ //新上榜
                holder.sameIcon.setVisibility(View.VISIBLE);
                holder.upIcon.setVisibility(View.INVISIBLE);
                holder.upNumText.setVisibility(View.INVISIBLE);
            }else if (rank>lastRank) { //降排名

                // A larger number is a lower place: rank 7 after lastRank 4 shows the down arrow
                // and "3" in blue_text.
                holder.upIcon.setBackgroundResource(R.drawable.rank_down);
                holder.upNumText.setTextColor(activity.getResources().getColor(R.color.blue_text));
                holder.upNumText.setText(""+(rank-lastRank));
            } else { //升排名

                // A rise: rank 2 after lastRank 5 shows the up arrow and "3" in red_text.
                holder.upIcon.setBackgroundResource(R.drawable.rank_up);
                holder.upNumText.setTextColor(activity.getResources().getColor(R.color.red_text));
                holder.upNumText.setText(""+(lastRank-rank));
            }

        }
        //设置是否显示图标
        holder.topIcon.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
        // Exactly one avatar view is visible, chosen by position, and the checks below load the
        // avatar into that one and set the row height, 77dp for places one to three and 56dp
        // after.
        holder.anchorIcon.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
        if (holder.topIcon.getVisibility() == View.VISIBLE) {
            UiUtils.displayAnchorImage(anchor.getAvatar(), holder.topIcon, 0, activity);
            holder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 77.0F)));
        }
        if (holder.anchorIcon.getVisibility() == View.VISIBLE) {
            UiUtils.displayAnchorImage(anchor.getAvatar(), holder.anchorIcon, 0, activity);
            holder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 56.0F)));
        }

        holder.nameText.setText(anchor.getNickname());
        //设置性别
        holder.sexIcon.setBackgroundResource(anchor.getSex().equals("F")?
                R.drawable.video_anchor_sex_f:R.drawable.video_anchor_sex_m);

        // A new listener is set on every bind, so a recycled row opens the item it now shows.
        view.setOnClickListener(new VideoClickListener(this, anchor));

        return view;
    }

}
