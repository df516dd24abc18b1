/*
 * Field validation rule made of an optional regex, a required flag and a length held as a non-null
 * string. CCNumber extends it with card-specific rules.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Validator {
    @Nullable()
    public java.lang.String getRegex();

    public void setRegex(@Nullable()
    java.lang.String regex);

    public boolean getRequired();

    public void setRequired(boolean required);

    @NotNull()
    public java.lang.String getLength();

    public void setLength(@NotNull()
    java.lang.String length);
}
