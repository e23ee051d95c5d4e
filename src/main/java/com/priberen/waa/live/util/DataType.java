/*
 * Tags each ResultCallback.onResponse call with the kind of data the response concerned.
 */
package com.priberen.waa.live.util;

public enum DataType {
    Category, Banner, Anchor, Room, RoomList, TuHao, TopAnchor, TopNewbie, Game, TopGonghui, GamePhoto
}
