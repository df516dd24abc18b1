/*
 * Delegates to a PhoneNumberFormattingTextWatcher built for a chosen country rather than for the
 * device locale. forceReformat re-sets a view's text while mOwnFormatCall is true. The before and
 * on callbacks are then skipped, and only afterTextChanged reaches the formatter.
 */
package com.welsanix.sky.grabsdk.util.textwatcher;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Locale;

/**
 * A wrapper class around PhoneNumberFormattingTextWatcher that formats for
 * the given country code.
 * 
 * forceReformat(TextView) re-applies the formatting to the current text.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public PhoneNumberFormattingTextWatcher formatting = null;
    public boolean mOwnFormatCall = false;
    
    public PhoneNumberTextWatcher(String countryCode) {
        Locale loc = Locale.getDefault();
        // The no-argument formatter constructor takes its country from the default locale. The
        // default is switched to countryCode just for construction and restored on the next lines.
        Locale.setDefault(new Locale("", countryCode));
        formatting = new PhoneNumberFormattingTextWatcher();
        Locale.setDefault(loc);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        if (!mOwnFormatCall) {
            formatting.beforeTextChanged(sequence, start, count, after);
        }
    }

    public void forceReformat(TextView editText) {
        mOwnFormatCall = true;
        editText.setText(editText.getText());
        mOwnFormatCall = false;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (!mOwnFormatCall) {
            formatting.onTextChanged(sequence, start, before, count);
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        formatting.afterTextChanged(editable);
    }
}
