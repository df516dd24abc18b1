/*
 * Receives app-internal command intents and runs the matching action: rescheduling check-in
 * reminders, setting GlobalData flags, clearing reservation or coupon caches, showing a dialog on
 * the current activity, or logging out. Commands arrive in two ways: as local broadcasts once
 * startReceivers has registered this receiver, or as direct onReceive calls made through the
 * SynchronousCommandHandler interface. Each delivery first injects the repositories and managers
 * through Dagger, then handleIntent picks the branch by intent action. The companion holds the
 * command list and builds the filter from it, and it keeps one weak activity reference that every
 * instance shares.
 */
package com.aa.android.command

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.authentication.UserManager
import com.aa.android.model.GlobalData
import com.aa.android.model.checkinreminder.CheckinReminderManager
import com.aa.android.store.seatcoupon.data.SeatCouponLRUUtil
import com.aa.android.widget.DialogProvider
import com.aa.authentication2.AuthenticationManager
import com.aa.cache2.CacheProvider
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository
import com.aa.data2.reservation.ReservationRepository
import dagger.android.AndroidInjection
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

@Suppress("LongParameterList", "TooManyFunctions")
class CommandManager : BroadcastReceiver(), SynchronousCommandHandler {

    private val TAG = "CommandManager"

    @Inject
    lateinit var reservationRepository: ReservationRepository

    @Inject
    lateinit var checkinReminderManager: CheckinReminderManager

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var cacheProvider: CacheProvider

    @Inject
    lateinit var cobrandBannerRepository: CobrandBannerRepository

    /**
     * Receives the combined reservation key built by the dirty-flag command.
     */
    @Inject
    lateinit var jobIntentSender: ReservationRemoveCallback

    /**
     * Registers this instance with the app-wide LocalBroadcastManager for every listed action. A
     * filter's categories only have to cover the intent's categories, so broadcasts sent with no
     * category, as CommandUtils sends them, still match.
     */
    fun startReceivers() {
        val intentFilter = getCommandIntentFilter(getCommands())
        LocalBroadcastManager.getInstance(AALibUtils.get().context).registerReceiver(this, intentFilter)
    }

    /**
     * Removes every registration of this instance, so broadcast commands stop reaching it until
     * startReceivers runs again.
     */
    fun stopReceivers() {
        LocalBroadcastManager.getInstance(AALibUtils.get().context).unregisterReceiver(this)
    }

    /**
     * Returns true for the reminder, deep link, home refresh, dirty flag and logout actions, and
     * false for show_dialog, clear_coupon_cache and any action not matched here.
     */
    private fun handleIntent(context: Context, intent: Intent): Boolean {
        when (intent.action) {
            "com.aa.android.command.update_reservation_reminders" -> {
                checkinReminderManager.scheduleCheckinReminders(context, reservationRepository)
            }

            "com.aa.android.command.deep_link_hit" -> {
                // The flag is written only when the extra is present, so a command without it
                // leaves GlobalData unchanged rather than forcing false.
                if (intent.hasExtra("com.aa.android.deep_link_hit")) {
                    GlobalData.setDeepLinkHit(intent.getBooleanExtra("com.aa.android.deep_link_hit", false))
                }
            }

            "com.aa.android.command.need_refresh_on_home" -> {
                if (intent.hasExtra("com.aa.android.need_refresh_on_home")) {
                    GlobalData.setNeedRefreshOnHomeScreen(
                        intent.getBooleanExtra(
                            "com.aa.android.need_refresh_on_home",
                            false
                        )
                    )
                }
            }

            "com.aa.android.command.set_reservation_dirty_flag" -> {
                val recordLocator = intent.getStringExtra("com.aa.android.recordLocator")
                val firstName = intent.getStringExtra("com.aa.android.firstName")
                val lastName = intent.getStringExtra("com.aa.android.lastName")
                // The cache is cleared only when all three extras are present, but the
                // clean-reservation callback below runs either way.
                if (recordLocator != null && firstName != null && lastName != null) {
                    reservationRepository.clearReservationCache(firstName, lastName, recordLocator)
                }
                // The key is the locator followed by the upper-cased first and last names, so
                // ABC123, Pat and Kim give ABC123PATKIM. Locale.ROOT keeps the upper-casing
                // independent of the device locale.
                jobIntentSender.handleCleanReservation(
                    "$recordLocator${firstName?.uppercase(Locale.ROOT)}${lastName?.uppercase(Locale.ROOT)}"
                )
            }

            "com.aa.android.command.show_dialog" -> {
                // Nothing is shown unless setActivity registered an activity that is still alive
                // and implements DialogProvider.
                val activity: Any? = activityRef.get()
                if (activity != null && activity is DialogProvider) {
                    val title = intent.getStringExtra("com.aa.android.dialog_title")
                    val message = intent.getStringExtra("com.aa.android.dialog_message")
                    val finishActivity = intent.getBooleanExtra("com.aa.android.finish", false)
                    // A dialog needs a non-empty title or message. When the finish extra is true,
                    // showDialogAndFinish is used instead of show.
                    if (!Objects.isNullOrEmpty(title) || !Objects.isNullOrEmpty(message)) {
                        if (finishActivity) {
                            activity.showDialogAndFinish(title, message)
                        } else {
                            activity.show(title, message)
                        }
                    }
                }
                return false
            }

            "com.aa.android.command.clear_coupon_cache" -> {
                SeatCouponLRUUtil.clearCache()
                return false
            }

            "com.aa.android.command.logout" -> {
                checkinReminderManager.clearCheckinReminders(context, reservationRepository)
                cobrandBannerRepository.clearEcmBanner()
                // The AA number is read before LogoutUtil.logout runs, and the list cache is
                // cleared only when that number is non-null.
                UserManager.getAaNumber()?.let(reservationRepository::clearReservationListCache)
                // LogoutUtil gets the original intent, whose extras decide finishing and
                // navigation, and the shared activity reference, which it uses for fragment
                // removal.
                LogoutUtil.logout(authenticationManager, cacheProvider, intent, activityRef)
                return true
            }

            else -> {
                return false
            }
        }

        return true
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection runs on every delivery and before handleIntent, so the lateinit fields are set
        // by the time the handler uses them.
        AndroidInjection.inject(this, context)

        if (context != null && intent != null) {
            handleIntent(context, intent)
        }
    }

    companion object {
        private const val COMMAND_CATEGORY = "com.aa.android.COMMAND_CATEGORY"

        /**
         * Shared by all instances and held weakly, so the registered activity can still be garbage
         * collected, after which get returns null.
         */
        private var activityRef: WeakReference<Activity> = WeakReference(null)

        /**
         * These are the actions startReceivers registers, and an action left out never arrives by
         * broadcast. Sync commands call onReceive directly, so they reach handleIntent without
         * this filter.
         */
        fun getCommands(): List<String> {
            return listOf(
                "com.aa.android.command.deep_link_hit",
                "com.aa.android.command.need_refresh_on_flight_card",
                "com.aa.android.command.need_refresh_on_home",
                "com.aa.android.command.set_reservation_dirty_flag",
                "com.aa.android.command.update_reservation_reminders",
                "com.aa.android.command.logout",
                "com.aa.android.command.clear_coupon_cache",
                "com.aa.android.command.show_dialog"
            )
        }

        private fun getCommandIntentFilter(commands: List<String>): IntentFilter {
            val filter = IntentFilter()
            filter.addCategory(COMMAND_CATEGORY)
            // Null or empty entries are skipped.
            commands.forEach { action ->
                if (!Objects.isNullOrEmpty(action)) {
                    filter.addAction(action)
                }
            }
            return filter
        }

        /**
         * Replaces any earlier activity, so the latest call wins.
         */
        fun setActivity(activity: Activity) {
            activityRef = WeakReference(activity)
        }
    }
}
