/*
 * Reloads the home page data from HomeRepository. Categories are loaded without a callback, then
 * anchors, banners and rooms by category, each reporting back to the home fragment's self.
 */
package com.priberen.waa.live.fragment;

import com.priberen.waa.live.util.HomeRepository;

class UpdateRunnable implements Runnable {
    final RefreshTask task;

    UpdateRunnable(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The home fragment is reached through the task, then its listener, then the listener's
        // owner.
        HomeRepository.loadCategories(task.owner.owner.getActivity(), null);
        HomeRepository.loadAnchors(task.owner.owner.getActivity(), task.owner.owner.self);
        HomeRepository.loadBanners(task.owner.owner.getActivity(), task.owner.owner.self);
        HomeRepository.loadRoomsByCategory(task.owner.owner.getActivity(), task.owner.owner.self);
    }
}
