package com.welsanix.sky.grabsdk;

/**
 * Menu hook: whether the SDK's own menu (airport and store selection) is offered.
 */
public interface GrabMenuInterface {
    boolean menuEnabled();
}
