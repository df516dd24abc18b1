package com.dradalin.chatsdk.state

/**
 * What the bottom of the chat screen offers the user.
 */
enum class InputState(
    /** The composer is shown, so the keyboard may be. */
    val hasInput: Boolean,
) {
    /** Nothing (before the chat is ready, or while blocked). */
    Empty(false),
    QuickReplies(false),
    QuickRepliesAndComposer(true),
    QuickRepliesAndNewQuestion(false),
    NewQuestion(false),
    Composer(true),
    ComposerFocused(true),
    ComposerFocusedAndSuggestions(true),
    /** Space is kept free while the answer to the user's action is awaited. */
    Inset(false),
    /** Like [Inset] after a typed question, for a limited time. */
    TemporaryInset(false),
    /** Like [Inset] after a quick reply, for a limited time. */
    TemporaryQRInset(false),
    /** Still waiting, so the user is offered to ask a new question. */
    InsetAndNewQuestion(false),
}
