/*
 * Lists the live rooms of one category from HomeRepository: roomListsById maps the category to a
 * list of room keys, and roomById maps each key to its LiveRoomInfo. getView inflates a row once,
 * sizes its preview from the screen width and caches its views in a LiveListHolder; each bind then
 * sets edge margins and fills image, title, anchor name and viewer count. setCategory switches the
 * list in place and redraws.
 */
package com.priberen.waa.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.util.DimensionUtils;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {

    private Activity activity;
    private ImageLoadingListener imageLoadingListener = new LiveImageLoadingListener(this);
    private String category;
    /**
     * Room keys of the current category, or null when the repository has no list for it.
     */
    private List items;

    private WindowManager windowManager;
    /**
     * Screen width in pixels, read once at construction and used for every preview size.
     */
    private int screenWidth;

    public LiveListAdapter(Activity activity, String category) {
        this.activity = activity;
        this.category = category;
        this.items = (List) HomeRepository.roomListsById.get(this.category);

        windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Reloads the keys from the repository and calls notifyDataSetChanged so visible rows rebind
     * to the new category.
     */
    public void setCategory(String category) {
        this.category = category;
        this.items = (List) HomeRepository.roomListsById.get(this.category);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.i(LiveListAdapter.class.getCanonicalName() + "  " + "getCount()", "getCount");
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Log.i(LiveListAdapter.class.getCanonicalName() + "  " + "getItem()", "getItem");
        // Reads the repository list directly rather than the cached items, and returns a room key,
        // not a LiveRoomInfo.
        return ((List) HomeRepository.roomListsById.get(category)).get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.i(LiveListAdapter.class.getCanonicalName() + "  " + "getItemId()", "getItemId");
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(LiveListAdapter.class.getCanonicalName() + "  " + "getView()", "进入getview");
        LiveListHolder holder = null;
        if (convertView == null) {
            holder = new LiveListHolder(this);
            convertView = this.activity.getLayoutInflater().inflate(R.layout.live_list_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.live_list_layout_item);
            holder.previewLayout = (RelativeLayout) convertView.findViewById(R.id.live_preview_layout);

            //效果图片尺寸
            RelativeLayout live_preview_layout = (RelativeLayout) (holder.previewLayout.findViewById(R.id.live_preview_layout));
            RelativeLayout.LayoutParams live_preview_layout_params = (RelativeLayout.LayoutParams) live_preview_layout.getLayoutParams();
            // Width is half of the screen width less 30 dp, height that width / 1.6 * 0.9, set
            // only at inflation; e.g. 720 px wide with 30 dp as 60 px gives 330 wide and 330 / 1.6
            // * 0.9 = 185.6, cut to 185.
            live_preview_layout_params.width = (int) ((this.screenWidth - DimensionUtils.dpToPx(this.activity, 30.0F)) / 2);
            live_preview_layout_params.height = (int) (live_preview_layout_params.width / 1.6 * 0.9);
            live_preview_layout.setLayoutParams(live_preview_layout_params);


            holder.previewImage = (ImageView) convertView.findViewById(R.id.live_preview_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.live_title_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.live_detail_name_text);
            holder.peopleNumText = (TextView) convertView.findViewById(R.id.live_people_num);
            convertView.setTag(holder);
        } else {
            holder = (LiveListHolder) convertView.getTag();
        }

        //设置边距
        RelativeLayout.LayoutParams itemLayoutParams = (RelativeLayout.LayoutParams) (holder.itemLayout.getLayoutParams());
        // Positions 0 and 1 also get a 5 dp top margin; after that, even positions get a 7 dp left
        // margin and odd ones a 7 dp right margin. Every branch sets all four margins, so recycled
        // rows drop old ones.
        if (position == 0) {
            itemLayoutParams.setMargins(DimensionUtils.dpToPx(this.activity, 7.0F), DimensionUtils.dpToPx(this.activity, 5.0F), 0, 0);
        } else if (position == 1) {
            itemLayoutParams.setMargins(0, DimensionUtils.dpToPx(this.activity, 5.0F), DimensionUtils.dpToPx(this.activity, 7.0F), 0);
        } else if ((position % 2) == 0) {
            itemLayoutParams.setMargins(DimensionUtils.dpToPx(this.activity, 7.0F), 0, 0, 0);
        } else {
            itemLayoutParams.setMargins(0, 0, DimensionUtils.dpToPx(this.activity, 7.0F), 0);
        }

        // Each list entry is a key into roomById, resolved here to the room's details.
        LiveRoomInfo roomInfo = (LiveRoomInfo) HomeRepository.roomById.get(this.items.get(position));

        // Row fields are filled only while the category still has a list in the repository.
        if (HomeRepository.roomListsById.get(category) != null) {
            UiUtils.displayImageWithListener(roomInfo.getThumbUrl(), holder.previewImage, imageLoadingListener);
            holder.titleText.setText(roomInfo.getRoomName());
            holder.nameText.setText(roomInfo.getAnchorName());
            holder.peopleNumText.setText(roomInfo.getViewerCount().toString());
        }
        return convertView;
    }
}
