package com.aa.android.util;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import com.aa.android.listener.ActionItemListener;
import com.aa.android.widget.FeatureActionsView;

import java.lang.ref.WeakReference;

/**
 * Drives the feature actions view (the bottom sheet of actions) of the screen in front: screens
 * hand it their menu and their view, and it keeps the view showing the current menu.
 */
public final class FeatureActionsManager {

    private static Menu sFeatureActions;
    private static WeakReference<FeatureActionsView> sView = new WeakReference<>(null);

    private FeatureActionsManager() {
    }

    /** The menu of actions to show; null shows none. */
    public static void setFeatureActions(Menu featureActions) {
        sFeatureActions = featureActions;
    }

    /**
     * The view that shows the actions of the given screen, with the layer tinted while the view is
     * open. The view tells the screen of its state when the screen is a
     * {@link FeatureActionsView.StateListener}. A screen that is an {@link ActionItemListener}
     * receives the selected items.
     */
    public static void setFeatureActionsView(Activity activity, FeatureActionsView view, View tintLayer,
                                             FeatureActionsView.StateListener stateListener) {
        sView = new WeakReference<>(view);
        if (view == null) {
            return;
        }
        if (activity instanceof ActionItemListener) {
            view.setActionsListener((ActionItemListener) activity);
        }
        if (tintLayer != null) {
            view.setTintLayer(tintLayer, activity);
        }
    }

    /** Shows the current menu in the view. */
    public static void refresh() {
        refresh(false);
    }

    /** Shows the current menu in the view; with keyActionsOnly only its key actions change. */
    public static void refresh(boolean keyActionsOnly) {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.refresh(sFeatureActions, keyActionsOnly);
        }
    }

    /** The screen is laid out: the view may show itself. */
    public static void notifyReady() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.notifyReady();
        }
    }

    public static void setSelectedKeyActionsById(int resId) {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.setSelectedKeyActionsById(resId);
        }
    }

    public static void collapse() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.collapse();
        }
    }

    public static void hide() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.hide();
        }
    }

    public static void settle() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.settle();
        }
    }

    /** Lets the user use the actions again. */
    public static void enable() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.setEnabled(true);
        }
    }

    /** Keeps the user from using the actions (e.g. while a page changes). */
    public static void disable() {
        FeatureActionsView view = sView.get();
        if (view != null) {
            view.setEnabled(false);
        }
    }

    /** Height the collapsed view shows; 0 without a view. */
    public static int getPeekHeight() {
        FeatureActionsView view = sView.get();
        return view == null ? 0 : view.getPeekHeight();
    }

    /**
     * Moves the key actions with a page swipe (0-1 of the way to the next page). Returns true when
     * the key actions moved.
     */
    public static boolean setPagePosition(float percent) {
        FeatureActionsView view = sView.get();
        return view != null && view.setKeyActionsPosition(percent);
    }
}
