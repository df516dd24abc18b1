/*
 * Reads the current value of a CheckBox, TextView or Spinner; any other view type yields null.
 * isValid checks in a fixed order: the forced-invalid flag, the required flag, the minimum length,
 * then the regex. Each later check runs only while the result is still true. The message list is
 * cleared at the start of each isValid call, so subclasses append to it afterwards.
 */
package com.aa.android.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.aa.android.Objects;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ValidatorBase implements IsValid {
    private final View mInputControl;
    private final boolean mIsRequired;
    private final boolean mRemoveWhitespaceBeforeValidating;
    private final int mMinimumLength;
    private boolean mSetInvalidOverride = false;
    private String mRegex = null;
    protected List<String> mMessages = new ArrayList<>();

    // Value reported for a checked CheckBox.
    private static final String mSelectedValue = "1";

    public ValidatorBase(View inputControl, Boolean isRequired, int minLength, Boolean removeWhitespaceBeforeValidating) {
        mInputControl = inputControl;
        mIsRequired = isRequired;
        mRemoveWhitespaceBeforeValidating = removeWhitespaceBeforeValidating;
        mMinimumLength = minLength;
    }

    public ValidatorBase(View inputControl, boolean isRequired, boolean removeWhitespaceBeforeValidating) {
        this(inputControl, isRequired, 0, removeWhitespaceBeforeValidating);
    }

    /**
     * Trims, then deletes every run of whitespace, so "4111 1111" becomes "41111111".
     */
    public static String removeWhitespace(String stringInWhichToRemoveWhitespace) {
        return stringInWhichToRemoveWhitespace.toString().trim().replaceAll("\\s+", "");
    }

    @Override
    public String getValue() {
        String value = null;

        // CheckBox is a subclass of TextView, so it must be tested first or its label would be
        // read as the value; an unchecked box leaves the value null, which fails a required check.
        if (mInputControl instanceof CheckBox) {
            if (((CheckBox) mInputControl).isChecked()) {value = mSelectedValue;}
        } else if (mInputControl instanceof TextView) {
            value = ((TextView) mInputControl).getText().toString();
        } else if (mInputControl instanceof Spinner) {
            if (((Spinner) mInputControl).getSelectedItem() != null) {
                value = String.valueOf(((Spinner) mInputControl).getSelectedItem().toString());
            }
        }

        if (value != null && mRemoveWhitespaceBeforeValidating) {
            value = removeWhitespace(value);
        }
        return value;
    }

    @Override
    public boolean isValid() {
        mMessages.clear();
        //return false immediately if they've invalidated up the chain.
        if (mSetInvalidOverride) {return false;}

        String value = getValue();

        Boolean result = true;

        if (mIsRequired && Objects.isNullOrEmpty(value)) { result = false; }
        // A null value skips the length and regex checks, so an optional field yielding null
        // passes. An empty string has length 0 and fails any minimum even when not required; with
        // a minimum of 5, "12/2" fails.
        if (mMinimumLength > 0 && result && value != null && value.length() < mMinimumLength) { result = false; }
        // String.matches requires the whole value to match the pattern.
        if (mRegex != null && result && value != null && !value.matches(mRegex)) { result = false; }

        return result;
    }

    /**
     * This method is called if a field up the chain is invalid.
     *
     * @param invalidate  if true invalidates this field
     */
    @Override
    public void invalidateOverride(boolean invalidate) {
        mSetInvalidOverride = invalidate;
    }

    public static boolean isNumeric(String str) {
        // Empty input counts as not numeric.
        if (str.length() == 0) { return false; }
        return StringUtils.isNumeric(str);
    }

    @Override
    public void setRegex(String matchString) {
        mRegex = matchString;
    }

    @Override
    public List<String> getMessages() {
        return mMessages;
    }
}
