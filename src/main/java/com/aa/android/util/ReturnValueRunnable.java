/*
 * Writes a held string into a held TextView, both when run and at once whenever
 * setValueForEditText is called. Both paths use the view, so it must be supplied first; until a
 * value is set, run writes null.
 */
package com.aa.android.util;

import android.widget.TextView;

public class ReturnValueRunnable implements Runnable {
    private TextView mTextView;
    private String mValueForText;

    public ReturnValueRunnable(TextView textView) {
        this.mTextView = textView;
    }

    @Override
    public void run() {
        mTextView.setText(mValueForText);
    }

    public TextView getEditText() {
        return mTextView;
    }

    public void setEditText(TextView textView) {
        this.mTextView = textView;
    }

    public String getValueForEditText() {
        return mValueForText;
    }

    public void setValueForEditText(String valueForText) {
        this.mValueForText = valueForText;
        mTextView.setText(mValueForText);
    }
}
