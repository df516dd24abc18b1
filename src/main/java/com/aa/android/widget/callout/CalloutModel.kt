/*
 * Describes a callout for the view component manager. The nested Builder collects the message
 * type, icons, colours, relevancy and a presentation action, and build applies the contrast mode
 * before constructing the model. The model copies each builder field into its own val once at
 * construction, so builder changes made afterwards don't reach those vals, although the builder
 * itself stays reachable through the builder property. Urgency and providerId are the only state
 * the model can change later; they start at LOW and a blank id.
 */
package com.aa.android.widget.callout

import android.content.Context

import com.aa.android.ui.general.R
import com.aa.android.widget.viewcomponentmanager.ViewComponentModel
import com.aa.android.widget.viewcomponentmanager.ViewComponentUrgency

class CalloutModel(builder: Builder) : ViewComponentModel {
    /**
     * Each setter returns the builder for chaining, and the fields are also public vars that can
     * be set directly.
     */
    class Builder : ViewComponentModel.Builder {
        var mMessageType: CalloutMessageType = CalloutMessageType.None()

        var mPrimaryIconBackgroundId = 0

        /**
         * build always reassigns this according to the contrast mode.
         */
        var contentBackgroundId = 0
        /**
         * Zero stands for no colour resource, and build decides which value it holds.
         */
        var mTextColor = 0

        var mPrimaryIconId = 0

        var mPrimaryIconUrlResource: String? = null

        var mIsEmpty = false

        var mRelevancy = 0

        var mCompulsory = false

        /**
         * Defaults to a no-op, so the model always has an action it can call.
         */
        var mPresentationAction : (Context) -> Unit = {}

        var mCalloutType = CalloutType.GENERAL

        var mCustomColor = ""

        fun withMessageType(messageType: CalloutMessageType): Builder {
            mMessageType = messageType
            return this
        }

        fun withIcon(primaryIconId: Int): Builder {
            mPrimaryIconId = primaryIconId
            return this
        }

        fun withIconUrl(primaryIconUrl: String?): Builder {
            mPrimaryIconUrlResource = primaryIconUrl
            return this
        }

        /**
         * Stores the primary icon background. In high contrast mode, build also copies this value
         * into the content background.
         */
        fun withRightPaneBackgroundId(id: Int): Builder {
            mPrimaryIconBackgroundId = id
            return this
        }

        fun withTextContentBackgroundId(id: Int): Builder {
            contentBackgroundId = id
            return this
        }

        fun isEmpty(isEmpty: Boolean): Builder {
            mIsEmpty = isEmpty
            return this
        }

        fun withRelevancy(relevancy: Int): Builder {
            mRelevancy = relevancy
            return this
        }

        fun isCompulsory(isCompulsory: Boolean): Builder {
            mCompulsory = isCompulsory
            return this
        }

        fun withPresentationAction(presentationAction: (Context) -> Unit): Builder {
            mPresentationAction = presentationAction
            return this
        }

        fun withCalloutType(calloutType: CalloutType): Builder {
            mCalloutType = calloutType
            return this
        }

        fun withCustomColor(customColor: String): Builder {
            mCustomColor = customColor
            return this
        }

        /**
         * Mutates this builder, so calling build again with a different mode changes its content
         * fields. Models built earlier keep their own copies of those Ints.
         */
        fun build(isHighContrastMode: Boolean): CalloutModel {
            // High contrast: content takes the icon background colour with white text;
            // otherwise the content is white and the text colour is left unset.
            if (isHighContrastMode) {
                // Example: an icon background resource X gives a content background of X with
                // white text.
                contentBackgroundId = mPrimaryIconBackgroundId
                mTextColor = R.color.white
            } else {
                contentBackgroundId = R.color.white
                mTextColor = 0
            }

            // The model reads its fields only after the contrast adjustment above.
            return CalloutModel(this)
        }
    }

    private var mUrgency: ViewComponentUrgency = ViewComponentUrgency.LOW
    private var mProviderId: String = ""

    /**
     * Backed by a private var so the manager can change urgency after construction.
     */
    override var urgency: ViewComponentUrgency
        get() = mUrgency
        set(value) {
            mUrgency = value
        }

    override var providerId: String
        get() = mProviderId
        set(value) {
            mProviderId = value
        }

    /**
     * Keeps the builder itself, whose fields may still change after this model is built.
     */
    val builder: Builder = builder

    val messageType: CalloutMessageType = builder.mMessageType

    val primaryIconBackgroundId: Int = builder.mPrimaryIconBackgroundId

    val contentBackgroundId: Int = builder.contentBackgroundId

    val textColor: Int = builder.mTextColor

    val primaryIconId: Int = builder.mPrimaryIconId

    val primaryIconUrlResource: String? = builder.mPrimaryIconUrlResource

    val isEmpty: Boolean = builder.mIsEmpty

    val relevancy: Int = builder.mRelevancy

    val compulsory: Boolean = builder.mCompulsory

    /**
     * Mutable so callers can replace the action after construction; init fills it from the
     * builder.
     */
    var presentationAction : (Context) -> Unit = {}

    val calloutType = builder.mCalloutType

    val customColor = builder.mCustomColor

    init {
        presentationAction = builder.mPresentationAction
    }
}
