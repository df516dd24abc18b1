/*
 * Wraps the three InputMethodManager operations used here (sending a key event, showing and hiding
 * the soft keyboard) behind one package-private interface.
 */
package androidx.compose.foundation.text2.input.internal;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import org.jetbrains.annotations.NotNull;

interface ImmHelper {
    void sendKeyEvent(@NotNull InputMethodManager imm, @NotNull KeyEvent event);

    void showSoftInput(@NotNull InputMethodManager imm);

    void hideSoftInput(@NotNull InputMethodManager imm);
}
