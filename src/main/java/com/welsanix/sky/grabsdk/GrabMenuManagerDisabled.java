package com.welsanix.sky.grabsdk;

/**
 * Default menu manager: the SDK's own menu is off, so the airport selector is never offered on
 * start.
 */
public class GrabMenuManagerDisabled implements GrabMenuInterface {

    @Override
    public boolean menuEnabled() {
        return false;
    }
}
