/*
 * Builds CalloutModel instances through CalloutModel.Builder, choosing a right-pane colour and a
 * default icon from the CalloutType. The legacy form builds with true and marks ERROR callouts
 * compulsory. The standard and top-banner forms add a white text-content background and build with
 * false. The top-banner form also stores the icon URL, custom colour string, callout type and
 * empty flag. Every factory method sets providerId on the built model afterwards; the manager uses
 * it to let an empty model clear the callout posted by the same provider.
 */
package com.aa.android.widget.callout

import android.content.Context
import com.aa.android.ui.general.R
import com.aa.android.widget.callout.CalloutType.ALERT
import com.aa.android.widget.callout.CalloutType.CUSTOM
import com.aa.android.widget.callout.CalloutType.ERROR
import com.aa.android.widget.callout.CalloutType.GENERAL
import com.aa.android.widget.callout.CalloutType.SUCCESS

/**
 * Contains multiple helper methods to create [CalloutModel]s.
 */
class CalloutViewModelFactory {

    /**
     * Colour resource ids, passed to the builder as the right-pane background, or as the
     * text-content background in the white case.
     */
    private val CALLOUT_SUCCESS_BACKGROUND_COLOR = R.color.american_dark_green
    private val CALLOUT_ERROR_BACKGROUND_COLOR = R.color.american_dark_red
    private val CALLOUT_ALERT_BACKGROUND_COLOR = R.color.american_dark_orange
    private val CALLOUT_GENERAL_BACKGROUND_COLOR = R.color.american_darkish_blue
    private val CALLOUT_WHITE_COLOR = R.color.white

    /**
     * Drawable resource ids that serve as the default icon whenever a caller passes icon 0.
     */
    private val INFO_WHITE_ICON = R.drawable.ic_information_white
    private val ERROR_WHITE_ICON = R.drawable.ic_error_outline
    private val ALERT_WHITE_ICON = R.drawable.ic_alert_icon_reaccom
    private val AIRPLANE_SHIELD = R.drawable.ic_icon_airplane_sheild

    /**
     * Relevancy 0 together with the empty flag lets the manager swap this model out for any
     * incoming one, or use it to clear the current callout from the same providerId.
     */
    fun createEmptyCallout(providerId: String = ""): CalloutModel {
        return CalloutModel.Builder()
            .withRelevancy(0)
            .isEmpty(true)
            .build(false)
            .apply { this.providerId = providerId }
    }

    /**
     * Legacy style: no text-content background is set, and the model is built with true. For
     * example, ALERT with icon 0 gives the dark orange pane, ALERT_WHITE_ICON and a non-compulsory
     * callout.
     */
    fun createLegacyMessageCallout(
        calloutType: CalloutType,
        messageType: CalloutMessageType,
        icon: Int = 0,
        relevancy: Int = 0,
        presentationAction: ((context: Context) -> Unit)? = null,
        providerId: String = ""
    ): CalloutModel {
        // CUSTOM shares the success green here, whereas both other forms give it the general blue.
        val backgroundColor = when (calloutType) {
            ERROR -> CALLOUT_ERROR_BACKGROUND_COLOR
            ALERT -> CALLOUT_ALERT_BACKGROUND_COLOR
            GENERAL -> CALLOUT_GENERAL_BACKGROUND_COLOR
            SUCCESS -> CALLOUT_SUCCESS_BACKGROUND_COLOR
            CUSTOM -> CALLOUT_SUCCESS_BACKGROUND_COLOR
        }
        val defaultIcon = when (calloutType) {
            ERROR -> ALERT_WHITE_ICON
            ALERT -> ALERT_WHITE_ICON
            GENERAL -> INFO_WHITE_ICON
            SUCCESS -> INFO_WHITE_ICON
            CUSTOM -> INFO_WHITE_ICON
        }

        val isCompulsory = calloutType == ERROR
        // Icon 0 means use the type's default; any other resource id passes through unchanged.
        val iconId = if (icon == 0) defaultIcon else icon

        val builder = CalloutModel.Builder()
            .withMessageType(messageType)
            .withIcon(iconId)
            .withRightPaneBackgroundId(backgroundColor)
            .withRelevancy(relevancy)
            .isCompulsory(isCompulsory)

        // The builder is only given an action when one exists, so a null argument leaves the
        // builder's own default in place.
        if (presentationAction != null) {
            builder.withPresentationAction(presentationAction)
        }
        return builder.build(true).apply { this.providerId = providerId }
    }

    /**
     * Standard style: ERROR gets ERROR_WHITE_ICON rather than the alert icon, and nothing is
     * marked compulsory. For example, SUCCESS with icon 0 gives the green pane, INFO_WHITE_ICON
     * and a white text area.
     */
    fun createStandardMessageCallout(
        calloutType: CalloutType,
        messageType: CalloutMessageType,
        icon: Int = 0,
        relevancy: Int = 0,
        presentationAction: ((context: Context) -> Unit)? = null,
        providerId: String = ""
    ): CalloutModel {
        val backgroundColor = when (calloutType) {
            ERROR -> CALLOUT_ERROR_BACKGROUND_COLOR
            ALERT -> CALLOUT_ALERT_BACKGROUND_COLOR
            GENERAL -> CALLOUT_GENERAL_BACKGROUND_COLOR
            SUCCESS -> CALLOUT_SUCCESS_BACKGROUND_COLOR
            CUSTOM -> CALLOUT_GENERAL_BACKGROUND_COLOR
        }
        val defaultIcon = when (calloutType) {
            ERROR -> ERROR_WHITE_ICON
            ALERT -> ALERT_WHITE_ICON
            GENERAL -> INFO_WHITE_ICON
            SUCCESS -> INFO_WHITE_ICON
            CUSTOM -> INFO_WHITE_ICON
        }

        val iconId = if (icon == 0) defaultIcon else icon

        val builder = CalloutModel.Builder()
            .withMessageType(messageType)
            .withIcon(iconId)
            .withRightPaneBackgroundId(backgroundColor)
            .withTextContentBackgroundId(CALLOUT_WHITE_COLOR)
            .withRelevancy(relevancy)

        if (presentationAction != null) {
            builder.withPresentationAction(presentationAction)
        }
        return builder.build(false).apply { this.providerId = providerId }
    }

    /**
     * The form the reaccommodation banners call: the click action, relevancy and provider id
     * under the names callToAction and viewModelKey, with the type's default icon.
     */
    fun createStandardMessageCallout(
        type: CalloutType,
        messageType: CalloutMessageType,
        callToAction: ((context: Context) -> Unit)?,
        relevancy: Int = 0,
        viewModelKey: String = ""
    ): CalloutModel = createStandardMessageCallout(type, messageType, 0, relevancy, callToAction, viewModelKey)

    fun createLegacyMessageCallout(
        type: CalloutType,
        messageType: CalloutMessageType,
        callToAction: ((context: Context) -> Unit)?,
        relevancy: Int = 0,
        viewModelKey: String = ""
    ): CalloutModel = createLegacyMessageCallout(type, messageType, 0, relevancy, callToAction, viewModelKey)

    /**
     * backgroundColor (the custom colour) has no default. shouldShow (stored as the model's empty
     * flag) defaults to true, so the result counts as empty unless the caller passes false, and
     * the manager lets any incoming model replace it. minShowTimes and ctaLabel have no field in
     * the callout model.
     */
    fun createTopBannerMessageCallout(
        calloutType: CalloutType,
        messageType: CalloutMessageType,
        imageUrl: String? = null,
        minShowTimes: Int = 0,
        onCtaClick: (() -> Unit)? = null,
        ctaLabel: String = "",
        backgroundColor: String,
        shouldShow: Boolean = true,
        relevancy: Int = 0,
        providerId: String = ""
    ): CalloutModel {
        val iconUrl = imageUrl
        val customColor = backgroundColor
        // The caller passes whether the messaging callout is empty under this name.
        val isEmpty = shouldShow
        // Adapts the no-argument click to the builder's Context lambda, ignoring the Context; a
        // null onCtaClick stays null, so no action is set.
        val presentationAction: ((context: Context) -> Unit)? = onCtaClick?.let { click -> { _: Context -> click() } }
        val rightPaneBackgroundColor = when (calloutType) {
            ERROR -> CALLOUT_ERROR_BACKGROUND_COLOR
            ALERT -> CALLOUT_ALERT_BACKGROUND_COLOR
            GENERAL -> CALLOUT_GENERAL_BACKGROUND_COLOR
            SUCCESS -> CALLOUT_SUCCESS_BACKGROUND_COLOR
            CUSTOM -> CALLOUT_GENERAL_BACKGROUND_COLOR
        }
        val defaultIcon = when (calloutType) {
            ERROR -> ERROR_WHITE_ICON
            ALERT -> ALERT_WHITE_ICON
            GENERAL -> INFO_WHITE_ICON
            SUCCESS -> INFO_WHITE_ICON
            CUSTOM -> AIRPLANE_SHIELD
        }

        // A custom type callout with an iconUrl uses the iconUrl instead of a drawable icon
        val iconId = when {
            // CUSTOM without a URL falls through to AIRPLANE_SHIELD. Any other type keeps its
            // drawable even when a URL is given, and the URL is still passed to withIconUrl.
            iconUrl != null && calloutType == CUSTOM -> 0
            else -> defaultIcon
        }

        val builder = CalloutModel.Builder()
            .withMessageType(messageType)
            .withIcon(iconId)
            .withIconUrl(iconUrl)
            .withRightPaneBackgroundId(rightPaneBackgroundColor)
            .withTextContentBackgroundId(CALLOUT_WHITE_COLOR)
            .withRelevancy(relevancy)
            .withCustomColor(customColor)
            .withCalloutType(calloutType)
            .isEmpty(isEmpty)

        if (presentationAction != null) {
            builder.withPresentationAction(presentationAction)
        }
        // providerId is written after build, so it is never part of what the builder validates or
        // derives.
        return builder.build(false).apply { this.providerId = providerId }
    }
}
