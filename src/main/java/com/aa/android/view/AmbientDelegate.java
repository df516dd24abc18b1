package com.aa.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a view's background for its ambient mode: the view's setBackground calls land here, and
 * the background shown is the normal one, or black while ambient. As a hierarchy helper it also
 * takes the view's children into and out of ambient mode.
 */
public class AmbientDelegate {
    /** Ambient detail: the screen shows only a few colours, without anti-aliasing. */
    private static final String EXTRA_LOWBIT_AMBIENT = "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT";
    /** Ambient detail: large bright areas must be avoided. */
    private static final String EXTRA_BURN_IN_PROTECTION = "com.google.android.wearable.compat.extra.BURN_IN_PROTECTION";

    private final View view;
    private final SuperBackgroundHost host;
    private final Drawable ambientBackground = new ColorDrawable(Color.BLACK);
    private Drawable normalBackground;
    private boolean ambient;

    public AmbientDelegate(final View view, final SuperBackgroundHost host, final Context context, final AttributeSet attrs) {
        this.view = view;
        this.host = host;
    }

    public static boolean isLowBitAmbient(final Bundle bundle) {
        return bundle != null && bundle.getBoolean(EXTRA_LOWBIT_AMBIENT, false);
    }

    public static boolean isBurnInProtection(final Bundle bundle) {
        return bundle != null && bundle.getBoolean(EXTRA_BURN_IN_PROTECTION, false);
    }

    /**
     * Takes a view, and every view inside it, into ambient mode.
     */
    public static void saveState(final View view, final Bundle bundle) {
        if (view instanceof AmbientAware) {
            ((AmbientAware) view).enterAmbient(bundle);
        }
        if (view instanceof ViewGroup && !(view instanceof AmbientCapable)) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                saveState(group.getChildAt(i), bundle);
            }
        }
    }

    /**
     * Brings a view, and every view inside it, out of ambient mode.
     */
    public static void restoreState(final View view) {
        if (view instanceof AmbientAware) {
            ((AmbientAware) view).exitAmbient();
        }
        if (view instanceof ViewGroup && !(view instanceof AmbientCapable)) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                restoreState(group.getChildAt(i));
            }
        }
    }

    public void setBackgroundColor(final int color) {
        setBackground(new ColorDrawable(color));
    }

    public void setBackground(final Drawable drawable) {
        normalBackground = drawable;
        if (!ambient) {
            host.setSuperBackground(drawable);
        }
    }

    public boolean isAmbient() {
        return ambient;
    }

    /**
     * True while the ambient background is shown.
     */
    public boolean isActive() {
        return ambient;
    }

    public void enterAmbient(final Bundle bundle) {
        ambient = true;
        host.setSuperBackground(ambientBackground);
    }

    public void exitAmbient() {
        ambient = false;
        host.setSuperBackground(normalBackground);
    }

    /**
     * Ambient mode for the view and its children.
     */
    public void saveState(final Bundle bundle) {
        enterAmbient(bundle);
        forEachChild(bundle, true);
    }

    /**
     * Normal mode for the view and its children.
     */
    public void restoreState() {
        exitAmbient();
        forEachChild(null, false);
    }

    private void forEachChild(final Bundle bundle, final boolean enter) {
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (enter) {
                    saveState(group.getChildAt(i), bundle);
                } else {
                    restoreState(group.getChildAt(i));
                }
            }
        }
    }
}
