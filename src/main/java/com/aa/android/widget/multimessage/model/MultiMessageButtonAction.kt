/*
 * Holds the callbacks for a message's buttons. SingleActionButton always leaves secondaryAction
 * null, and either callback may itself be null.
 */
package com.aa.android.widget.multimessage.model

sealed class MultiMessageButtonAction(val defaultAction: (() -> Unit)?, val secondaryAction : (() -> Unit)?) {
    class SingleActionButton(defaultAction: (() -> Unit)?) : MultiMessageButtonAction(defaultAction, null)
    class DualActionButtons(defaultAction: (() -> Unit)?, secondaryAction : (() -> Unit)?) : MultiMessageButtonAction(defaultAction, secondaryAction)
}
