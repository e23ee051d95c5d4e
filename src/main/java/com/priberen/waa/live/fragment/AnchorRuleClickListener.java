/*
 * Opens the income rule screen through PersonalIncomeRule.launch, using whatever activity the
 * fragment is attached to at click time.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.PersonalInfo.PersonalIncomeRule;

class AnchorRuleClickListener implements View.OnClickListener {
	final AnchorRankFragment fragment;

	AnchorRuleClickListener(AnchorRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PersonalIncomeRule.launch(fragment.getActivity());
	}
}
