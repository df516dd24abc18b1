/*
 * Routes in-app navigation requests, sent as local broadcasts, to whichever activity last called
 * setActivity. startReceivers registers this receiver with LocalBroadcastManager under a filter
 * built from activityActions and one fixed category. onReceive passes each intent to handleIntent,
 * which drops actions missing from that list, tries the local action-to-screen table in
 * handleActivityIntent, then offers the intent to each feature's events util in a fixed order
 * until one reports it handled. The current activity lives in a shared companion WeakReference, so
 * setActivity must run before any broadcast can open a screen.
 */
package com.aa.android.nav

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import intents.ComposeTraceCheck.createIntent
import com.aa.android.AABundle
import com.aa.android.IntentHelper
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.account.view.AAdvantageCardActivity
import com.aa.android.account.view.AAdvantageCardActivity2
import com.aa.android.appinfo.util.AppInfoEventsUtil
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity
import com.aa.android.bags.ui.GetOffKioskActivity
import com.aa.android.bags.ui.TrackYourBagsEventsUtil
import com.aa.android.boardingpass.util.BoardingPassEventsUtil
import com.aa.android.booking.ui.AirportSearchActivity2
import com.aa.android.booking.ui.BridgedWebViewActivity
import com.aa.android.booking.ui.TravelCalendarActivity
import com.aa.android.dr.view.ReaccomFlightOptionsActivity
import com.aa.android.drv2.DynamicReaccomActivity
import com.aa.android.flight.util.FlightAlertsEventsUtil
import com.aa.android.flightinfo.util.FlightInfoEventsUtil
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.home.view.HomeActivity
import com.aa.android.instantupsell.InstantUpsellEventsUtil
import com.aa.android.international.util.InternationalEventsUtil
import com.aa.android.lfbu.LfbuEventsUtil
import com.aa.android.managetrip.util.ManageTripEventsUtil
import com.aa.android.preferencecenter.view.PreferenceCenterActivity
import com.aa.android.readytotravelhub.view.CoachingScreenActivity
import com.aa.android.readytotravelhub.view.ReadyToFlyHubPassengerActivity
import com.aa.android.readytotravelhub.view.ReadyToTravelHubActivity
import com.aa.android.readytotravelhub.view.ReadyToTravelHubPassengersStatusActivity
import com.aa.android.readytotravelhub.view.mobileId.MobileIdActivity
import com.aa.android.sdfc.SameDayFlightChangeEventsUtil
import com.aa.android.seats.ui.SeatsEventsUtil
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity
import com.aa.android.seats.ui.activity.ChangeSeatReviewActivity
import com.aa.android.store.ui.activity.PurchaseActivity
import com.aa.android.store.ui.activity.StoreActivity
import com.aa.android.storedvalue.view.StoredValueActivity
import com.aa.android.toggles.FeatureToggle
import com.aa.android.tools.util.ToolsEventsUtil
import com.aa.android.travelinfo.util.TravelInfoEventsUtil
import com.aa.android.ui.american.cardview.view.CardviewActivity
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.upgrades.UpgradesEventsUtil
import com.aa.android.util.BEREventsUtil
import com.aa.android.util.CheckinEventsUtil
import com.aa.android.view.AAdvantageAccountLoginActivity
import com.aa.android.view.EnrollmentActivity
import com.aa.android.view.NotificationPromptActivity
import com.aa.android.view.auction.AuctionOfferActivity
import com.aa.android.webview.util.WebEventsUtil
import io.card.payment.CardIOActivity
import java.lang.ref.WeakReference

/**
 * Receiver that turns action broadcasts into activity starts; it holds no per-instance state
 * beyond TAG, so all routing depends on the companion's activityRef.
 */
@StabilityInferred(parameters = 0)
class NavManager : BroadcastReceiver() {
    private val TAG = "NavManager"

    companion object {
        /**
         * Only category put on the filter. Under IntentFilter matching, a broadcast carrying other
         * categories will not match, while one with no categories still does.
         */
        private const val ACTIVITY_CATEGORY = "com.aa.android.ACTIVITY_CATEGORY"

        /**
         * Weak so this static slot does not keep a finished activity alive. get() may return null
         * at any time, and it starts out empty until setActivity is called.
         */
        private var activityRef: WeakReference<Activity> = WeakReference(null)

        /**
         * Builds a new list on every read. startReceivers reads it once to build the filter, and
         * handleIntent reads it again for each received intent, so every feature util's list is
         * queried per broadcast.
         */
        val activityActions: List<String>
            get() {
                val activityActions: MutableList<String> = mutableListOf()

                // Unlike the other feature utils, this one is reached through a fresh instance
                // rather than a shared accessor; handleIntent creates another one of its own.
                val intlTest = InternationalEventsUtil()

                activityActions.addAll(AppInfoEventsUtil.getInstance().getActivityActions())
                activityActions.addAll(BEREventsUtil.getActivityActions())
                activityActions.addAll(BoardingPassEventsUtil.getActivityActions())
                activityActions.addAll(CheckinEventsUtil.getActivityActions())
                activityActions.addAll(FlightAlertsEventsUtil.getActivityActions())
                activityActions.addAll(FlightInfoEventsUtil.activityActions)
                activityActions.addAll(intlTest.getActivityActions())
                activityActions.addAll(InstantUpsellEventsUtil.getActivityActions())
                activityActions.addAll(LfbuEventsUtil.activityActions)
                activityActions.addAll(SameDayFlightChangeEventsUtil.activityActions)
                activityActions.addAll(SeatsEventsUtil.getActivityActions())
                activityActions.addAll(ToolsEventsUtil.get().activityActions)
                activityActions.addAll(TrackYourBagsEventsUtil.getActivityActions())
                activityActions.addAll(TravelInfoEventsUtil.activityActions)
                activityActions.addAll(UpgradesEventsUtil.activityActions)
                activityActions.addAll(WebEventsUtil.getActivityActions())
                activityActions.addAll(ManageTripEventsUtil.activityActions)

                // Literal actions, most of them routed by handleActivityIntent below;
                // connection_experience has no branch there, so only a feature util can act on it.
                activityActions.add("com.aa.android.action.flight_status_flight_card")
                activityActions.add("com.aa.android.action.flight_card")
                activityActions.add("com.aa.android.action.connection_experience")
                activityActions.add("com.aa.android.action.slider")
                activityActions.add("com.aa.android.action.flight_schedule_list")

                // Ready-to-travel hub, check-in kiosk and mobile ID screens.
                activityActions.add("com.aa.android.action.ready_to_travel_hub")
                activityActions.add("com.aa.android.action.ready_to_travel_hub_passenger_detail")
                activityActions.add("com.aa.android.action.list_of_travellers")
                activityActions.add("com.aa.android.action.traveller_requirements")
                activityActions.add("com.aa.android.action.check_in_get_off_kiosk")
                activityActions.add("com.aa.android.action.coaching_screen")
                activityActions.add("com.aa.android.action.mobile_id")

                // General app screens, seats, purchase, deeplink and home reload actions.
                activityActions.add("com.aa.android.action.aadvantage_enroll")
                activityActions.add("com.aa.android.action.aadvantage_card")
                activityActions.add("com.aa.android.action.airport_search")
                activityActions.add("com.aa.android.action.auction_offers")
                activityActions.add("com.aa.android.action.bridged_webview")
                activityActions.add("com.aa.android.action.deeplink")
                activityActions.add("com.aa.android.action.calendar")
                activityActions.add("com.aa.android.action.card_io")
                activityActions.add("com.aa.android.action.change_seats")
                activityActions.add("com.aa.android.action.change_seats_v3")
                activityActions.add("com.aa.android.action.change_seats_purchase")
                activityActions.add("com.aa.android.action.change_seats_review")
                activityActions.add("com.aa.android.action.home")
                activityActions.add("com.aa.android.action.login")
                activityActions.add("com.aa.android.action.notification_prompt")
                activityActions.add("com.aa.android.action.prepaid_bags_selection")
                activityActions.add("com.aa.android.action.purchase")
                activityActions.add("com.aa.android.action.reaccom_flight_options")
                activityActions.add("com.aa.android.action.reload_home")
                activityActions.add("com.aa.android.action.stored_value")
                activityActions.add("com.aa.android.action.notifications_preference_center")
                activityActions.add("com.aa.android.action.mobile_id")

                // Keys of the two IntentHelper purchase actions; handleActivityIntent matches them
                // by the same key values.
                activityActions.add(IntentHelper.Actions.PURCHASE.key)
                activityActions.add(IntentHelper.Actions.PURCHASE2.key)

                // Lets plain ACTION_VIEW broadcasts through; handleActivityIntent only acts on
                // them when a web link extra is present.
                activityActions.add(Intent.ACTION_VIEW)

                return activityActions
            }

        /**
         * Replaces the tracked activity; the last caller wins, and the previous activity is no
         * longer reachable from here.
         */
        fun setActivity(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        /**
         * Builds the filter once per registration, so actions a feature util adds later only match
         * after startReceivers runs again. Empty action strings are skipped rather than added.
         */
        private fun getActivityIntentFilter(activityActions: List<String>): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addCategory(ACTIVITY_CATEGORY)
            for (i in activityActions.indices) {
                activityActions[i].let { action ->
                    if (!Objects.isNullOrEmpty(action)) {
                        intentFilter.addAction(action)
                    }
                }
            }
            return intentFilter
        }
    }

    // Handle Activities locally
    private fun handleActivityIntent(intent: Intent, action: String): Boolean {
        // Returns true only when this method itself started something: either the
        // enroll-from-login task stack or a non-null newActivityIntent. Otherwise handleIntent
        // moves on to the feature utils.
        val activity = activityRef.get()
        var handled = false

        // With no live activity nothing is started and handled stays false.
        activity?.let { act ->
            var newActivityIntent: Intent? = null
            val code: Int?
            var hasAnimation = false

            // When present, the request code routes the launch through startActivityForResult. If
            // the extra exists but is not an Int, getIntExtra yields -1, and Android treats a
            // negative request code like a plain start with no result.
            code = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else {
                null
            }

            // Exact string match on the action. An unlisted action, such as connection_experience,
            // falls to else, leaves newActivityIntent null and returns false.
            when (action) {
                "com.aa.android.action.flight_status_flight_card" -> {
                    newActivityIntent = createIntent(act, AAFlightcardActivity::class.java, intent)
                }
                "com.aa.android.action.flight_card" -> {
                    // Flight card target action comes from the proxy_action extra when it exists,
                    // otherwise from the broadcast's own action. For example, a broadcast with
                    // proxy_action "X" opens the card with action "X".
                    newActivityIntent = Intent(act, AAFlightcardActivity::class.java)

                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("com.aa.android.proxy_action")) {
                            newActivityIntent.action = extras.getString("com.aa.android.proxy_action")
                        } else {
                            newActivityIntent.action = intent.action
                        }
                    } else {
                        newActivityIntent.action = intent.action
                    }

                    // Copies every extra, including proxy_action and request_code, onto the new
                    // intent.
                    newActivityIntent.putExtras(intent)
                    // Carries the sender's launch flags through, so the broadcaster controls task
                    // behaviour for this screen.
                    newActivityIntent.flags = intent.flags
                }
                "com.aa.android.action.login" -> {
                    // Login keeps the sender's flags and extras but gets no action of its own.
                    newActivityIntent = Intent(act, AAdvantageAccountLoginActivity::class.java)
                    newActivityIntent.flags = intent.flags
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.aadvantage_enroll" -> {
                    newActivityIntent = createIntent(act, EnrollmentActivity::class.java, intent)
                }
                "com.aa.android.action.aadvantage_card" -> {
                    //If the user has enrolled from this screen, ensure they are taken back home after card closes
                    val enrollHome = Intent(act, HomeActivity::class.java)

                    // The toggle decides which card screen opens; both variants share the
                    // enroll-from-login handling below.
                    newActivityIntent = if (FeatureToggle.AADVANTAGE_CARD_COMPOSE.isEnabled()) {
                        Intent(act, AAdvantageCardActivity2::class.java)
                    } else {
                        Intent(act, AAdvantageCardActivity::class.java)
                    }

                    // After enrolling from login, Home is placed beneath the card in a new task
                    // stack. This path returns true at once, so the request code, the animation
                    // and the generic start below are all skipped.
                    if (intent.getBooleanExtra("com.aa.android.enrollFromLogin", false)) {
                        TaskStackBuilder.create(act)
                            .addNextIntent(enrollHome)
                            .addNextIntentWithParentStack(newActivityIntent)
                            .startActivities()
                        return true
                    }
                }
                "com.aa.android.action.home" -> {
                    newActivityIntent = createIntent(act, HomeActivity::class.java, intent)
                }
                "com.aa.android.action.notification_prompt" -> {
                    newActivityIntent = createIntent(act, NotificationPromptActivity::class.java, intent)
                }
                "com.aa.android.action.flight_schedule_list" -> {
                    // The routing action itself is put on the intent so the card-view screen
                    // receives flight_schedule_list as its action.
                    newActivityIntent = Intent(act, CardviewActivity::class.java)
                    newActivityIntent.action = action
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.airport_search" -> {
                    newActivityIntent = createIntent(act, AirportSearchActivity2::class.java, intent)
                }
                "com.aa.android.action.calendar" -> {
                    newActivityIntent = createIntent(act, TravelCalendarActivity::class.java, intent)
                }
                "com.aa.android.action.change_seats" -> {
                    // change_seats and change_seats_v3 build identical intents for the same
                    // activity. The action is set only when proxy_action is present and stays null
                    // otherwise.
                    newActivityIntent = Intent(act, ChangeSeatActivity::class.java)

                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("com.aa.android.proxy_action")) {
                            newActivityIntent.action = extras.getString("com.aa.android.proxy_action")
                        }
                    }
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.change_seats_v3" -> {
                    newActivityIntent = Intent(act, ChangeSeatActivity::class.java)

                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("com.aa.android.proxy_action")) {
                            newActivityIntent.action = extras.getString("com.aa.android.proxy_action")
                        }
                    }
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.change_seats_purchase" -> {
                    // Same proxy_action handling as the seat branches, for the seat purchase
                    // screen.
                    newActivityIntent = Intent(act, ChangeSeatPurchaseActivity::class.java)

                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("com.aa.android.proxy_action")) {
                            newActivityIntent.action = extras.getString("com.aa.android.proxy_action")
                        }
                    }
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.change_seats_review" -> {
                    newActivityIntent = createIntent(act, ChangeSeatReviewActivity::class.java, intent)
                }
                "com.aa.android.action.purchase" -> {
                    // Same proxy_action handling, for the purchase screen.
                    newActivityIntent = Intent(act, PurchaseActivity::class.java)

                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("com.aa.android.proxy_action")) {
                            newActivityIntent.action = extras.getString("com.aa.android.proxy_action")
                        }
                    }
                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.bridged_webview" -> {
                    newActivityIntent = createIntent(act, BridgedWebViewActivity::class.java, intent)
                }
                "com.aa.android.action.deeplink" -> {
                    // Deeplink builds an implicit VIEW intent from the uri extra with no
                    // component, so the system resolves the handler. The broadcast's extras are
                    // not copied.
                    newActivityIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(intent.getStringExtra("com.aa.android.uri"))
                    )
                }
                "com.aa.android.action.slider" -> {
                    // Marks this launch for the slide-up transition applied after the start.
                    hasAnimation = true
                    newActivityIntent = createIntent(act, SliderActivity::class.java, intent)
                }
                "com.aa.android.action.card_io" -> {
                    newActivityIntent = createIntent(act, CardIOActivity::class.java, intent)
                }
                "com.aa.android.action.reload_home" -> {
                    // Reload home. When the current screen is already Home, CLEAR_TOP|SINGLE_TOP
                    // plus finish() and the zoom exit replace it. From any other screen a plain
                    // Home intent is started with the same extras.
                    newActivityIntent = Intent(act, HomeActivity::class.java)

                    if (act is HomeActivity) {
                        newActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        act.finish()
                        act.overridePendingTransition(0, R.anim.zoom_exit)
                    }

                    newActivityIntent.putExtras(intent)
                }
                "com.aa.android.action.reaccom_flight_options" ->
                    newActivityIntent = if (FeatureToggle.DYNAMIC_REACCOM_V2.isEnabled()) {
                        Intent(act, DynamicReaccomActivity::class.java)
                    } else {
                        Intent(act, ReaccomFlightOptionsActivity::class.java)
                    }.apply {
                        putExtras(intent)
                    }
                "com.aa.android.action.prepaid_bags_selection" -> {
                    newActivityIntent = createIntent(act, AAPrepaidBagSelectionActivity::class.java, intent)
                }
                "com.aa.android.action.auction_offers" -> {
                    newActivityIntent = createIntent(act, AuctionOfferActivity::class.java, intent)
                }
                "com.aa.android.action.stored_value" -> {
                    newActivityIntent = createIntent(act, StoredValueActivity::class.java, intent)
                }
                "com.aa.android.action.ready_to_travel_hub" -> {
                    newActivityIntent = createIntent(act, ReadyToTravelHubActivity::class.java, intent)
                }
                "com.aa.android.action.ready_to_travel_hub_passenger_detail" -> {
                    newActivityIntent = createIntent(act, ReadyToFlyHubPassengerActivity::class.java, intent)
                }
                "com.aa.android.action.list_of_travellers" -> {
                    newActivityIntent = createIntent(act, ReadyToTravelHubPassengersStatusActivity::class.java, intent)
                }
                "com.aa.android.action.traveller_requirements" -> {
                    // Traveller requirements opens the same passenger screen as passenger_detail.
                    newActivityIntent = createIntent(act, ReadyToFlyHubPassengerActivity::class.java, intent)
                }
                "com.aa.android.action.check_in_get_off_kiosk" -> {
                    newActivityIntent = createIntent(act, GetOffKioskActivity::class.java, intent)
                }
                "com.aa.android.action.coaching_screen" -> {
                    newActivityIntent = createIntent(act, CoachingScreenActivity::class.java, intent)
                }
                "com.aa.android.action.mobile_id" -> {
                    newActivityIntent = createIntent(act, MobileIdActivity::class.java, intent)
                }
                "com.aa.android.action.notifications_preference_center" -> {
                    newActivityIntent = createIntent(act, PreferenceCenterActivity::class.java, intent)
                }
                // PURCHASE2 goes straight to the store screen.
                IntentHelper.Actions.PURCHASE2.key -> {
                    newActivityIntent = createIntent(act, StoreActivity::class.java, intent)
                }
                IntentHelper.Actions.PURCHASE.key -> {
                    // PURCHASE lets IntentHelper map the key back to its action and pick the
                    // component.
                    newActivityIntent = IntentHelper.resolveComponent(
                        act,
                        IntentHelper.Actions.keyToAction(action),
                        intent
                    )
                }
                Intent.ACTION_VIEW -> {
                    // Reads WEB_LINK from the extras through AABundle. When it is absent, nothing
                    // is started here and the intent goes on to the feature utils.
                    val bundle = AABundle(intent.extras)
                    val webLink = bundle.WEB_LINK
                    if (webLink != null) {
                        newActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webLink))
                    }
                }
                else -> {
                }
            }

            // Single launch point for every branch that produced an intent.
            newActivityIntent?.let {
                if (code != null) {
                    act.startActivityForResult(it, code)
                } else {
                    act.startActivity(it)
                }

                if (hasAnimation) {
                    // Incoming screen slides up while the current one stays put; this is applied
                    // only for slider.
                    act.overridePendingTransition(R.anim.slider_slide_in_up, R.anim.slide_stay)
                }

                // Set only after a launch, so a null intent leaves the method returning false.
                handled = true
            }
        }

        return handled
    }

    /**
     * A null action returns false. Any other action must be in activityActions. The local table is
     * tried first, then each util in the order written; the first to return true stops the chain.
     */
    private fun handleIntent(context: Context, intent: Intent): Boolean {
        intent.action?.let { action ->
            if (!activityActions.contains(action)) {
                return false
            }

            if (handleActivityIntent(intent, action)) {
                return true
            }

            return when {
                AppInfoEventsUtil.getInstance().handleActivityIntent(intent, action, activityRef) -> true
                BEREventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                BoardingPassEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                CheckinEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                FlightAlertsEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                FlightInfoEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                InstantUpsellEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                // A new instance for each intent, matching how activityActions reads this util.
                InternationalEventsUtil().handleActivityIntent(intent, action, activityRef) -> true
                LfbuEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                SameDayFlightChangeEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                SeatsEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                // This util receives the context and whole intent rather than the action string.
                ToolsEventsUtil.get().handleIntent(context, intent, activityRef) -> true
                TrackYourBagsEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                TravelInfoEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                UpgradesEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                WebEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                ManageTripEventsUtil.handleActivityIntent(intent, action, activityRef) -> true
                else -> false
            }
        }

        return false
    }

    /**
     * Registers with the context exposed by AALibUtils, using a filter fixed at this moment; pair
     * each call with stopReceivers.
     */
    fun startReceivers() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(AALibUtils.get().context)
        localBroadcastManager.registerReceiver(this, getActivityIntentFilter(activityActions))
    }

    fun stopReceivers() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(AALibUtils.get().context)
        // LocalBroadcastManager drops every filter registered for this receiver in one call.
        localBroadcastManager.unregisterReceiver(this)
    }

    /**
     * Null context or intent is ignored, and whether handleIntent routed the intent is not
     * reported back to the sender.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            handleIntent(context, intent)
        }
    }
}
