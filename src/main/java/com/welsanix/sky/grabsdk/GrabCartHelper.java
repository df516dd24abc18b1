package com.welsanix.sky.grabsdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;

/**
 * Keeps the one shopping cart in the common preferences, as Gson JSON.
 */
public class GrabCartHelper {

    private static final String SHOPPING_CART_KEY = "grabShoppingCart";

    /**
     * null when no cart is stored, or the stored one cannot be read.
     */
    public static GrabCart getShoppingCart() {
        String json = SharedPreferencesKeys.getSharedPreferencesCommon().getString(SHOPPING_CART_KEY, "");
        if (StringHelpers.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GrabCart.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void storeShoppingCart(GrabCart cart) {
        SharedPreferencesKeys.getSharedPreferencesCommon().edit().putString(SHOPPING_CART_KEY, new Gson().toJson(cart)).apply();
    }

    public static void clearShoppingCart() {
        SharedPreferencesKeys.getSharedPreferencesCommon().edit().remove(SHOPPING_CART_KEY).apply();
    }

    /**
     * Gives a stored cart the email of the signed-in user (or "" after a logout).
     */
    public static void refreshCartEmail(Context context) {
        GrabCart cart = getShoppingCart();
        if (cart != null) {
            cart.setUserEmail(CursusUser.getEmail(context));
            storeShoppingCart(cart);
        }
    }
}
