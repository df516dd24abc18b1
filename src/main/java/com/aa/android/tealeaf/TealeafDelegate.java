package com.aa.android.tealeaf;

import androidx.annotation.NonNull;

import com.aa.android.tealeaf.actions.TealeafActions;

/**
 * Session-recording hooks of one screen (an activity or a fragment): the actions it can log.
 * Disabled logs nothing.
 */
public interface TealeafDelegate {

    @NonNull
    TealeafActions actions();

    TealeafDelegate Disabled = () -> TealeafActions.Disabled;
}
