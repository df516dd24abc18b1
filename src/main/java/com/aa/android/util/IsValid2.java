package com.aa.android.util;

/**
 * Validation state of one form field of a view model: whether it is required and valid, and the
 * message (inline, or as a popup with a title) to show when it is not.
 */
public interface IsValid2 {

    /** Checks the field's current value and updates isValid and the message. */
    void validate();

    boolean isRequired();

    void setIsRequired(boolean isRequired);

    boolean isValid();

    String getMessage();

    void setMessage(String message);

    String getTitle();

    boolean isPopupError();

    void setIsPopupError(boolean isPopupError);

    void setRegex(String regex);
}
