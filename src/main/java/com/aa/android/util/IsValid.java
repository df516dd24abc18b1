/*
 * Contract for field validators: read value, check, force invalid, set pattern, collect messages.
 */
package com.aa.android.util;

import java.util.List;

public interface IsValid {
    String getValue();
    boolean isValid();
    void invalidateOverride(boolean value);
    void setRegex(String regex);
    List<String> getMessages();
}
