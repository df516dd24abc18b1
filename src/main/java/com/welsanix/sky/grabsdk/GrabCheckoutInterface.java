package com.welsanix.sky.grabsdk;

import android.content.Context;

/**
 * Checkout hook: takes over once the user checks out the cart.
 */
public interface GrabCheckoutInterface {
    void handleCheckout(Context context, GrabCart grabCart);
}
