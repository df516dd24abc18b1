/*
 * Forwards every Window.Callback event to a wrapped callback, so a subclass can override a few
 * methods to observe or change events while the rest pass straight through. Each method returns
 * whatever the wrapped callback returns. @CallSuper marks that an override should call the super
 * method, because skipping it stops the event from reaching the wrapped callback. The only state
 * is the wrapped callback, set once in the constructor and never changed.
 */
package com.aa.android.util;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class WindowCallbackWrapper implements Window.Callback {
    /**
     * The constructor does not check for null, so with a null callback the first forwarded event
     * throws NullPointerException.
     */
    private final Window.Callback mActual;

    protected WindowCallbackWrapper(Window.Callback actual) {
        mActual = actual;
    }

    @CallSuper
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return mActual.dispatchGenericMotionEvent(event);
    }

    @CallSuper
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // True means the key event was consumed. An override that returns true without calling
        // super keeps the key from the wrapped callback.
        return mActual.dispatchKeyEvent(event);
    }

    @CallSuper
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return mActual.dispatchKeyShortcutEvent(event);
    }

    @CallSuper
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return mActual.dispatchPopulateAccessibilityEvent(event);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The same rule applies to touches: returning true without calling super hides the touch
        // from the wrapped callback.
        return mActual.dispatchTouchEvent(event);
    }

    @CallSuper
    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return mActual.dispatchTrackballEvent(event);
    }

    @CallSuper
    @Override
    public void onActionModeFinished(ActionMode mode) {
        mActual.onActionModeFinished(mode);
    }

    @CallSuper
    @Override
    public void onActionModeStarted(ActionMode mode) {
        mActual.onActionModeStarted(mode);
    }

    @CallSuper
    @Override
    public void onAttachedToWindow() {
        mActual.onAttachedToWindow();
    }

    @CallSuper
    @Override
    public void onContentChanged() {
        mActual.onContentChanged();
    }

    @CallSuper
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The wrapped callback's answer decides whether the panel menu is shown, so it is passed
        // back unchanged.
        return mActual.onCreatePanelMenu(featureId, menu);
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        // A null result lets the window create its default panel view.
        return mActual.onCreatePanelView(featureId);
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        mActual.onDetachedFromWindow();
    }

    @CallSuper
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return mActual.onMenuItemSelected(featureId, item);
    }

    @CallSuper
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return mActual.onMenuOpened(featureId, menu);
    }

    @CallSuper
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        mActual.onPanelClosed(featureId, menu);
    }

    @CallSuper
    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return mActual.onPreparePanel(featureId, v, menu);
    }

    @CallSuper
    @Override
    public boolean onSearchRequested() {
        return mActual.onSearchRequested();
    }

    @CallSuper
    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // A null result lets the system handle the action mode itself.
        return mActual.onWindowStartingActionMode(callback);
    }

    @CallSuper
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        mActual.onWindowAttributesChanged(attrs);
    }

    @CallSuper
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mActual.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    @TargetApi(24)
    @CallSuper
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        mActual.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
    
    /**
     * This SearchEvent overload is separate from the no-argument onSearchRequested, and neither
     * calls the other, so a subclass may need to override both.
     */
    @Override
    @TargetApi(23)
    @CallSuper
    public boolean onSearchRequested(SearchEvent event) {
        return mActual.onSearchRequested(event);
    }
    
    /**
     * This two-argument form is also separate from the one-argument version, so a subclass
     * changing action-mode handling may need to override both.
     */
    @Override
    @TargetApi(23)
    @CallSuper
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return mActual.onWindowStartingActionMode(callback, type);
    }
}
