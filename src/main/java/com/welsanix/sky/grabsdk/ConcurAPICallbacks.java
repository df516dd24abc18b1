/*
 * Single-method callback that receives a result string.
 */
package com.welsanix.sky.grabsdk;

public interface ConcurAPICallbacks {
    void finishedCall(String result);
}
