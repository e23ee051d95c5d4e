/*
 * Orders room ids by the viewer count of their rooms in roomById, highest first, with ids that
 * have no stored room placed last.
 */
package com.priberen.waa.live.util;

import com.priberen.waa.live.account.LiveRoomInfo;

import java.util.Comparator;

final class RoomOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        LiveRoomInfo rm1 = (LiveRoomInfo) HomeRepository.roomById.get(o1);
        LiveRoomInfo rm2 = (LiveRoomInfo) HomeRepository.roomById.get(o2);
        if (rm1 == null && rm2 != null) {
            return 1;
        } else if (rm1 != null && rm2 == null) {
            return -1;
        } else if (rm1 == null && rm2 == null) {
            return 0;
        }

        int v1 = rm1.getViewerCount();
        int v2 = rm2.getViewerCount();

        // Example: counts 120 and 80 return -1, so the 120 room comes first. Equal counts return
        // 0, and the stable Collections.sort keeps them in their input order.
        return v1 < v2 ? 1 : (v1 == v2 ? 0 : -1);
    }
}
