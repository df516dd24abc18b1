/*
 * Input session contract: exposes the current text value and IME options, and accepts batched edit
 * commands and raw key events coming from the input method.
 */
package androidx.compose.foundation.text2.input.internal;

import android.view.KeyEvent;

import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface EditableTextInputSession extends TextInputSession {
    @NotNull
    public abstract TextFieldValue getValue();

    @NotNull
    public abstract ImeOptions getImeOptions();

    /**
     * The list is one batch of edits.
     */
    public abstract void requestEdits(@NotNull List<? extends EditCommand> editCommands);

    public abstract void sendKeyEvent(@NotNull KeyEvent ev);
}
