/*
 * Backs the union list: each row is a string map with ID, NAME, DESC, ICON, NUMBER and STATUS
 * keys, filled by parseUnions from the guild list that loadUnions requests. getView draws a row
 * and labels its button from STATUS, where M is member, A is applied and O is open. applyToUnion,
 * cancelApplication and quitUnion send requests whose callbacks edit the row's map and the
 * UnionInfo singleton and then redraw. The dialog helpers build the popups that confirm or report
 * those actions.
 */
package com.priberen.waa.live.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.api.ApplyGuildRequest;
import com.priberen.waa.live.api.CancelGuildApplyRequest;
import com.priberen.waa.live.api.GuildsRequest;
import com.priberen.waa.live.api.QuitGuildRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionAdapter extends BaseAdapter {
	final UnionFragment fragment;
	Activity activity;
	/**
	 * One map per row in server order; these positions are the indexes that callbacks hold and
	 * UnionInfo.setMemberCount stores, so reordering items would point them at other rows.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<>();
	private LayoutInflater inflater;
	private final String statusMember = "M";
	private final String statusApplied = "A";
	private final String statusOpen = "O";

	public UnionAdapter(UnionFragment fragment, Activity activity) {
		super();
		this.fragment = fragment;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Loading starts as soon as the adapter exists; until UnionLoadCallback fills items,
		// getCount returns 0.
		loadUnions();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UnionViewHolder holder = null;
		// A new row inflates the template and caches its child views in a UnionViewHolder tag; a
		// recycled row reuses that holder instead of looking the views up again.
		if (view == null) {
			holder = new UnionViewHolder(this);
			view = this.inflater.inflate(R.layout.fragment_union_templet,
					parent, false);
			holder.icon = (ImageView) view.findViewById(R.id.Union_Icon);
			holder.nameText = (TextView) view.findViewById(R.id.Union_Name);
			holder.countText = (TextView) view.findViewById(R.id.Union_Member);
			holder.descText = (TextView) view
					.findViewById(R.id.Union_Synopsis);
			holder.actionButton = (Button) view.findViewById(R.id.Union_Btn);
			view.setTag(holder);
		} else {
			holder = (UnionViewHolder) view.getTag();
		}
		holder.position = position;
		UiUtils.displayAvatar((String) ((HashMap) this.items.get(position))
				.get("ICON"), holder.icon, Boolean.valueOf(true));
		holder.nameText.setText((CharSequence) ((HashMap) this.items.get(position)).get("NAME"));
		holder.countText.setText((CharSequence) ((HashMap) this.items.get(position)).get("NUMBER"));
		holder.descText.setText((CharSequence) ((HashMap) this.items.get(position)).get("DESC"));
		// The row listener is rebuilt on every bind so a recycled view never opens the position it
		// showed before.
		view.setOnClickListener(new UnionItemClickListener(this, position));
		updateButton(holder.actionButton, (String) ((HashMap) this.items.get(position)).get("STATUS"));
		return view;
	}

	/**
	 * The fragment's activity context is used for the callback. After a server error the list loads
	 * again when the fragment resumes.
	 */
	final void loadUnions() {
		RequestManager.getInstance().execute(new GuildsRequest(),
				new UnionLoadCallback(this, fragment.getActivity(), false));
	}
	
	/**
	 * Does not clear items first; UnionLoadCallback clears them only when a successful reply
	 * arrives, so the old rows stay visible until then.
	 */
	public void refresh() {
		loadUnions();
	}

	/**
	 * Writes one key of an existing row without redrawing, so callers follow with
	 * notifyDataSetChanged; an index outside items throws IndexOutOfBoundsException.
	 */
	public void updateItem(int position, String key, String content) {
		((HashMap) items.get(position)).put(key, content);
	}

	/**
	 * The button is disabled and a waiting dialog shown before the request goes out; ApplyCallback
	 * enables the button again on either outcome.
	 */
	public void applyToUnion(Button button, String unionId, int position) {
		button.setEnabled(false);
		UiUtils.showWaitingDialog(this.activity,
				this.activity.getString(R.string.waiting_dialog_communicating));
		RequestManager.getInstance().execute(
				new ApplyGuildRequest(unionId), new ApplyCallback(this,
						this.activity, position, button));
	}

	/**
	 * Unlike applyToUnion, no waiting dialog is shown and the button stays enabled;
	 * CancelApplicationCallback changes the row only on success.
	 */
	public void cancelApplication(String unionId, int position) {
		RequestManager.getInstance().execute(
				new CancelGuildApplyRequest(unionId), new CancelApplicationCallback(this,
						this.activity, false, position));
	}

	/**
	 * Quitting lowers the displayed member count in QuitUnionCallback; cancelling an
	 * application only resets the status.
	 */
	final void quitUnion(int position) {
		RequestManager.getInstance().execute(new QuitGuildRequest(),
				new QuitUnionCallback(this, this.activity, false, position));
	}

	/**
	 * Builds a fresh dialog on each call whose single confirm button only dismisses it.
	 */
	void showMessageDialog(int position, String message) {
		final Dialog dialog = new Dialog(this.activity, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_union_ensure);
		((TextView) dialog.findViewById(R.id.apply_dialog_message))
				.setText(message);
		dialog.findViewById(R.id.dialog_ensure).setOnClickListener(
				new DismissDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * The quit request is sent only from the confirm button; the cancel button just closes the
	 * dialog.
	 */
	final void showQuitConfirm(int position, String message) {
		final Dialog dialog = new Dialog(this.activity, R.style.Dialog);
		dialog.setContentView(R.layout.dialog_union_ensure_cancel);
		((TextView) dialog.findViewById(R.id.apply_dialog_message))
				.setText(message);
		dialog.findViewById(R.id.dialog_ensure).setOnClickListener(
				new ConfirmQuitListener(this, position, dialog));
		dialog.findViewById(R.id.dialog_cancel).setOnClickListener(
				new CancelDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Only M, A and O set a label, while the click listener is replaced for every status.
	 */
	private void updateButton(Button button, String status) {
		switch (status) {
		case "M":
			button.setText("退出");
			break;
		case "A":
			button.setText("取消");
			break;
		case "O":
			button.setText("申请");
			break;
		}
		button.setOnClickListener(new UnionButtonClickListener(this));
	}

	/**
	 * Appends to items rather than replacing them, which is why UnionLoadCallback clears items
	 * first. Only the row whose guild_id equals unionId takes the given status and updates
	 * UnionInfo, and every other row is O: with unionId "7" and status A, a row at index 2 with
	 * guild_id "7" gets A and UnionInfo stores index 2, while the rest read O. A missing key makes
	 * getString throw JSONException, stopping the loop with only the earlier rows added.
	 */
	void parseUnions(JSONArray array, String unionId, String status)
			throws JSONException {
		int len = array.length();
		for (int i = 0; i < len; i++) {
			JSONObject item = array.getJSONObject(i);
			HashMap map = new HashMap();
			map.put("ID", item.getString("guild_id"));
			map.put("NAME", item.getString("guild_name"));
			map.put("DESC", item.getString("guild_desc"));
			map.put("ICON", item.getString("guild_logo"));
			map.put("NUMBER", item.getString("guild_size"));
			// With no union, UnionInfo's status is reset to O on every row and all rows are open.
			if(unionId==null){
				UnionInfo.getInstance().setStatus("O");
				map.put("STATUS", "O");
			}else if(unionId.equals(item.getString("guild_id"))){
				UnionInfo info = UnionInfo.getInstance();
				switch(status){
				// A member row also copies the union's details into UnionInfo, which
				// UnionFragment.onResume writes back into this row and QuitUnionCallback uses for
				// the size.
				case "M":
					map.put("STATUS","M");
					info.setStatus("M");
					info.setMemberCount(i);
					info.setCanEnter(true);
					info.setUnionId(item.getString("guild_id"));
					info.setUnionName(item.getString("guild_name"));
					info.setUnionIcon(item.getString("guild_logo"));
					info.setUnionNumber(item.getString("guild_size"));
					info.setUnionDesc(item.getString("guild_desc"));
					break;
				case "A":
					map.put("STATUS","A");
					info.setStatus("A");
					info.setMemberCount(i);
					break;
				case "O":
					map.put("STATUS", "O");
					info.setStatus("O");
				}
			}else{
				map.put("STATUS", "O");
			}
			items.add(map);
		}
	}
}
