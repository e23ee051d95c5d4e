/*
 * Opens the video detail screen for the room tapped in a live category grid.
 */
package com.priberen.waa.live.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.util.HomeRepository;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final LiveItemFragment fragment;

    LiveItemClickListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the room list cached under the fragment's typeId, so that list must
        // already be loaded and the adapter must show it in the same order.
        VideoDetailScreenActivity.refreshRoom(fragment.getActivity(), HomeRepository.roomListsById.get(fragment.typeId).get(position));

    }
}
