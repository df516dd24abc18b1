/*
 * Routes one view's focus change to one of three static handlers chosen by kind, casting the
 * stored target to the type that handler takes and passing the view and focus flag through
 * unchanged.
 */
package com.aa.android.nfc.view;

import android.view.View;
import android.widget.EditText;

import com.dradalin.chatsdk.views.cui.ASAPPTextInput;
import com.google.android.material.datepicker.DateSelector;

/* One focus listener shared by several targets; kind selects the handler. */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Must match kind: the activity for 0, an ASAPPTextInput for 1, and an EditText array for any
     * other value, negatives included. A mismatch only shows up as a ClassCastException the first
     * time focus changes.
     */
    public final Object target;

    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                PassportNfcInputDataActivity.onPassportNumberFocusChanged((PassportNfcInputDataActivity) this.target, view, hasFocus);
                return;
            case 1:
                ASAPPTextInput.a((ASAPPTextInput) this.target, view, hasFocus);
                return;
            default:
                DateSelector.a((EditText[]) this.target, view, hasFocus);
                return;
        }
    }
}
