package com.aa.android.util;

import androidx.annotation.StyleRes;

/**
 * A view that can show an input error and clear it again.
 */
public interface CanError {

    void setError(String errorMessage);

    /** Clears the error and restores the given text appearance. */
    void clearError(@StyleRes int style);
}
