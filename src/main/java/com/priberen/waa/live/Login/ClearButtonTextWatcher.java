package com.priberen.waa.live.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a field's clear button while the field holds text. The button is asked for at each
 * change, since the screens find it after they add the watcher.
 */
abstract class ClearButtonTextWatcher implements TextWatcher {

    /**
     * Read at every change, so the screen's field must be set before the first edit.
     */
    abstract View clearButton();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE hides an empty field's button and frees its space; any text, even a single space,
        // shows it.
        clearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
