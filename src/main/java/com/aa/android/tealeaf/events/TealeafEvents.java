/*
 * Groups the gesture event names under one type that has no members of its own.
 */
package com.aa.android.tealeaf.events;

public interface TealeafEvents extends GestureEvents {
}
