/*
 * Handles the server reply for one page of followed anchors. Each JSON item becomes a row map that
 * is appended to the anchor list shared through PersonalAttention, and then the adapter is
 * refreshed. The callback switches the screen between its list, no-data, loading and retry
 * layouts. Both failure paths hide the list and the loading view and show the retry view.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.network.base.ToastResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttentionListCallback extends ToastResponseHandler {
	final PersonalAttention attentionActivity; 
	/**
	 * Only page 0 can show the no-data layout and calls showAnchors. Other pages only append rows and
	 * refresh the adapter.
	 */
	final int page; 

	AttentionListCallback(PersonalAttention attentionActivity, Context context, boolean indicate, int page) {
        super(context, indicate);
		this.attentionActivity = attentionActivity;
		this.page = page;
	}

	@Override
	public void onInternalError() {
		super.onInternalError();
		
		// An internal error leaves the list hidden and shows only the retry layout, the same as
		// onError below.
		attentionActivity.listView.setVisibility(View.GONE);
		attentionActivity.addingDataLayout.setVisibility(View.GONE);
		attentionActivity.refreshLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSuccess(String type, Object data) throws JSONException {
		// Data that is not a JSONArray fails this cast. Null becomes an empty array, so attentions
		// is never null below.
		JSONArray attentions = data == null ? new JSONArray() : (JSONArray)data;
	
		// A null result is an empty page, which counts as no data only on page 0.
		if (page == 0 && (attentions == null || attentions.length() == 0)) { 
			System.out.println("Attention's list is null: ========>" + attentions);
			
			attentionActivity.addingDataLayout.setVisibility(View.GONE);
			attentionActivity.refreshLayout.setVisibility(View.GONE);
			attentionActivity.listView.setVisibility(View.GONE);
			attentionActivity.noDataLayout.setVisibility(View.VISIBLE);
		}
		else {
			// An item that lacks any key read here makes getString or getInt throw JSONException,
			// which ends the loop with the earlier rows already added.
			for (int index=0; index < attentions.length(); ++index) {
				Map<String, Object> anchor = new HashMap<String, Object>();
				JSONObject item = attentions.getJSONObject(index);
				System.out.println("Attention's list resault: ========>" + item);
				
				anchor.put("belle_id", item.getString("anchor_id"));
				anchor.put("belle_name", item.getString("nickname"));
				anchor.put("avatar", item.getString("avatar"));
				// The same avatar string is stored under two keys, avatar and belle_icon.
				anchor.put("belle_icon", item.getString("avatar"));
				System.out.println("Attention's list avatar: ========>" +item.getString("avatar"));
				anchor.put("attention_num", item.getInt("attention"));
				anchor.put("live_status", item.getString("live_status"));
				anchor.put("gender", item.getString("gender"));
				// Rows go into the list returned by the static getAnchors, so each further page
				// adds to what earlier pages loaded.
				PersonalAttention.getAnchors().add(anchor);
			} 
			
			attentionActivity.adapter.notifyDataSetChanged();
			if (page == 0) {
				attentionActivity.showAnchors(PersonalAttention.getAnchors());
			}	
			
			// Twenty rows counts as a full page. A page of 20 or more enables pulling from both
			// ends, while a page of 12 allows only pull-down refresh.
			if (attentions.length() < 20) { 
				attentionActivity.listView.setMode(Mode.PULL_FROM_START); 
			}
			else { 
				attentionActivity.listView.setMode(Mode.BOTH); 
			}	

			System.out.println("PersonalAttention arm getAttentionAnchorData: " + PersonalAttention.getAnchors());

			attentionActivity.refreshLayout.setVisibility(View.GONE);
			attentionActivity.addingDataLayout.setVisibility(View.GONE);
			attentionActivity.listView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onError(String error, String message) {
		super.onError(error, message);
		
		attentionActivity.listView.setVisibility(View.GONE);
		attentionActivity.addingDataLayout.setVisibility(View.GONE);
		attentionActivity.refreshLayout.setVisibility(View.VISIBLE);
	} 
}
