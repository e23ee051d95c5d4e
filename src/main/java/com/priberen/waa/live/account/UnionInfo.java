/*
 * Holds the current user's union membership and profile in one shared instance, filled through
 * setters. openUnionPage copies the identity fields into extras and starts MineUnionActivity from
 * the given activity. The setters must therefore run before it for the page to see current values.
 */
package com.priberen.waa.live.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priberen.waa.live.activity.MineUnionActivity;

public class UnionInfo {

    private static UnionInfo instance = null;
    private boolean hasUnion = false;
    private boolean canEnter;
    /**
     * Starts as O until setStatus is called, and is passed on as the STATUS extra.
     */
    private String status = "O";
    private String unionId;
    /**
     * memberCount and unionNotice are kept here but are not put in the page extras.
     */
    private int memberCount;
    private String unionName;
    private String unionIcon;
    private String unionNumber;
    private String unionDesc;
    private String unionNotice;

    public static UnionInfo getInstance() {
        if (instance == null) {
            instance = new UnionInfo();
        }
        return instance;
    }


    public void setMemberCount(int count) {
        memberCount = count;
    }

    /**
     * The CANENTER extra is the constant false. This class reads neither the canEnter nor the
     * hasUnion field, and has only setters for them.
     */
    public void openUnionPage(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("CANENTER", false);
        bundle.putString("ID", getUnionId());
        bundle.putString("STATUS", getStatus());
        bundle.putString("ICON", getUnionIcon());
        bundle.putString("NAME", getUnionName());
        bundle.putString("NUMBER", getUnionNumber());
        bundle.putString("DESC", getUnionDesc());
        // Fields never set travel as null extras, so the page gets whatever the setters last
        // stored.
        Intent intent = new Intent().putExtras(bundle).setClass(activity, MineUnionActivity.class);
        activity.startActivity(intent);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHasUnion(boolean has) {
        this.hasUnion = has;
    }

    public String getStatus() {
        return status;
    }

    public void setUnionId(String id) {
        this.unionId = id;
    }

    public void setCanEnter(boolean enter) {
        this.canEnter = enter;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setUnionName(String name) {
        this.unionName = name;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionIcon(String icon) {
        this.unionIcon =icon;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionNumber(String number) {
        this.unionNumber = number;
    }

    public String getUnionIcon() {
        return unionIcon;
    }

    public void setUnionDesc(String desc) {
        this.unionDesc = desc;
    }

    public String getUnionNumber() {
        return unionNumber;
    }

    public void setUnionNotice(String notice) {
        this.unionNotice = notice;
    }

    public String getUnionDesc() {
        return unionDesc;
    }

    public String getUnionNotice() {
        return unionNotice;
    }
}
