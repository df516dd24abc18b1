package androidx.compose.foundation.text2.input.internal

/**
 * An open connection between a text field and the platform input method. The editable session
 * adds what it reads and writes.
 */
interface TextInputSession
