/*
 * Shows the room search results held statically by SearchActivity, each a map read by key, in the
 * same row layout as the live room list. A row is inflated and sized once, with its views cached
 * in a RoomListHolder tag; every bind resets margins, records the position and fills host name,
 * viewer count, room name and preview image.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.SearchActivity;
import com.priberen.waa.live.util.DimensionUtils;
import com.priberen.waa.live.util.UiUtils;

import java.util.Map;

public class RoomListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * LoadingBackgroundListener is given this adapter and receives the preview image's loading
	 * events.
	 */
	private ImageLoadingListener imageLoadingListener = new LoadingBackgroundListener(this);
	private WindowManager windowManager ;
	private int  screenWidth;

	public RoomListAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, read once and used to size every preview.
		this.screenWidth = windowManager.getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		// The count comes from SearchActivity.getRoomCount, not from the result list, so both must
		// agree for getView to stay in range.
		return SearchActivity.getRoomCount();
	}

	@Override
	public Object getItem(int position) {
		return SearchActivity.getRoomResults().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomListHolder holder = null;
		if (null == convertView) {

			convertView = this.inflater.inflate(R.layout.live_list_item, null);

			holder = new RoomListHolder(this);
			
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.live_list_layout_item);

			holder.previewLayout = (RelativeLayout) convertView.findViewById(R.id.live_preview_layout);
			//效果图片尺寸
			 RelativeLayout live_preview_layout = (RelativeLayout) (holder.previewLayout.findViewById(R.id.live_preview_layout));
			 RelativeLayout.LayoutParams live_preview_layout_params = (RelativeLayout.LayoutParams) live_preview_layout.getLayoutParams();
			 // Width is half the screen width less 30 dp and height width / 1.6 * 0.9, set only at
			 // inflation; e.g. 1080 px wide with 30 dp as 90 px gives 495 wide and 309.375 * 0.9 =
			 // 278.4, cut to 278.
			 live_preview_layout_params.width = (int) ((screenWidth - DimensionUtils.dpToPx(activity, 30.0f))/2);
			 live_preview_layout_params.height = (int) (live_preview_layout_params.width / 1.6 * 0.9);
			 live_preview_layout.setLayoutParams(live_preview_layout_params);
			
			holder.previewImage = (ImageView) convertView.findViewById(R.id.live_preview_img);

			holder.nameText = (TextView) convertView.findViewById(R.id.live_detail_name_text);

			holder.peopleNumText = (TextView) convertView.findViewById(R.id.live_people_num);

			holder.titleText = (TextView) convertView.findViewById(R.id.live_title_text);

			convertView.setTag(holder);
		} else {

			holder = (RoomListHolder) convertView.getTag();

		}

		// 设置边距
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		// Even positions get a 7 dp left margin and odd ones a 7 dp right margin, and no row gets
		// a top margin; all four are set so recycled rows lose old values.
		if (position % 2 == 0) {
			localLayoutParams.setMargins(DimensionUtils.dpToPx(this.activity, 7.0f), 0, 0, 0);
		} else {
			localLayoutParams.setMargins(0, 0, DimensionUtils.dpToPx(this.activity, 7.0f), 0);
		}

		// 记录 position 以便采取相应动作
		holder.position = position;
		Log.i("room_position", position+"");
		// 设置房间主名称
		holder.nameText.setText((String) ((Map) SearchActivity.getRoomResults().get(position)).get("nickname"));

		// 设置观众数量
		holder.peopleNumText.setText(((Map) SearchActivity.getRoomResults().get(position)).get("user_count") + "");

		// 设置房间名
		holder.titleText.setText((String) ((Map) SearchActivity.getRoomResults().get(position)).get("room_name"));

		// The avatar key supplies the preview image, loaded with the listener above.
		UiUtils.displayImageWithListener((String) ((Map) SearchActivity.getRoomResults().get(position)).get("avatar"), holder.previewImage,imageLoadingListener);

		return convertView;
	}

}
