/*
 * Supplies two fixed, ordered lists of strings: quick chat phrases and report reasons. Each call
 * builds a new ArrayList, so a caller may change its copy without affecting later calls. The lists
 * come back as raw List types, so callers cast entries to String. Entries carry no ids, so their
 * position is their only index, and reordering shifts every later entry.
 */
package com.priberen.waa.live.util;

import java.util.ArrayList;
import java.util.List;

public class PresetMessages {
    /**
     * Builds 38 entries in this fixed order.
     */
    public static List getPresetMessages(){
        List<String> list = new ArrayList<>();
        list.add("66666666");
        list.add("主播，我报警啦");
        list.add("不作死就不会死！");
        list.add("");
        list.add("");
        list.add("主播你够了！");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("请收下我的膝盖");
        list.add("双手打字以示清白");
        list.add("");
        list.add("");
        list.add("少侠好身手！");
        list.add("");
        list.add("这游戏好难玩！");
        list.add("");
        list.add("良辰不介意陪你玩玩儿！");
        list.add("求主播心理阴影面积");
        list.add("");
        list.add("主播你这么屌，你家里人知道吗？");
        list.add("");
        list.add("");
        list.add("");
        list.add("吓死宝宝了！");
        list.add("我读书少，你不要骗我！");
        list.add("我选择死亡！");
        list.add("主播萌萌哒！");
        list.add("");
        list.add("");
        list.add("哎呦，不错哦~");
        list.add("");
        return list;
    }

    /**
     * Builds five entries in this fixed order.
     */
    public static List getPresetReasons(){
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("传播反动/暴动");
        list.add("");
        list.add("");
        list.add("");
        return list;
    }

}
