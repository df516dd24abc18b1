package com.aa.android.listener;

import android.content.Context;
import android.content.Intent;

/**
 * Handlers are registered under an event name; unregisterActionHandler takes the same name and
 * handler pair to undo it.
 */
public interface AAEventHandler {
    void registerActionHandler(String eventName, AAEventHandler eventHandler);
    void unregisterActionHandler(String eventName, AAEventHandler eventHandler);

    /* *****************************************************
    Intent routing handling
    ***************************************************** */

    /*
    An "intent" is an action that needs to be handled, with the resources that it may need to run.
    Returns whether this handler handled the intent.
     */
    boolean handleIntent(Context where, Intent pass);
}
