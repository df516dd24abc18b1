package com.aa.android.international.viewModel;

import com.aa.android.util.IsValid2;

import java.util.concurrent.Callable;

/**
 * Validates one passport form field: read through the callable on each validate(), it is invalid
 * when required and empty, or when it is non-empty and does not match the regex (if one is set).
 * The message is the one given for the field.
 */
public class BaseValidator implements IsValid2 {
    private final Callable<String> value;
    private boolean required;
    private String regex;
    private String message;
    private String title;
    private boolean popupError;
    private boolean valid = true;

    public BaseValidator(Callable<String> value, boolean required) {
        this(value, required, null, null);
    }

    public BaseValidator(Callable<String> value, boolean required, String regex, String message) {
        this.value = value;
        this.required = required;
        this.regex = regex;
        this.message = message;
    }

    /** The current field value; a failing callable counts as an empty field. */
    protected String currentValue() {
        try {
            return value.call();
        } catch (Exception e) {
            return null;
        }
    }

    protected void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void validate() {
        String current = currentValue();
        boolean empty = current == null || current.trim().isEmpty();
        if (empty) {
            valid = !required;
        } else {
            valid = regex == null || regex.isEmpty() || current.matches(regex);
        }
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public void setIsRequired(boolean isRequired) {
        this.required = isRequired;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isPopupError() {
        return popupError;
    }

    @Override
    public void setIsPopupError(boolean isPopupError) {
        this.popupError = isPopupError;
    }

    @Override
    public void setRegex(String regex) {
        this.regex = regex;
    }
}
