package androidx.compose.foundation.text2.input.internal

/**
 * Requests sent to [TextInputCommandExecutor]; only the net effect of a batch is applied.
 */
enum class TextInputCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
