/*
 * Draws the rich-user ranking from the shared HomeRepository.tuhaoUsers list, one row per
 * ProductInfo. Rows are recycled through RankViewHolder, so getView resets every view's state on
 * each bind. The first three positions get a medal image, a large avatar and a taller row; later
 * positions get a number instead. All rows get a rank-change marker built from the current and
 * last rank, plus name, treasure and gender. The count is read from the list on each call, so the
 * adapter follows that list directly.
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
import com.priberen.waa.live.account.ProductInfo;
import com.priberen.waa.live.util.DimensionUtils;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

/**
 * Rank list backed by the shared HomeRepository.tuhaoUsers list; each element is cast to
 * ProductInfo, one rich user.
 */
public class RankListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	public RankListAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Logs the size on every call, which happens on each layout pass.
		Log.i("RanklistAdapter", "getCount"+HomeRepository.tuhaoUsers.size());
		return HomeRepository.tuhaoUsers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for any position; getView reads the record from HomeRepository.tuhaoUsers
		// itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("RanklistAdapter", "getView");
		RankViewHolder holder;
		if (convertView == null) {
			holder = new RankViewHolder(this);
			// Inflated with no parent, so the root's layout attributes from the file are not
			// applied.
			convertView = inflater.inflate(R.layout.rank_tuhao_listview_top_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rank_tuhao_item);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rank_list_tuhao_content_layout);

			holder.rankingImage = (ImageView) convertView.findViewById(R.id.ranking_image);
			holder.rankingText = (TextView) convertView.findViewById(R.id.ranking_text);

			holder.anchorIconTop = (ImageView) convertView.findViewById(R.id.anchor_icon_top);
			holder.anchorIcon = (ImageView) convertView.findViewById(R.id.anchor_icon);
			holder.anchorName = (TextView) convertView.findViewById(R.id.anchor_name);
			holder.anchorSexImg = (ImageView) convertView.findViewById(R.id.anchor_sex_img);
			holder.treasureNum = (TextView) convertView.findViewById(R.id.treasure_num);
			
			holder.rankSame = (ImageView) convertView.findViewById(R.id.rank_same);
			holder.rankUpImg = (ImageView) convertView.findViewById(R.id.rank_up_img);
			holder.rankUpNum = (TextView) convertView.findViewById(R.id.rank_up_num);
			
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		// The position doubles as the displayed rank, so the list must already be in ranking
		// order.
		ProductInfo productInfo = (ProductInfo) HomeRepository.tuhaoUsers.get(position);

		//排名
		if (position == 0) {
			// Positions 0 to 2 show a medal drawable and hide the number; every branch sets both
			// views because a recycled row may come from the other kind.
			holder.rankingImage.setVisibility(View.VISIBLE);
			holder.rankingImage.setBackgroundResource(R.drawable.rank_one);
			holder.rankingText.setVisibility(View.GONE);
		} else if (position == 1) {
			holder.rankingImage.setVisibility(View.VISIBLE);
			holder.rankingImage.setBackgroundResource(R.drawable.rank_two);
			holder.rankingText.setVisibility(View.GONE);
		} else if (position == 2) {
			holder.rankingImage.setVisibility(View.VISIBLE);
			holder.rankingImage.setBackgroundResource(R.drawable.rank_three);
			holder.rankingText.setVisibility(View
					.GONE);
		} else {
			holder.rankingImage.setVisibility(View.GONE);
			holder.rankingText.setVisibility(View.VISIBLE);
			// The shown rank is one more than the position: position 5 shows "6".
			holder.rankingText.setText((position + 1) + "");
		}

		String rankStr = productInfo.getRank();
		String lastRankStr = productInfo.getLastRank();
		
		//底部排名变化
		if (rankStr.equals(lastRankStr)) {
			// Equal strings, including both being "null", show only the same-rank marker.
			holder.rankSame.setVisibility(View.VISIBLE);
			holder.rankUpImg.setVisibility(View.GONE);
			holder.rankUpNum.setVisibility(View.GONE);
		} else {
			holder.rankSame.setVisibility(View.INVISIBLE);
			
			// A rank of the text "null" becomes -1 and any other string is parsed, so a
			// non-numeric value other than "null" throws NumberFormatException.
			int rank;
			int lastRank;
			if ("null".equals(rankStr)) {
				rank = -1;
			} else {
				rank = Integer.parseInt(productInfo.getRank());
			}
			if ("null".equals(lastRankStr)) {
				lastRank = -1;
			} else {
				lastRank = Integer.parseInt(productInfo.getLastRank());
			}
			
			holder.rankUpImg.setVisibility(View.VISIBLE);
			holder.rankUpNum.setVisibility(View.VISIBLE);
			// Also reached when the strings differ but parse to the same number, such as "05" and
			// "5".
			if (rank == -1 || lastRank == -1 || rank == lastRank) {  // 缺少排名或者排名未变化
				holder.rankSame.setVisibility(View.VISIBLE);
				holder.rankUpImg.setVisibility(View.INVISIBLE);
				holder.rankUpNum.setVisibility(View.INVISIBLE);
			} else if (rank > lastRank) {
				// A larger number is a lower place: rank 7 after a last rank of 4 shows the down
				// image in blue with 3.
				holder.rankUpImg.setBackgroundResource(R.drawable.rank_down);
				holder.rankUpNum.setTextColor(activity.getResources().getColor(R.color.blue_text));
				holder.rankUpNum.setText((rank - lastRank) + "");
			} else {
				// Rank 2 after a last rank of 6 shows the up image in red with 4.
				holder.rankUpImg.setBackgroundResource(R.drawable.rank_up);
				holder.rankUpNum.setTextColor(activity.getResources().getColor(R.color.red_text));
				holder.rankUpNum.setText((lastRank - rank) + "");
			}
		}
		
		//主播头像显示
		holder.anchorIconTop.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
		// Exactly one of the two avatar views shows: the top icon for positions 0 to 2, the small
		// icon from 3 on.
		holder.anchorIcon.setVisibility(position >= 3 ? View.VISIBLE : View.GONE);

		// The top three rows get a height of 77dp and the rest 56dp; the height is set on every
		// bind because a recycled row may still have the other size.
		if (holder.anchorIconTop.getVisibility() == View.VISIBLE) {	
			UiUtils.displayAnchorImage(productInfo.getAvatar(), holder.anchorIconTop, 0, activity);
			RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 77.0F));
			holder.itemLayout.setLayoutParams(itemParams);
		}
		
		if (holder.anchorIcon.getVisibility() == View.VISIBLE) {
			UiUtils.displayAnchorImage(productInfo.getAvatar(), holder.anchorIcon, 0, activity);
			RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(activity, 56.0F));
			holder.itemLayout.setLayoutParams(itemParams);
		}
		
		//其他资料
		if (position >= 3) {
			// The content area is fixed at 37dp from position 3 on and wraps its content for the
			// top three, reset on every bind for the same recycling reason.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
			layoutParams.height = DimensionUtils.dpToPx(activity, 37.0F);
			holder.contentLayout.setLayoutParams(layoutParams);			
		} else {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
			layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			holder.contentLayout.setLayoutParams(layoutParams);
		}
		
		holder.anchorName.setText(productInfo.getNickname());
		
		holder.treasureNum.setText(productInfo.getTreasure());	
		
		// Only "F" picks the female icon; a null sex throws.
		holder.anchorSexImg.setBackgroundResource((productInfo
				.getSex().equals("F") ? R.drawable.video_anchor_sex_f
				: R.drawable.video_anchor_sex_m));

		return convertView;
	}
}
