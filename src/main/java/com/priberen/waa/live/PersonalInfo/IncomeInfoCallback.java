/*
 * Applies a successful income info response. It converts the balance to a two-decimal figure,
 * stores it and shows it. It then maps card_status to a BindStatus on both the income screen and
 * the shared account state.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.account.BindStatus;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class IncomeInfoCallback extends ToastContextHandler{
	
	final PersonalIncome income;
	
	IncomeInfoCallback(PersonalIncome income, Context context, boolean isShowLoading){
		super(context,isShowLoading);
		this.income = income;
	}
	
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
		JSONObject jObject = (JSONObject) data;
		
		double  balance = Double.parseDouble(jObject.getString("balance"));
		// The server amount is divided by 100, so a balance of "12345" becomes 123.45 and is shown
		// as "123.45"; a non-numeric string makes parseDouble throw.
		balance /=100;
		AccountState accountState = AccountState.getInstance();
		accountState.setCashBalance(balance);
		income.balanceView.setText(String.format("%.2f", balance));
				  						
		income.bindStatus = BindStatus.fromCode(jObject.getString("card_status"));
		accountState.setStatus(income.bindStatus);
		// The masked card number is folded into the status text shown and stored as the card text.
		String maskedCardNumber = income.maskCardNumber(jObject.getString("card_no"));
		String status = income.getStatusText(income.bindStatus, maskedCardNumber);
		accountState.setCardText(status);
		income.cardView.setText(status);
	}
	
}
