package com.aa.android.patterns.view;

/**
 * Represents the state any view may be in.
 */
public abstract class ViewState {

    /**
     * A single shared instance, so it can be compared by identity.
     */
    public static final ViewState Empty = new ViewState() {};

}
