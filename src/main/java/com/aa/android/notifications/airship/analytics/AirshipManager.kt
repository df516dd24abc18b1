package com.aa.android.notifications.airship.analytics

import android.app.Activity
import android.util.Log
import com.aa.android.feature.platform.AAFeatureAirship
import com.aa.android.model.user.AAUser
import com.aa.android.notifications.airship.analytics.AirshipAnalyticsConstants.TAG_AADVANTAGE_TIER_NONE
import com.aa.android.notifications.airship.analytics.AirshipAnalyticsConstants.TAG_GROUP_KEY_AADVANTAGE_TIER
import com.aa.android.notifications.airship.analytics.AirshipAnalyticsConstants.TAG_LOGGED_IN
import com.aa.android.notifications.airship.analytics.AirshipAnalyticsConstants.TAG_NOT_LOGGED_IN
import com.aa.android.notifications.airship.interfaces.AirshipDisplayable
import com.aa.android.notifications.airship.listener.AirshipInAppMessageListener
import com.urbanairship.UAirship
import com.urbanairship.analytics.Analytics
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.iam.InAppMessageManager
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.User
import com.urbanairship.push.NamedUser
import com.urbanairship.push.PushManager
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AirshipManager {
    private val TAG = AirshipManager::class.simpleName
    /**
     * Each getter re-checks readiness on every access and yields null when Airship is not ready,
     * so callers skip their work.
     */
    private val mPushManager: PushManager?
        get() = if (isAirshipReady) UAirship.shared().pushManager else null
    private val mAnalyticsManager: Analytics?
        get() = if (isAirshipReady) UAirship.shared().analytics else null
    private val mNamedUser: NamedUser?
        get() = if (isAirshipReady) UAirship.shared().namedUser else null
    private val mInAppMessagingManager: InAppMessageManager?
        get() = if (isAirshipReady) UAirship.shared().inAppMessagingManager else null
    private val mChannel: AirshipChannel?
        get() = if (isAirshipReady) UAirship.shared().channel else null

    var currentScreenName: String? = null

    /**
     * The Message Center inbox and its user, or null when Airship is not ready.
     */
    val inbox: Inbox?
        get() = if (isAirshipReady) MessageCenter.shared().inbox else null
    val inBoxUser: User?
        get() = inbox?.user

    fun configureDefaultTags() {
        updateAccountTags()
    }

    /**
     * Turns push on for the channel once the user allows notifications, then sets the default
     * tags. Does nothing while Airship is not ready.
     */
    fun configurePush() {
        val pushManager = mPushManager ?: return
        pushManager.setUserNotificationsEnabled(true)
        configureDefaultTags()
    }

    /**
     * Updates Airship named user and tags based on the current logged in status
     */
    fun updateAccountTags() {
        // Returns without changing tags or the named user when Airship is not ready.
        val pushManager = mPushManager ?: return
        /*
         * update tags and add/remove logged_in/not_logged_in tags based on account status
         */
        val user = AAUser.getCurrentUser()
        // Logged-out users always get the none tier regardless of this value.
        val userTier = user.tierDescription ?: TAG_AADVANTAGE_TIER_NONE

        Log.d("AirshipManager", "User login status changed: namedUser = " + (if (user.isLoggedIn) user.aaNumber else "null") +
                ", logged_in = " + user.isLoggedIn + ", tier = " + if (user.isLoggedIn) userTier.toLowerCase() else TAG_AADVANTAGE_TIER_NONE)
        if (user.isLoggedIn) {
            mNamedUser?.also {
                it.id = user.aaNumber
                // The tier is lowercased so the tag value matches regardless of the description's
                // casing.
                it.editTagGroups().setTag(TAG_GROUP_KEY_AADVANTAGE_TIER, userTier.toLowerCase()).apply()
            }
            // Adding one login tag and removing the other keeps exactly one of them on the
            // channel.
            pushManager.editTags().addTag(TAG_LOGGED_IN)
                    .removeTag(TAG_NOT_LOGGED_IN).apply()
        } else {
            mNamedUser?.also {
                // Clearing the id detaches the channel from the previous account.
                it.id = null
                it.editTagGroups().setTag(TAG_GROUP_KEY_AADVANTAGE_TIER, TAG_AADVANTAGE_TIER_NONE).apply()
            }
            pushManager.editTags().addTag(TAG_NOT_LOGGED_IN)
                    .removeTag(TAG_LOGGED_IN).apply()
        }
    }

    /**
     * The device's push channel id, or null while Airship is not ready or has no channel yet.
     */
    fun getChannelId(): String? = mPushManager?.channelId

    /**
     * Names the channel after the signed-in member (cleared when nobody is signed in), so
     * messages for the member reach this device.
     */
    fun saveNamedUser() {
        val user = AAUser.getCurrentUser()
        mNamedUser?.id = if (user.isLoggedIn) user.aaNumber else null
    }

    /**
     * Whether the channel is named after the signed-in member (as saveNamedUser and
     * updateAccountTags name it); false while Airship is not ready or nobody is signed in.
     */
    fun isNamedUserLoggedInUser(): Boolean {
        val user = AAUser.getCurrentUser()
        val namedUserId = mNamedUser?.id ?: return false
        return user.isLoggedIn && namedUserId == user.aaNumber
    }

    /**
     * The ids of the subscription lists the channel is on; a failure while Airship is not ready.
     */
    suspend fun getCurrentSubscriptionListState(): Result<Set<String>> = withContext(Dispatchers.IO) {
        val channel = mChannel
            ?: return@withContext Result.failure(IllegalStateException("Airship is not ready"))
        runCatching { channel.subscriptionLists }
    }

    /**
     * Subscribes the channel to, or unsubscribes it from, one subscription list.
     */
    fun changeSubscriptionState(subscriptionListId: String, isSubscribed: Boolean) {
        mChannel?.editSubscriptionLists()?.mutate(subscriptionListId, isSubscribed)?.apply()
    }

    fun registerListeners(listener: AirshipInAppMessageListener) {
        mInAppMessagingManager?.addListener(listener)
    }

    /**
     * Adds the AdobeID to the Airship associated identifiers
     *
     * @param id - the AdobeID to associate
     */
    fun setAdobeID(id: String) {
        mAnalyticsManager?.also {
            it.editAssociatedIdentifiers()?.addIdentifier("AA_visitorID", id)?.apply()
        }
    }

    fun trackScreenEvent(activity: Activity) {
        // Activities that are not AirshipDisplayable clear the screen name, so later context data
        // gets an empty page name.
        currentScreenName = (activity as? AirshipDisplayable)?.getScreenName()
        Log.d(TAG, "tracking screen event: $currentScreenName")
        mAnalyticsManager?.trackScreen(currentScreenName)
    }

    fun trackScreenEvent(screenName: String) {
        currentScreenName = screenName
        Log.d(TAG, "tracking screen event: $currentScreenName")
        mAnalyticsManager?.trackScreen(currentScreenName)
    }

    /**
     * Pauses in-app automations while a screen that must not be interrupted is shown.
     */
    fun setInApAutomationsPaused(paused: Boolean) {
        mInAppMessagingManager?.isPaused = paused
    }

    fun trackCustomEvent(eventName: String, extras: Map<String, Any?>? = null) {
        trackCustomEvent(eventName, null, extras)
    }

    fun trackCustomEvent(eventName: String, eventValue: Any?, extras: Map<String, Any?>?) {
        Log.d(TAG, "trackCustomEvent() - event = $eventName")

        if (!isAirshipReady) {
            return
        }

        val builder = CustomEvent.newBuilder(eventName)

        // Unsupported value types are logged and the event is still sent without a value.
        when (eventValue) {
            is Double -> builder.setEventValue(eventValue)
            is Int -> builder.setEventValue(eventValue)
            is BigDecimal -> builder.setEventValue(eventValue)
            is String -> builder.setEventValue(eventValue)
            null -> Unit // Do nothing
            else -> Log.w(TAG, "trackCustomEvent() - Failed to set custom event value: $eventValue")
        }

        extras?.forEach { (key, value) ->
            Log.d(TAG, "trackCustomEvent() - adding custom property: key = $key, value = $value")
            // Values of any other type, such as Float or Map, are dropped without a log.
            when (value) {
                is String -> {
                    builder.addProperty(key, value)
                }
                is Boolean -> {
                    builder.addProperty(key, value)
                }
                is Double -> {
                    builder.addProperty(key, value)
                }
                is Long -> {
                    builder.addProperty(key, value)
                }
                is Int -> {
                    builder.addProperty(key, value)
                }
                is Collection<*> -> {
                    // Only String elements are kept, and the property is added even if the list
                    // ends up empty.
                    val convertedList: MutableCollection<String> = ArrayList()
                    for (item in value) {
                        if (item is String) {
                            convertedList.add(item)
                        } else {
                            Log.w(TAG, "trackCustomEvent() - Failed to insert item into array since it is not a String. {value = $item}")
                        }
                    }
                    builder.addProperty(key, convertedList)
                }
            }
        }

        builder.build().track()
    }

    /**
     * Requires both a positive feature relevancy and a flying UAirship instance.
     */
    private val isAirshipReady: Boolean
        get() = AAFeatureAirship.nativeInstance.getRelevancy() > 0 && UAirship.isFlying()
}
