/*
 * Defines the four int codes for card layouts, 0 to 3, and a source-only annotation that lets lint
 * check that an int parameter or return value holds one of them.
 */
package com.aa.android.ui.american.cardview.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CardViewType {

    /**
     * Throws so that even reflective construction fails; the class only holds constants.
     */
    private CardViewType() {
        throw new AssertionError("no instances");
    }

    public static final int TITLEBAR = 0;
    public static final int PUSHDOWN_TOOLBAR = 1;
    public static final int LOGO_TOOLBAR = 2;
    public static final int TOOLBAR_LIST = 3;

    @IntDef(value = {
            TITLEBAR,
            PUSHDOWN_TOOLBAR,
            LOGO_TOOLBAR,
            TOOLBAR_LIST,
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface Rank {
    }
}
