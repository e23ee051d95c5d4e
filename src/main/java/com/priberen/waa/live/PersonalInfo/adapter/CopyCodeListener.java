/*
 * Handles the copy button of the dialog built by GameGiftAdapter.showCopyDialog: a click copies
 * the key given at construction through the adapter's activity, then dismisses that dialog.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.app.Dialog;
import android.view.View;

import com.priberen.waa.live.util.ClipboardUtils;

class CopyCodeListener implements View.OnClickListener {

	CopyCodeListener(GameGiftAdapter adapter, String cdkey, Dialog dialog) {
		this.adapter = adapter;
		this.cdKey = cdkey;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ClipboardUtils.copyText(adapter.activity, cdKey);
		dialog.dismiss();
	}

	final Dialog dialog;
	final GameGiftAdapter adapter;
	final String cdKey;

}
