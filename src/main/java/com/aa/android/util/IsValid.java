package com.aa.android.util;

import java.util.List;

/**
 * A form input (or a whole form) that can tell whether its value is valid, and why not.
 */
public interface IsValid {

    String getValue();

    boolean isValid();

    /**
     * Passing true makes isValid fail whatever the value.
     */
    void invalidateOverride(boolean invalidate);

    List<String> getMessages();

    /**
     * The pattern the value must match; inputs without a pattern ignore it.
     */
    default void setRegex(String regex) {
    }
}
