/*
 * Keeps the withdrawal amount field in a money format while the user types, rewriting sumInput and
 * moving the cursor; the before and after callbacks do nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalIncomeDrawTextWatcher implements TextWatcher {

    final PersonalIncomeDraw draw;

    PersonalIncomeDrawTextWatcher(PersonalIncomeDraw draw) {
        this.draw = draw;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Digits past the second after the point are cut: in "12.345" the point is at index 2
            // with 3 digits after it, so the text becomes "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                this.draw.sumInput.setText(s);
                this.draw.sumInput.setSelection(s.length());
            }
        }
        // A lone point becomes "0." with the cursor after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            this.draw.sumInput.setText(s);
            this.draw.sumInput.setSelection(2);
        }

        // A leading zero may only be followed by a point, so "05" is reset to "0" while "0.5" is
        // kept.
        if (s.toString().startsWith("0")
            && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                this.draw.sumInput.setText(s.subSequence(0, 1));
                this.draw.sumInput.setSelection(1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
