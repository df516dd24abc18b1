package com.aa.android.tealeaf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import com.aa.android.util.WindowCallbackWrapper;

/**
 * {@link Window.Callback} implementation with enable/disable toggle functionality
 *
 * <pre>
 *
 *      // wrap existing callback
 *      WindowCallback.Manager manager = WindowCallback.wrap(activity, new Listener() {
 *          ...
 *      });
 *
 *      // disable
 *      manager.setEnabled(false)
 *
 *      // enable (re-enable)
 *      manager.setEnabled(true)
 *   </pre>
 */
final class WindowCallback extends WindowCallbackWrapper {
    /**
     * Each wrapper owns its own manager. wrap returns it so the caller can switch the listener
     * without unwrapping the window.
     */
    private final Manager mManager = new Manager();
    private final Listener mListener;

    /**
     * Manager for a {@link WindowCallback}
     *
     * supports enabling/disabling {@link WindowCallback} to conditionally invoke
     * listeners
     */
    static final class Manager {
        private boolean mEnabled = true;

        private Manager() { }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void enable() {
            setEnabled(true);
        }

        public void disable() {
            setEnabled(false);
        }
    }

    /**
     * Listener for window events
     */
    interface Listener {
        void onTouchEvent(MotionEvent event);
    }

    private WindowCallback(Window.Callback wrappedCallback, Listener listener) {
        super(wrappedCallback);
        mListener = listener;
    }

    /**
     * wraps a {@link Window.Callback} and invokes the listener for events
     * when enabled.
     */
    static Manager wrap(Window window, Listener listener) {
        // The existing callback is kept and still receives every event. Wrapping the same window
        // twice stacks wrappers, each with its own manager.
        final Window.Callback callback = window.getCallback();
        final WindowCallback windowCallback = new WindowCallback(callback, listener);
        window.setCallback(windowCallback);
        return windowCallback.mManager;
    }

    /**
     * wraps a {@link Window.Callback} and invokes the listener for events
     * when enabled.
     */
    static Manager wrap(Activity activity, Listener listener) {
        return wrap(activity.getWindow(), listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Disabling only silences the listener. The touch is still forwarded, and the wrapped
        // callback's result is returned.
        if (mManager.isEnabled()) {
            // The listener sees the event before the wrapped callback handles it.
            mListener.onTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }
}
