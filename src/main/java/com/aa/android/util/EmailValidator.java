/*
 * Adds an email format check after the base checks, and appends the email error string whenever
 * either check fails, including when the field is force-invalidated.
 */
package com.aa.android.util;

import android.view.View;

import com.aa.android.R;
import com.aa.android.util.AAUtils;

public class EmailValidator extends ValidatorBase {
    private final View mInputControl;

    public EmailValidator(View inputControl, boolean isRequired) {
        super(inputControl, isRequired, false);
        mInputControl = inputControl;
    }

    @Override
    public boolean isValid() {
        boolean standardValidationResult = super.isValid();

        if (standardValidationResult) {
            standardValidationResult = AAUtils.isEmailValid(getValue());
        }

        if (!standardValidationResult) {
            mMessages.add(mInputControl.getContext().getString(R.string.email_error));
        }

        return standardValidationResult;
    }
}
