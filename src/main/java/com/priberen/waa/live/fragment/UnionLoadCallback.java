/*
 * Applies the guild list reply from UnionAdapter.loadUnions. On success it clears the rows, ends
 * any pull-to-refresh and picks the user's union: a member entry gives status M, otherwise the
 * first application gives A, otherwise every row is O. parseUnions then rebuilds the rows, and the
 * loading view is hidden before the list is shown and redrawn.
 */
package com.priberen.waa.live.fragment;

import android.content.Context;
import android.view.View;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UnionLoadCallback extends ToastContextHandler {
	final UnionAdapter adapter;
	
	UnionLoadCallback(UnionAdapter adapter, Context context,
			boolean isShowToast) {
		super(context, isShowToast);
		this.adapter = adapter;
	}

	@Override
	public void onServerError(String message, String code) {
		// Shows the error and ends a pull; the list loads again when the fragment resumes or is
		// pulled.
		super.onServerError(message, code);
		adapter.fragment.unionListView.onRefreshComplete();
		UnionFragment.setNeedsRefresh(true);
	}

	@Override
	public void onSuccess(String message, Object data)
			throws JSONException {
		adapter.items.clear();
		adapter.fragment.unionListView.onRefreshComplete();
		// member wins over applications when both keys are present.
		if (((JSONObject) data).has("member")) {
			String unionId = ((JSONObject) data).getString("member");
			adapter.parseUnions(((JSONObject) data).getJSONArray("list"),
					unionId, "M");
		} else if (((JSONObject) data).has("applications")) {
			// Only the first application is used; an empty array makes getString(0) throw
			// JSONException.
			String unionId = ((JSONObject) data).getJSONArray("applications").getString(0);
			adapter.parseUnions(((JSONObject) data).getJSONArray("list"),
					unionId, "A");
		} else {
			adapter.parseUnions(((JSONObject) data).getJSONArray("list"),
					null, "O");
		}
		adapter.fragment.loadingLayout.setVisibility(View.INVISIBLE);
		adapter.fragment.contentLayout.setVisibility(View.VISIBLE);
		// Cleared so UnionFragment.onResume does not reload again.
		UnionFragment.setNeedsRefresh(false);
		adapter.notifyDataSetChanged();
		if (adapter.items.size() == 0) {
		}
	}

}
