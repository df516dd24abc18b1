package com.aa.android.util;

import java.util.List;

/**
 * A form field that checks its own input: its value, whether it is valid, and the messages that
 * tell why not.
 */
public interface FormFieldValidator {

    boolean isValid();

    /** Forces the field valid or invalid, whatever its input. */
    void invalidateOverride(boolean valid);

    String getValue();

    /** The pattern the input must match. */
    void setRegex(String regex);

    /** Shows the given error in place of the field's own. */
    void setOverrideError(String errorMessage);

    void removeOverrideError();

    void resetFieldError();

    /** The messages of the checks the input fails. */
    List<String> getMessages();
}
