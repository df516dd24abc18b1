package torvolix;

import android.os.Looper;

/**
 * Guards for code that must run on a particular thread.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /**
     * Throws IllegalStateException when not called on the main thread.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread, was " + Thread.currentThread().getName());
        }
    }
}
