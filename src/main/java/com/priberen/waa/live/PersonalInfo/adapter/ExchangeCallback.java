/*
 * Receives the result of the cdkey request started by GameGiftAdapter.exchange and, on success,
 * hands the returned key to showCopyDialog.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.content.Context;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeCallback extends ToastContextHandler {

	ExchangeCallback(GameGiftAdapter adapter, Context context,
			boolean enableLoadingDialog) {
		super(context, enableLoadingDialog);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String code, Object data) throws JSONException {

		JSONObject object = (JSONObject) data;
		// getString throws JSONException when cdkey_code is missing, so no dialog is shown in that
		// case.
		String cdkey = object.getString("cdkey_code");

		adapter.showCopyDialog(cdkey);

	}

	final GameGiftAdapter adapter;
}
