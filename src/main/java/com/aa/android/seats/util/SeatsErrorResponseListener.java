package com.aa.android.seats.util;

import com.aa.android.model.AAError;

/**
 * Error callbacks that a seat flow implements; each takes an AAError, and its name says what the
 * screen does after showing the error.
 */
public interface SeatsErrorResponseListener {
    void showErrorAndStayOnScreen(final AAError error);
    void showErrorAndContinueCheckin(final AAError error);
    void showErrorAndFinish(final AAError error);
    void showErrorAndAskToCheckIn(final AAError error);
    void showErrorWithOptionToGoToAAWebsite(final AAError error);
}
