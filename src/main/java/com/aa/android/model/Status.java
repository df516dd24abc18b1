package com.aa.android.model;

/**
 * State of a resource that is fetched in the background (e.g. a boarding pass download).
 */
public enum Status {
    WAITING, LOADING, SUCCESS, ERROR
}
