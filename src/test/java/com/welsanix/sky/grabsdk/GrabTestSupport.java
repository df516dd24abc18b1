/*
 * Creates a Grab through its private no-argument constructor by reflection, binds it to the given
 * context and writes its five manager and style fields directly. The initialization code never
 * runs.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Makes a Grab instance on the given context without its start-up work (location client, partner
 * settings call), with the default managers.
 */
final class GrabTestSupport {

    private GrabTestSupport() {
    }

    static Grab installGrab(Context context) throws Exception {
        Constructor<Grab> constructor = Grab.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Grab grab = constructor.newInstance();
        grab.context = context;
        set(grab, "menuManager", new GrabMenuManagerDisabled());
        set(grab, "checkoutManager", new GrabCheckoutManagerGuest());
        set(grab, "loginManager", new GrabLoginManagerDisabled());
        set(grab, "mapManager", new GrabMapManagerDisabled());
        set(grab, "grabStyles", new GrabStyles());
        return grab;
    }

    /**
     * getDeclaredField reaches the private fields; a misspelled name fails with
     * NoSuchFieldException.
     */
    private static void set(Grab grab, String name, Object value) throws Exception {
        Field field = Grab.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(grab, value);
    }
}
