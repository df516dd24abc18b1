package com.aa.android.util;

import android.view.View;

/**
 * Validates an e-mail field (required or not, matching the regex set on it); set as the field's
 * tag, where form validation reads it as an {@link IsValid}.
 */
public class EmailValidator extends com.aa.android.view.util.EmailValidator implements IsValid {

    public EmailValidator(View inputControl, boolean isRequired) {
        super(inputControl, isRequired);
    }

    @Override
    public void setRegex(String regex) {
        addMatchesRegex(regex);
    }
}
