/*
 * Renders three sections from static lists in HomeRepository: a banner carousel, a row of anchors,
 * and one section per category with up to four room cards laid out two per row. onCreateView draws
 * whatever the repository already holds, then starts a load for each list that is empty. Each
 * finished load comes back to onResponse with a DataType that picks the section to redraw. Every
 * show method clears its container first, so a redraw replaces content rather than appending to
 * it. onDestroyView clears rootView, and onResponse drops any response that arrives after that.
 */
package com.priberen.waa.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.CategoryInfo;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.account.RoomInfo;
import com.priberen.waa.live.account.TagInfo;
import com.priberen.waa.live.callback.ProgressListener;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.imgscroll.MyImgScroll;
import com.priberen.waa.live.util.BannerIntentHandler;
import com.priberen.waa.live.util.DataType;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the banner carousel, the featured anchors and, per category, its live rooms with a
 * "more" that opens the category's room list. Pulling the page reloads all of them.
 */
public class HomePageFragment extends Fragment implements ResultCallback {
    /**
     * Rooms shown per category; the rest are in the category's room list.
     */
    private static final int ROOMS_PER_CATEGORY = 4;

    /**
     * The same object as this, typed as the callback that the repository loads take.
     */
    final ResultCallback self = this;
    private View rootView;
    PullToRefreshScrollView refreshScroll;
    MyImgScroll bannerScroll;
    private LinearLayout bannerIndicator;
    private LinearLayout anchorLayout;
    private LinearLayout categoryLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        refreshScroll = (PullToRefreshScrollView) rootView.findViewById(R.id.homepage_refresh_scroll);
        bannerScroll = (MyImgScroll) rootView.findViewById(R.id.homepage_banner_scroll);
        bannerIndicator = (LinearLayout) rootView.findViewById(R.id.homepage_banner_indicator);
        anchorLayout = (LinearLayout) rootView.findViewById(R.id.homepage_anchor_layout);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.homepage_category_layout);
        refreshScroll.setOnRefreshListener(new HomeRefreshListener(this));

        // What the start preloaded is shown at once; what is missing is loaded.
        showBanners();
        showAnchors();
        showRooms();
        // Each empty list is loaded separately, and each response redraws only the section its
        // DataType names.
        if (HomeRepository.categoryNames.isEmpty())
            HomeRepository.loadCategories(getActivity(), this);
        if (HomeRepository.banners.isEmpty())
            HomeRepository.loadBanners(getActivity(), this);
        if (HomeRepository.anchors.isEmpty())
            HomeRepository.loadAnchors(getActivity(), this);
        if (HomeRepository.rooms.isEmpty())
            HomeRepository.loadRoomsByCategory(getActivity(), this);
        return rootView;
    }

    @Override
    public void onResponse(boolean result, Object data) {
        // A failed load, or a response that arrives after onDestroyView, changes nothing.
        if (!result || rootView == null)
            return;
        // A successful response must carry a DataType, otherwise this cast throws
        // ClassCastException.
        switch ((DataType) data) {
            case Banner:
                showBanners();
                break;
            case Anchor:
                showAnchors();
                break;
            // Categories and rooms both feed showRooms, since rooms give the sections and
            // categories give their titles, so either one arriving redraws them.
            case Category:
            case Room:
                showRooms();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the banner at index through BannerIntentHandler; the main screen switches tabs for it.
     */
    void openBanner(int index) {
        // index is a position in HomeRepository.banners, the same list showBanners built the
        // carousel pages from, in the same order.
        TagInfo banner = (TagInfo) HomeRepository.banners.get(index);
        // The host activity must implement ProgressListener, or this cast throws
        // ClassCastException.
        new BannerIntentHandler(getActivity(), banner.getContent(), (ProgressListener) getActivity());
    }

    private void showBanners() {
        // Auto-scroll is stopped and the indicator dots cleared before the pages are rebuilt; with
        // no banners the carousel is left stopped and empty.
        bannerScroll.stopAutoScroll();
        bannerIndicator.removeAllViews();
        if (HomeRepository.banners.isEmpty())
            return;
        // One listener for every banner: it opens the one the scroll shows.
        BannerClickListener clickListener = new BannerClickListener(this);
        List views = new ArrayList();
        for (int i = 0; i < HomeRepository.banners.size(); i++) {
            TagInfo banner = (TagInfo) HomeRepository.banners.get(i);
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(clickListener);
            // The image is loaded by URL through UiUtils, with an ImageLoadListener bound to this
            // fragment.
            UiUtils.displayImageWithListener(banner.getImageUrl(), image, new ImageLoadListener(this));
            views.add(image);
        }
        // The views list has the same order as HomeRepository.banners, which openBanner relies on
        // when it maps a page back to its banner.
        bannerScroll.setupPager(getActivity(), views, 4000, bannerIndicator,
                R.layout.homepage_banner_indicator, R.id.homepage_banner_indicator_img,
                R.drawable.homepage_banner_dot_cur, R.drawable.homepage_banner_dot_def);
    }

    private void showAnchors() {
        // The anchor row is rebuilt from scratch, and each item's click listener carries its index
        // into HomeRepository.anchors.
        anchorLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < HomeRepository.anchors.size(); i++) {
            RoomInfo anchor = (RoomInfo) HomeRepository.anchors.get(i);
            View item = inflater.inflate(R.layout.homepage_anchor_item, anchorLayout, false);
            ImageView avatar = (ImageView) item.findViewById(R.id.homepage_anchor_avatar);
            ((TextView) item.findViewById(R.id.homepage_anchor_name)).setText(anchor.getNickname());
            UiUtils.displayImageWithListener(anchor.getAvatarUrl(), avatar, new ImageLoadListener(this));
            item.setOnClickListener(new VideoDetailClickListener(this, i));
            anchorLayout.addView(item);
        }
    }

    private void showRooms() {
        // Each entry of HomeRepository.rooms becomes one section: a title, a "more" link carrying
        // the section index, and the first rooms of that category.
        categoryLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < HomeRepository.rooms.size(); i++) {
            // RoomsByCategoryCallback keeps the category id as the name.
            CategoryInfo category = (CategoryInfo) HomeRepository.rooms.get(i);
            String name = (String) HomeRepository.categoryNames.get(category.getCategoryId());
            View section = inflater.inflate(R.layout.homepage_category_item, categoryLayout, false);
            ((TextView) section.findViewById(R.id.homepage_category_name)).setText(name != null ? name : category.getCategoryId());
            section.findViewById(R.id.homepage_category_more).setOnClickListener(new LiveRoomListClickListener(this, i));
            LinearLayout roomLayout = (LinearLayout) section.findViewById(R.id.homepage_category_rooms);
            List roomIds = category.getRoomIds();
            LinearLayout row = null;
            // Shows at most ROOMS_PER_CATEGORY rooms. For example, 5 ids give j = 0 to 3 with new
            // rows at j = 0 and 2, so two full rows. 3 ids give one full row plus a row whose
            // single card, weight 1 with no sibling, spans the whole width.
            for (int j = 0; j < roomIds.size() && j < ROOMS_PER_CATEGORY; j++) {
                // two rooms a row
                if (j % 2 == 0) {
                    row = new LinearLayout(getActivity());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    roomLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // row is set by this point because j starts at 0, which is even, so the first pass
                // creates a row.
                row.addView(roomView(inflater, row, (String) roomIds.get(j)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            categoryLayout.addView(section);
        }
    }

    private View roomView(LayoutInflater inflater, ViewGroup parent, String roomId) {
        // The category only lists room ids; the room details are looked up by id in
        // HomeRepository.roomById.
        LiveRoomInfo room = (LiveRoomInfo) HomeRepository.roomById.get(roomId);
        View item = inflater.inflate(R.layout.live_list_item, parent, false);
        UiUtils.displayImageWithListener(room.getThumbUrl(), (ImageView) item.findViewById(R.id.live_preview_img), new ImageLoadListener(this));
        ((TextView) item.findViewById(R.id.live_title_text)).setText(room.getRoomName());
        ((TextView) item.findViewById(R.id.live_detail_name_text)).setText(room.getAnchorName());
        ((TextView) item.findViewById(R.id.live_people_num)).setText(room.getViewerCount().toString());
        // The click listener carries the room id rather than a position.
        item.setOnClickListener(new VideoIdClickListener(this, roomId));
        return item;
    }

    @Override
    public void onDestroyView() {
        // The carousel is stopped, and rootView is cleared so that onResponse ignores loads that
        // finish after the views are gone.
        bannerScroll.stopAutoScroll();
        rootView = null;
        super.onDestroyView();
    }
}
