/*
 * Entry points that build an error MultiMessageModel and show it in a MultiMessageDialog under
 * errorTagName, using a new transaction from the activity's supportFragmentManager. Generic errors
 * use MessageType.GENERIC_ERROR and take an optional title and subtitle, falling back to the
 * server-error strings. Icon errors use MessageType.ERROR and always use those default strings.
 */
package com.aa.android.widget.multimessage.view

import androidx.fragment.app.FragmentActivity
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.ui.general.R

const val errorTagName = "multimessage-error-tag"
val defaultErrorTitle: Int = R.string.server_error_title_858
val defaultErrorContent: Int = R.string.server_error_message_858
/**
 * A single-action button with no action. The overloads without a callback pass a lambda that only
 * evaluates this value, so a click does nothing beyond the dialog's dismissal.
 */
val defaulAction: MultiMessageButtonAction.SingleActionButton =
    MultiMessageButtonAction.SingleActionButton(defaultAction = null)

fun createGenericError(context: FragmentActivity) {
    createGenericError(context, null, null) { defaulAction }
}

fun createGenericError(context: FragmentActivity, onButtonClicked: () -> Unit) {
    createGenericError(context, null, null) { onButtonClicked() }
}

fun createGenericError(context: FragmentActivity, title: String? = null, subTitle: String? = null) {
    createGenericError(context, title, subTitle) { defaulAction }
}

fun createGenericError(
        context: FragmentActivity,
        title: String? = null,
        subTitle: String? = null,
        onButtonClicked: () -> Unit
) {
    // A null title or subTitle is replaced by the matching default string. The button action wraps
    // onButtonClicked, which the dialog calls after dismissing.
    val multimessageModel = MultiMessageModel.createErrorMessageModel(
            MessageType.GENERIC_ERROR,
            title ?: context.getString(defaultErrorTitle),
            subTitle ?: context.getString(defaultErrorContent),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton(
                    { onButtonClicked() })
    )
    // Each call adds a new dialog under the same tag, so repeated errors stack rather than replace
    // one another.
    MultiMessageDialog.createAndShowDialog(
            context.supportFragmentManager.beginTransaction(),
            multimessageModel,
            errorTagName
    )
}

fun createIconError(context: FragmentActivity) {
    createIconError(context) { defaulAction }
}

fun createIconError(context: FragmentActivity, onButtonClicked: () -> Unit) {
    val multimessageModel = MultiMessageModel.createErrorMessageModel(
            MessageType.ERROR,
            context.getString(defaultErrorTitle),
            context.getString(defaultErrorContent),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton(
                    { onButtonClicked() })
    )
    MultiMessageDialog.createAndShowDialog(
            context.supportFragmentManager.beginTransaction(),
            multimessageModel,
            errorTagName
    )
}
