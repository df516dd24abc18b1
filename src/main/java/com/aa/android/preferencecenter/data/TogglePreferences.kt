/*
 * Ties the four notification toggles to their stored boolean preferences and finds a toggle from
 * an incoming identifier. Both lookups compare the given string against string resources fetched
 * through AALibUtils on each call, so the matching values live in resources rather than in code.
 * An identifier that matches none of them returns null. The storage keys are fixed here, so
 * changing one makes reads use the new key and ignore values already saved under the old one.
 */
package com.aa.android.preferencecenter.data

import com.aa.android.aabase.AALibUtils
import com.aa.android.notifications.R

/**
 * Couples each notification toggle with its stored preference.
 */
enum class TogglePreferences(val preference: Preference<Boolean>) {
    /**
     * This key is the one that PreferenceBoolean treats as on by default.
     */
    FLIGHT_INFORMATION_ALERT(FlightInformationTogglePreference("toggle_flight_information")),
    PROMOTIONS_ALERT(PromotionsAlertTogglePreference("toggle_promotions_alert")),
    AADVANTAGE_NEWS_ALERT(AadvantageNewsAlertTogglePreference("toggle_aadvantage_news_alert")),
    AADVANTAGE_UPDATES_ALERT(AadvantageUpdatesTogglePreference("toggle_aadvantage_updates"));

    companion object {
        /**
         * The branches are tested from top to bottom, so if two resource strings were equal, the
         * earlier entry would win.
         */
        fun getPreferenceBySubscriptionList(subscriptionListId: String): TogglePreferences? {
            return when (subscriptionListId) {
                AALibUtils.get().getString(R.string.flight_information_subscription_list) -> {
                    FLIGHT_INFORMATION_ALERT
                }

                AALibUtils.get().getString(R.string.promotions_subscription_list) -> {
                    PROMOTIONS_ALERT
                }

                AALibUtils.get().getString(R.string.aadvantage_news_subscription_list) -> {
                    AADVANTAGE_NEWS_ALERT
                }

                AALibUtils.get().getString(R.string.aadvantage_updates_subscription_list) -> {
                    AADVANTAGE_UPDATES_ALERT
                }

                else -> {
                    null
                }
            }
        }

        /**
         * Works like the subscription-list lookup but uses the type-name resources. For example, a
         * name equal to R.string.promotions_type returns PROMOTIONS_ALERT.
         */
        fun getPreferenceByType(name: String): TogglePreferences? {
            return when (name) {
                AALibUtils.get().getString(R.string.flight_information_type) -> {
                    FLIGHT_INFORMATION_ALERT
                }

                AALibUtils.get().getString(R.string.promotions_type) -> {
                    PROMOTIONS_ALERT
                }

                AALibUtils.get().getString(R.string.aadvantage_news_type) -> {
                    AADVANTAGE_NEWS_ALERT
                }

                AALibUtils.get().getString(R.string.aadvantage_updates_type) -> {
                    AADVANTAGE_UPDATES_ALERT
                }

                else -> {
                    null
                }
            }
        }
    }
}
