/*
 * Click callbacks for a passenger, given by an int, and for an SSR; both default to empty bodies,
 * and DefaultImpls repeats them as static empty methods taking the listener.
 */
package com.aa.android.ssr;

import org.jetbrains.annotations.NotNull;

public interface SSRClickListener {

    public final class DefaultImpls {
        public static void onPassengerClick(@NotNull SSRClickListener listener, int i) {
        }

        public static void onSsrClick(@NotNull SSRClickListener listener) {
        }
    }

    default void onPassengerClick(int i) {
    }

    default void onSsrClick() {
    }
}
