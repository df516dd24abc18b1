package com.google.android.material.datepicker;

import android.content.res.Resources;
import android.os.Bundle;

import com.aa.android.aabase.AALibUtils;

/**
 * Stand-in for a minified helper class that app files call under this short name (no served
 * package holds it): f() gives the application's resources, g(key, value) a Bundle holding one
 * string extra.
 */
public final class c {
    private c() {
    }

    public static Resources f() {
        return AALibUtils.get().getContext().getResources();
    }

    public static Bundle g(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
