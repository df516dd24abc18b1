/*
 * Contract for validating one input of type T and telling the caller whether to show an inline
 * error, a titled popup, or both.
 */
package com.aa.android.nfc.validation;

import org.jetbrains.annotations.NotNull;

public interface NfcInputFieldValidator<T> {
    enum Type {
        PASSPORT_NUMBER,
        PASSPORT_EXPIRY_DATE,
        PASSENGER_DATE_OF_BIRTH
    }
    boolean isValid(T field);
    boolean isEmpty();
    boolean showFieldError();
    boolean showPopup();
    @NotNull
    String getPopupTitle();
    @NotNull
    String getErrorMessage();
}
