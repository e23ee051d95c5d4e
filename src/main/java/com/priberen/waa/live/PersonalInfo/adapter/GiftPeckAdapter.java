/*
 * Lists the gift codes the user holds, from PersonalGameGiftPeck, and fills each row's icon, name
 * and description from the PersonalGameGift entry with the same ID. Every copy button shares one
 * CopyPeckListener, which reads the row position from the GiftPeckHolder tag and calls copyCode.
 * Both static lists must therefore be loaded before the list is shown.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priberen.waa.live.PersonalInfo.PersonalGameGift;
import com.priberen.waa.live.PersonalInfo.PersonalGameGiftPeck;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

public class GiftPeckAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;

	public GiftPeckAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return PersonalGameGiftPeck.getGifts().size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; callers read PersonalGameGiftPeck.getGifts() by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GiftPeckHolder giftPeckHolder;

		if (convertView == null) {

			giftPeckHolder = new GiftPeckHolder(this);
			convertView = inflater.inflate(
					R.layout.activity_personal_game_gift_peck_temple, null);
			giftPeckHolder.icon = (ImageView) convertView
					.findViewById(R.id.Game_Icon);
			giftPeckHolder.name = (TextView) convertView
					.findViewById(R.id.Game_Name);
			giftPeckHolder.desc = (TextView) convertView
					.findViewById(R.id.Gift_Content);
			giftPeckHolder.cdKeyText = (TextView) convertView
					.findViewById(R.id.CDKey_Code);
			giftPeckHolder.copyButton = (Button) convertView
					.findViewById(R.id.Copy_Code);
			convertView.setTag(giftPeckHolder);
		} else {
			giftPeckHolder = (GiftPeckHolder) convertView.getTag();

		}

		// Set on every bind so the shared copy listener resolves the row currently shown, even
		// after recycling.
		giftPeckHolder.position = position;

		// 按ID在游戏礼包清单中查找对应的游戏信息
		for (int i = 0; i < PersonalGameGift.getGifts().size(); i++) {
			if (((String) ((HashMap) PersonalGameGift.getGifts().get(i)).get("ID"))
					.equals(((HashMap) PersonalGameGiftPeck.getGifts().get(position))
							.get("ID"))) {
				UiUtils.displayImage((String) ((HashMap) PersonalGameGift.getGifts()
						.get(i)).get("ICON"), giftPeckHolder.icon);
				giftPeckHolder.name.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(i))
						.get("NAME"));
				giftPeckHolder.desc.setText((CharSequence) ((HashMap) PersonalGameGift.getGifts().get(i))
						.get("DESC"));
			}
		}
		giftPeckHolder.cdKeyText.setText((CharSequence) ((HashMap) PersonalGameGiftPeck.getGifts()
				.get(position)).get("CODE"));

		giftPeckHolder.copyButton.setOnClickListener(listener);

		return convertView;
	}

	private View.OnClickListener listener = new CopyPeckListener(this);

	/**
	 * Puts the text on the system clipboard as a plain-text clip, shows a short toast, and always
	 * returns true.
	 */
	final boolean copyCode(String text) {
		ClipboardManager cl = (ClipboardManager) this.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cl.setPrimaryClip(ClipData.newPlainText("TextView", text));
		UiUtils.showToast(this.activity, "已复制到粘贴板", Toast.LENGTH_SHORT);
		return true;
	}
}
