/*
 * Shows the exchangeable game gifts from the static PersonalGameGift list and drives the exchange
 * flow. getView binds each row from its map and gives every exchange button the same
 * ExchangeClickListener, which finds the row by the position stored in its GameGiftHolder.
 * exchange sends an ExchangeCdkeyRequest whose ExchangeCallback, on success, calls showCopyDialog,
 * and the dialog's CopyCodeListener copies the key and closes it.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.PersonalGameGift;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.ExchangeCdkeyRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

public class GameGiftAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so the listeners and callback can use it as context for the clipboard, the
	 * login redirect and requests.
	 */
	Activity activity;

	public GameGiftAdapter(Activity activity) {

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {

		return PersonalGameGift.getGifts().size();
	}

	@Override
	public Object getItem(int position) {

		// Always null; row data is read straight from PersonalGameGift.getGifts() by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GameGiftHolder gameGiftHolder;

		if (convertView == null) {

			gameGiftHolder = new GameGiftHolder(this);
			convertView = inflater.inflate(
					R.layout.activity_personal_game_gift_temple, null);
			gameGiftHolder.icon = (ImageView) convertView
					.findViewById(R.id.Game_Icon);
			gameGiftHolder.name = (TextView) convertView
					.findViewById(R.id.Game_Name);
			gameGiftHolder.desc = (TextView) convertView
					.findViewById(R.id.Gift_Content);
			gameGiftHolder.count = (TextView) convertView
					.findViewById(R.id.Gift_Count);
			gameGiftHolder.price = (TextView) convertView
					.findViewById(R.id.Coin_Cost);
			gameGiftHolder.coinType = (TextView) convertView
					.findViewById(R.id.Coin_Type);
			gameGiftHolder.exchangeButton = (Button) convertView
					.findViewById(R.id.Do_Exchange);

			convertView.setTag(gameGiftHolder);
		} else {
			gameGiftHolder = (GameGiftHolder) convertView.getTag();

		}
		// Rewritten on every bind, because the shared click listener relies on it to know which
		// gift a recycled row now shows.
		gameGiftHolder.position = position;
		UiUtils.displayImage(
				(String) ((HashMap) PersonalGameGift.getGifts().get(position)).get("ICON"),
				gameGiftHolder.icon);
		gameGiftHolder.name.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(position))
				.get("NAME"));
		gameGiftHolder.desc.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(position))
				.get("DESC"));
		gameGiftHolder.count.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(position))
				.get("STORAGE"));

		System.out.println("GameGiftAdapter里查看："
				+ (String) ((HashMap) PersonalGameGift.getGifts().get(position)).get("EXCHANGE_TYPE"));
		// Picks the price text by exchange type: "0" shows a free label, while "1" and "2" show
		// PRICE with different currency labels. A null type throws NullPointerException, as
		// switching on a null String does.
		switch ((String) ((HashMap) PersonalGameGift.getGifts().get(position)).get("EXCHANGE_TYPE")) {
		case "0":

			gameGiftHolder.price.setText("免费");

			break;
		case "1":

			gameGiftHolder.price
					.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(position))
							.get("PRICE"));
			gameGiftHolder.coinType.setText("哇币");
			break;
		case "2":

			gameGiftHolder.price
					.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(position))
							.get("PRICE"));
			gameGiftHolder.coinType.setText("蝌蚪");
			break;
		}
		// The same listener object, created once per adapter by the field initializer below, is
		// reused for all rows.
		gameGiftHolder.exchangeButton.setOnClickListener(exchangeListener);

		return convertView;
	}

	private View.OnClickListener exchangeListener = new ExchangeClickListener(
			this);

	/**
	 * The false argument disables the loading dialog; the result arrives in
	 * ExchangeCallback.onSuccess, which calls showCopyDialog.
	 */
	final void exchange(String gid) {
		RequestManager.getInstance().execute(
				new ExchangeCdkeyRequest(gid),
				new ExchangeCallback(this, activity , false));
	}

	final void showCopyDialog(String cdkey) {
		// A new dialog is built for each key; the key is shown in dialog_cdkey and passed to the
		// copy listener, which dismisses this same dialog after copying.
		final Dialog dialog = new Dialog(activity, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_copy_to_clipboard);
		TextView tv = (TextView) dialog.findViewById(R.id.dialog_cdkey);
		tv.setText(cdkey);

		View copy = dialog.findViewById(R.id.dialog_copy);
		copy.setOnClickListener(new CopyCodeListener(this, cdkey, dialog));
		dialog.show();
	}
}
