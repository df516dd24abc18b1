/*
 * Callback interface that delivers a new vertical scroll position to its listener.
 */
package com.aa.android.boardingpass.util;

public interface BoardingPassListener {
    void newScrollY(int newY);
}
