package com.aa.android.util;

import android.view.View;

import com.aa.android.R;

/**
 * Validates a phone number field (required or not, matching the regex set on it); characters
 * matching the "replace before validating" regex (e.g. formatting) are removed from the value
 * first. Set as the field's tag, where form validation reads it as an {@link IsValid}.
 */
public class PhoneValidator extends ValidatorBase implements IsValid {
    private final View mInputControl;
    private String mRegexReplaceBeforeValidating;

    public PhoneValidator(View inputControl, boolean isRequired) {
        super(inputControl, isRequired, false);
        mInputControl = inputControl;
    }

    public void setRegexReplaceBeforeValidating(String regex) {
        mRegexReplaceBeforeValidating = regex;
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        if (value != null && mRegexReplaceBeforeValidating != null) {
            value = value.replaceAll(mRegexReplaceBeforeValidating, "");
        }
        return value;
    }

    @Override
    public boolean isValid() {
        boolean result = super.isValid();
        if (!result) {
            mMessages.add(mInputControl.getContext().getString(R.string.phone_error));
        }
        return result;
    }
}
