package androidx.compose.foundation.text2.input.internal

/**
 * One change the input method asks to make to the edited text; an editable session receives them
 * in batches.
 */
interface EditCommand
