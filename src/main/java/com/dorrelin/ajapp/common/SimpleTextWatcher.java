/*
 * Gives TextWatcher empty beforeTextChanged and afterTextChanged bodies, so a subclass only has to
 * write onTextChanged.
 */
package com.dorrelin.ajapp.common;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
