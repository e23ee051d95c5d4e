/*
 * Routes clicks on the income screen by view id and launches the matching screen through a single
 * Intent kept in a field. For the withdraw button the destination depends on income.bindStatus:
 * unbound opens the bind screen, in review opens the result screen with IsPass true, rejected
 * opens the bind screen with IsPass false, and bound opens the withdraw screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priberen.waa.live.R;

class IncomeClickListener implements View.OnClickListener {
	
	final PersonalIncome income;
	/**
	 * One Intent is reused for every click, so extras set on one launch, such as IsPass, stay on
	 * it for later launches.
	 */
	Intent intent;
	
	IncomeClickListener(PersonalIncome income) {
		this.income = income;
		intent = new Intent();
	}
	
	@Override
	public void onClick(View v) {
		// Ids not listed below leave the click unhandled.
		switch (v.getId()) {
		case R.id.personal_income_back:
			income.finish();
			break;
		
		case R.id.personal_income_draw:
			System.out.println("申请提现已经按了,绑定状态code: " + income.bindStatus);
			switch (income.bindStatus) {
			
			case Unbind:
				System.out.println("没有绑定");
				
				intent.setClass(income, PersonalIncomeBind.class);
				income.startActivity(intent);
				break;
				
			case InReview:
				System.out.println("正在审核");
	    		Bundle reviewBundle = new Bundle();
	    		reviewBundle.putBoolean("IsPass", true);
	    		intent.putExtras(reviewBundle);
	    		intent.setClass(income, PersonalIncomeBindResult.class);
	    		income.startActivity(intent);
				break;
				
			case Rejected:
	    		Bundle passBundle = new Bundle();
	    		passBundle.putBoolean("IsPass", false);
	    		intent.putExtras(passBundle);
	    		intent.setClass(income, PersonalIncomeBind.class);
	    		income.startActivity(intent);
				break;
				
			case Bond:
				System.out.println("绑定了");
				intent.setClass(income, PersonalIncomeDraw.class);
				income.startActivity(intent);
				break;
			}
			break;
			
		case R.id.personal_income_detail:
			intent.setClass(income, PersonalIncomeDetails.class);
			income.startActivity(intent);
			break;
			
		case R.id.personal_income_rule:
			intent.setClass(income, PersonalIncomeRule.class);
			income.startActivity(intent);
			break;
			
		case R.id.personal_income_reward:
			intent.setClass(income, PersonalIncomeReward.class);
			income.startActivity(intent);
			break;
			
		case R.id.personal_income_gift:
			intent.setClass(income, PersonalIncomeGift.class);
			income.startActivity(intent);
			break;
			
		}
	}
}
