/*
 * Records the bank chosen in the bind screen's spinner by storing the adapter row id into
 * bindActivity.bankId, and prints the name, position and id to standard output.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.AdapterView;

class BankSelectListener implements AdapterView.OnItemSelectedListener{
	
	final PersonalIncomeBind bindActivity;
	
	BankSelectListener(PersonalIncomeBind bindActivity){
		this.bindActivity = bindActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The cast assumes the spinner's adapter holds String items.
		String bankName = (String) bindActivity.bankSpinner.getSelectedItem();
		bindActivity.bankId = id;
		System.out.println("Bank Selecter Bank Name: " + bankName);
		System.out.println("Bank Selecter Bank position: " + position);
		System.out.println("Bank Selecter Bank ID: " + id);
		
		
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		return;
	}
	
}
