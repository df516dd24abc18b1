package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from the assets folder fonts/, each loaded once.
 */
public class FontCache {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * null when no asset fonts/&lt;name&gt; can be loaded; the failure is remembered too.
     */
    public static synchronized Typeface get(String name, Context context) {
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (RuntimeException e) {
            typeface = null;
        }
        cache.put(name, typeface);
        return typeface;
    }
}
