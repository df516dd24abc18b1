package com.welsanix.sky.grabsdk;

/**
 * One-method callback: every web service result and SDK query answer is handed on through it.
 */
public interface Procedure<T> {
    void execute(T input);
}
