package com.aa.android.widget.multimessage.model

import com.aa.android.widget.multimessage.MessageProvider

/**
 * The constructor is private, so the companion factories are the only way to build an instance,
 * and each factory fixes titleDetail. The texts and button state stay mutable after creation,
 * while the header, totalPaid and providers do not.
 */
class MultiMessageModel private constructor(
    val titleDetail: MessageStatus,
    var titleText: String,
    var informativeText: String = "",
    var infoCopy2: String? = null,
    @Deprecated("New fulfillment service provides full message and will use infocopy2.  Once all products move to fulfillment service, remove property")
    val totalPaid: Double = 0.0,
    val messageProviders: List<MessageProvider> = emptyList(),
    var callToActionButtonText: MultiMessageButtonTextState,
    var callToActionButtonAction: MultiMessageButtonAction
) {

    companion object {
        /**
         * Convenience method to create a MultiMessageModel that will be used to present a
         * successful result from an action on the Multi Message Widget.
         *
         * @param titleText               Text for large title text display
         * @param informativeString       Long form text to be displayed below the title text.
         * @param time                    Optional time string to display to the user
         * @param totalPaid               Optional amount of cost the message represents.
         * @param providers               Providers for rendering related information to present
         * @return MultiMessageModel
         */
        @JvmStatic fun createSuccessMessageModel(
            titleText: String,
            informativeString: String = "",
            time: String? = null,
            totalPaid: Double = 0.0,
            providers: List<MessageProvider>
        ) = MultiMessageModel(
            MessageStatus.SuccessHeader(),
            titleText,
            informativeString,
            time,
            totalPaid,
            providers,
            MultiMessageButtonTextState.PrimaryOnlyButton(),
            MultiMessageButtonAction.SingleActionButton(null)
        )

        /**
         * Convenience method to create a MultiMessageModel that will be used to present an
         * error result to the user.  Uses the same base messaging strategy as a failure object.
         * Uses a reason and detail at the top level.
         * @param errorReason             Reason for failure to be shown
         * @param errorDetail             Details for failure to be shown in descending size below
         * the failure reason text.
         * @return MultiMessageModel
         */
        @JvmStatic
        fun createErrorMessageModel(
            errorReason: String,
            errorDetail: String
        ) = MultiMessageModel(
            MessageStatus.ErrorHeader(),
            errorReason,
            errorDetail,
            callToActionButtonText = MultiMessageButtonTextState.PrimaryOnlyButton(),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton(null)
        )
        /**
         * Convenience method to create a MultiMessageModel that will be used to present an
         * error result to the user.  Uses the same base messaging strategy as a failure object.
         * Uses a reason and detail at the top level.
         * @param errorReason             Reason for failure to be shown
         * @param errorDetail             Details for failure to be shown in descending size below
         * the failure reason text.
         * @param callToActionButtonText  text state definition for call to action button.
         * @param callToActionButtonAction action to take place on call to action button click
         * @param type The type of error message
         * @return MultiMessageModel
         */
        @JvmStatic
        fun createErrorMessageModel(
            type: MessageType,
            errorReason: String,
            errorDetail: String,
            callToActionButtonText: MultiMessageButtonTextState = MultiMessageButtonTextState.PrimaryOnlyButton(),
            callToActionButtonAction: MultiMessageButtonAction = MultiMessageButtonAction.SingleActionButton(null)
        ) = MultiMessageModel(
            titleDetail = when (type) {
                // The plain error type keeps the same header as the two-argument
                // createErrorMessageModel.
                MessageType.ERROR -> MessageStatus.ErrorHeader()
                // GENERIC_ERROR gets the normal header, not the error header. Because this when is
                // an expression with no else branch, it must cover every MessageType, so a new
                // type needs a branch here.
                MessageType.GENERIC_ERROR -> MessageStatus.NormalHeader()
            },
            titleText = errorReason,
            informativeText = errorDetail,
            callToActionButtonText = callToActionButtonText,
            callToActionButtonAction = callToActionButtonAction
        )

        /**
         * Convenience method  to create a info type message
         * @param title titleText display
         * @param informativeString informative text display
         * @param infoCopy2 information to display in small font under informative text
         * @param totalPaid amount of cost the message represents
         * @param providers providers for rendering related information
         * @param buttonText button text state
         * @param buttonAction button action to take input button text
         * @return returns instance of MultiMessageModel
         */
        @JvmStatic
        fun createInfoMessageModel(title: String,
                                   informativeString: String = "",
                                   infoCopy2: String? = null,
                                   totalPaid: Double = 0.0,
                                   providers: List<MessageProvider>,
                                   buttonText: MultiMessageButtonTextState,
                                   buttonAction: MultiMessageButtonAction): MultiMessageModel {
            // Arguments are positional and must follow the constructor order. For example,
            // infoCopy2 must stay fourth, ahead of totalPaid.
            return MultiMessageModel(MessageStatus.InfoHeader(),
                    title,
                    informativeString,
                    infoCopy2,
                    totalPaid,
                    providers,
                    buttonText,
                    buttonAction)
        }

        /**
         * Same shape as createInfoMessageModel. Only the header status differs.
         */
        @JvmStatic
        fun createWarningMessageModel(title: String,
                                      informativeString: String = "",
                                      infoCopy2: String? = null,
                                      totalPaid: Double = 0.0,
                                      providers: List<MessageProvider>,
                                      buttonText: MultiMessageButtonTextState,
                                      buttonAction: MultiMessageButtonAction): MultiMessageModel {
            // Warnings use the same ErrorHeader as errors, so the two differ only in the arguments
            // passed.
            return MultiMessageModel(MessageStatus.ErrorHeader(),
                    title,
                    informativeString,
                    infoCopy2,
                    totalPaid,
                    providers,
                    buttonText,
                    buttonAction)
        }

        /**
         * This overload takes explicit button state. A call giving only titleText and providers
         * resolves to the other overload, which fixes a primary-only button with a null single
         * action. That overload also passes its time argument into the infoCopy2 slot.
         */
        @JvmStatic
        fun createSuccessMessageModel(titleText: String,
                                      informativeString: String = "",
                                      infoCopy2: String? = null,
                                      totalPaid: Double = 0.0,
                                      providers: List<MessageProvider>,
                                      buttonText: MultiMessageButtonTextState,
                                      buttonAction: MultiMessageButtonAction): MultiMessageModel {
            // The error factories leave totalPaid at 0.0, providers empty and infoCopy2 null. Only
            // the success, info and warning factories can fill them.
            return MultiMessageModel(MessageStatus.SuccessHeader(),
                    titleText,
                    informativeString,
                    infoCopy2,
                    totalPaid,
                    providers,
                    buttonText,
                    buttonAction)
        }
    }
}
