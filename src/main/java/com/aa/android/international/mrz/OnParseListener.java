/*
 * Callback contract reporting either a parsed MrzRecord or a failed parse.
 */
package com.aa.android.international.mrz;

public interface OnParseListener {
    void onParseSuccessListener(MrzRecord mrzRecord);
    void onParseFailListener();
}
