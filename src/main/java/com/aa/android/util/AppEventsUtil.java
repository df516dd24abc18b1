/*
 * Routes action intents from EventsUtils to either a screen launch, an app-wide event, or a
 * feature module. registerHandlers registers every action from getActivityActions and
 * getEventActions, with this singleton as the handler. handleIntent tries the local screen actions
 * first, then the local events, then offers the intent to each feature util in a fixed order. The
 * first step that returns true ends the search. Screens and dialogs use the activity last given to
 * setActivity, which is held weakly, so nothing is launched once that activity has been released.
 */
package com.aa.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.account.utils.AccountEventsUtil;
import com.aa.android.appinfo.util.AppInfoEventsUtil;
import com.aa.android.authenticationui.util.AuthenticationUIEventsUtil;
import com.aa.android.bags.view.AAPrepaidBagSelectionActivity;
import com.aa.android.boardingpass.util.BoardingPassEventsUtil;
import com.aa.android.booking.view.AirportSearchActivity;
import com.aa.android.booking.view.TravelCalendarActivity;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.dr.view.ReaccomFlightOptionsActivity;
import com.aa.android.flight.util.FlightAlertsEventsUtil;
import com.aa.android.flightinfo.util.FlightInfoEventsUtil;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.instantupsell.utils.InstantUpsellEventsUtil;
import com.aa.android.international.util.InternationalEventsUtil;
import com.aa.android.lfbu.util.LfbuEventsUtil;
import com.aa.android.listener.AAEventHandler;
import com.aa.android.model.GlobalData;
import com.aa.android.model.checkinreminder.CheckinReminderManager;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeEventsUtil;
import com.aa.android.seatcoupons.util.SeatCouponLRUUtil;
import com.aa.android.seats.util.SeatsEventsUtil;
import com.aa.android.seats.view.ChangeSeatActivity;
import com.aa.android.seats.view.ChangeSeatPurchaseActivity;
import com.aa.android.shopping.view.PurchaseActivity;
import com.aa.android.ui.american.slider.view.SliderActivity;
import com.aa.android.tools.util.ToolsEventsUtil;
import com.aa.android.trackyourbags.util.TrackYourBagsEventsUtil;
import com.aa.android.travelinfo.util.TravelInfoEventsUtil;
import com.aa.android.upgrades.util.UpgradesEventsUtil;
import com.aa.android.view.AAdvantageAccountLoginActivity;
import com.aa.android.view.AAdvantageEnrollActivity;
import com.aa.android.view.HomeActivity;
import com.aa.android.view.NotificationPromptActivity;
import com.aa.android.view.auction.AuctionOfferActivity;
import com.aa.android.webview.BridgedWebViewActivity;
import com.aa.android.webview.util.WebEventsUtil;
import com.aa.android.widget.DialogProvider;

import io.card.payment.CardIOActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppEventsUtil implements AAEventHandler {
    private static final String TAG = "AppEventsUtil";

    /**
     * Built eagerly when the class loads; get() returns this same instance.
     */
    private static final AppEventsUtil INSTANCE = new AppEventsUtil();
    /**
     * Starts as an empty reference, so get() returns null until setActivity is called. Because the
     * reference is weak, a destroyed activity can still be collected, and get() then returns null
     * again.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    private AppEventsUtil() {

    }

    public static synchronized AppEventsUtil get() {
        return INSTANCE;
    }

    /**
     * Each call replaces the previous reference, so the most recently set activity is the one that
     * starts screens and shows dialogs. Passing null turns launching off until another activity is
     * set.
     */
    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Must run before EventsUtils can route anything here. Every activity action goes to
     * registerActivityHandler and every event action goes to registerEventHandler, both with this
     * object, so even actions that belong to feature utils arrive first at handleIntent.
     */
    public void registerHandlers() {
        Iterator<String> activityActionIterator = getActivityActions().iterator();

        while (activityActionIterator.hasNext()) {
            String action = activityActionIterator.next();
            EventsUtils.get().registerActivityHandler(action, this);
        }

        Iterator<String> eventActionIterator = getEventActions().iterator();

        while (eventActionIterator.hasNext()) {
            String action = eventActionIterator.next();
            EventsUtils.get().registerEventHandler(action, this);
        }
    }

    @Override
    public void registerActionHandler(String action, AAEventHandler handler) {

    }

    @Override
    public void unregisterActionHandler(String action, AAEventHandler handler) {

    }

    @Override
    public boolean handleIntent(Context context, Intent intent) {
        // A null action matches none of the literal.equals checks below, so such an intent passes
        // straight through to the feature utils.
        String action = intent.getAction();

        // Local screen actions are checked before local events, and both before the feature utils;
        // the first step that returns true stops the rest.
        if (handleActivityIntent(intent, action)) {
            return true;
        } else if (handleEventIntent(intent, action)) {
            return true;
        }

        // The || chain short-circuits, so the first util that returns true consumes the intent and
        // the later ones never see it; reordering changes which util wins a shared action. Each
        // util receives the weak reference itself rather than the activity, so it reads the
        // current activity only when it needs it.
        return AccountEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || AppInfoEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || AuthenticationUIEventsUtil.get().handleIntent(intent, mActivity)
               || BEREventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || BoardingPassEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || CheckinEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || FlightAlertsEventsUtil.get().handleIntent(context, intent, mActivity)
               || FlightInfoEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || InstantUpsellEventsUtil.INSTANCE.handleIntent(context, intent, mActivity)
               || InternationalEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || LfbuEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || SameDayFlightChangeEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || SeatsEventsUtil.get().handleIntent(context, intent, mActivity)
               || ToolsEventsUtil.get().handleIntent(context, intent, mActivity)
               || TrackYourBagsEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || TravelInfoEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || UpgradesEventsUtil.getInstance().handleIntent(context, intent, mActivity)
               || WebEventsUtil.getInstance().handleIntent(context, intent, mActivity);
    }

    /**
     * Returns true when an event was fully consumed. show_dialog and clear_coupon_cache do their
     * work but still fall through to false, so handleIntent also offers them to the feature utils.
     * Events listed in getEventActions that have no branch here, such as logout, reach the feature
     * utils the same way.
     */
    private boolean handleEventIntent(Intent intent, String action) {
        if ("com.aa.android.event.add_reservation".equals(action)) {
            // Both extras are null when absent, and they are passed on without a check.
            Reservation reservation = intent.getParcelableExtra("com.aa.android.reservation");
            FlightData flightData = intent.getParcelableExtra("com.aa.android.flight_data");

            // The same reservation and flight data feed the app shortcuts and the check-in
            // reminder scheduling.
            AppShortcutsManager.getInstance().addReservation(reservation, flightData);
            CheckinReminderManager.getInstance().scheduleCheckinReminder(reservation, flightData);

            return true;
        } else if ("com.aa.android.event.deep_link_hit".equals(action)) {
            // Without the extra the flag keeps its current value, yet the event still counts as
            // handled.
            if (intent.hasExtra("com.aa.android.deep_link_hit")) {
                GlobalData.setDeepLinkHit(intent.getBooleanExtra("com.aa.android.deep_link_hit", false));
            }

            return true;
        } else if ("com.aa.android.event.delete_reservation".equals(action)) {
            Reservation reservation = intent.getParcelableExtra("com.aa.android.reservation");
            AppShortcutsManager.getInstance().removeReminder(reservation);

            CheckinReminderManager.getInstance().removeCheckinReminder(reservation);

            return true;
        } else if ("com.aa.android.event.delete_reservations".equals(action)) {
            ArrayList<Reservation> reservations = intent.getParcelableArrayListExtra("com.aa.android.reservations");

            // A missing list does nothing but still returns true; each reservation in the list
            // gets the same two removals as a single delete_reservation.
            if (reservations != null) {
                Iterator<Reservation> reservationIterator = reservations.iterator();

                while (reservationIterator.hasNext()) {
                    Reservation reservation = reservationIterator.next();
                    AppShortcutsManager.getInstance().removeReminder(reservation);

                    CheckinReminderManager.getInstance().removeCheckinReminder(reservation);
                }
            }

            return true;
        } else if ("com.aa.android.event.need_refresh_on_home".equals(action)) {
            // As with deep_link_hit, a missing extra leaves the home refresh flag unchanged.
            if (intent.hasExtra("com.aa.android.need_refresh_on_home")) {
                GlobalData.setNeedRefreshOnHomeScreen(intent.getBooleanExtra("com.aa.android.need_refresh_on_home", false));
            }

            return true;
        } else if ("com.aa.android.event.set_reservation_dirty_flag".equals(action)) {
            String recordLocator = intent.getStringExtra("com.aa.android.recordLocator");
            // The flag defaults to true, so an event that carries only a record locator marks that
            // reservation dirty.
            boolean dirtyFlag = intent.getBooleanExtra("com.aa.android.dirty_flag", true);
            ReservationManager.getInstance().setDirtyFlagAsync(recordLocator, dirtyFlag);
            return true;
        } else if ("com.aa.android.event.show_dialog".equals(action)) {
            Activity activity = mActivity.get();

            // instanceof is false for null, so no dialog is shown when the activity has been
            // released or does not implement DialogProvider.
            if (activity instanceof DialogProvider) {
                String title = intent.getStringExtra("com.aa.android.dialog_title");
                String message = intent.getStringExtra("com.aa.android.dialog_message");
                boolean finish = intent.getBooleanExtra("com.aa.android.finish", false);

                // The dialog is skipped only when title and message are both null or empty. For
                // example, a title of "" with the message "Try again" still shows.
                if (!Objects.isNullOrEmpty(title)
                    || !Objects.isNullOrEmpty(message)) {
                    DialogProvider dialogProvider = (DialogProvider) activity;

                    // The finish extra defaults to false, so only an explicit true uses the
                    // dialog-and-finish variant.
                    if (finish) {
                        dialogProvider.showDialogAndFinish(title, message);
                    } else {
                        dialogProvider.show(title, message);
                    }
                }
            }
        } else if ("com.aa.android.event.clear_coupon_cache".equals(action)) {
            SeatCouponLRUUtil.INSTANCE.clearCache();
        }

        return false;
    }

    /**
     * Builds at most one Intent for the matching local action, usually copying the incoming
     * extras, and starts it from the tracked activity. Returns true only when something was
     * started, so unmatched actions fall through to the event and feature handlers.
     */
    private boolean handleActivityIntent(Intent intent, String action) {
        Intent activityIntent = null;
        boolean isSliderIntent = false;
        // Stays null when the extra is absent, which selects startActivity below. When the extra
        // is present, its int value selects startActivityForResult.
        Integer requestCode = intent.hasExtra("com.aa.android.request_code") ? intent.getIntExtra("com.aa.android.request_code", -1) : null;
        // A released activity starts nothing; the feature utils still get their actions.
        if (mActivity.get() == null) {
            return false;
        }

        if ("com.aa.android.action.flight_status_flight_card".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AAFlightcardActivity.class);
            // putExtras copies every incoming extra, including marker extras such as request_code
            // and proxy_action.
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.flight_card".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AAFlightcardActivity.class);

            // A proxy_action extra replaces the action on the started intent; otherwise the
            // incoming action is kept. For example, flight_card with proxy_action "P" opens
            // AAFlightcardActivity with the action "P".
            if (intent.getExtras() != null && intent.getExtras().containsKey("com.aa.android.proxy_action")) {
                activityIntent.setAction(intent.getExtras().getString("com.aa.android.proxy_action"));
            } else {
                activityIntent.setAction(intent.getAction());
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.login".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AAdvantageAccountLoginActivity.class);
            // Login is the only branch that copies the caller's intent flags onto the started
            // intent.
            activityIntent.setFlags(intent.getFlags());
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.aadvantage_enroll".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AAdvantageEnrollActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.home".equals(action)) {
            activityIntent = new Intent(mActivity.get(), HomeActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.notification_prompt".equals(action)) {
            activityIntent = new Intent(mActivity.get(), NotificationPromptActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.flight_schedule_list".equals(action)) {
            activityIntent = new Intent(mActivity.get(), CardviewActivity.class);
            // Passes flight_schedule_list on as the action, so CardviewActivity can tell which
            // content was requested.
            activityIntent.setAction(action);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.airport_search".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AirportSearchActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.calendar".equals(action)) {
            activityIntent = new Intent(mActivity.get(), TravelCalendarActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.inflight_entertainment_info".equals(action)) {
            // Implicit view intent for a URL read from a string resource; no extras are copied,
            // and the system chooses the app that opens it.
            activityIntent = new Intent(Intent.ACTION_VIEW);
            activityIntent.setData(Uri.parse(mActivity.get().getString(R.string.inflight_entertainment_url)));
        } else if ("com.aa.android.action.shortcut_checkin".equals(action)) {
            activityIntent = new Intent(mActivity.get(), HomeActivity.class);

            // Same proxy rule as flight_card, with fallback to the incoming action, but it opens
            // HomeActivity.
            if (intent.getExtras() != null && intent.getExtras().containsKey("com.aa.android.proxy_action")) {
                activityIntent.setAction(intent.getExtras().getString("com.aa.android.proxy_action"));
            } else {
                activityIntent.setAction(intent.getAction());
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.change_seats".equals(action)) {
            activityIntent = new Intent(mActivity.get(), ChangeSeatActivity.class);

            // Unlike flight_card, there is no fallback here: without proxy_action the started
            // intent carries no action at all.
            if (intent.getExtras() != null && intent.getExtras().containsKey("com.aa.android.proxy_action")) {
                activityIntent.setAction(intent.getExtras().getString("com.aa.android.proxy_action"));
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.change_seats_purchase".equals(action)) {
            activityIntent = new Intent(mActivity.get(), ChangeSeatPurchaseActivity.class);

            // Same proxy rule without fallback as change_seats.
            if (intent.getExtras() != null && intent.getExtras().containsKey("com.aa.android.proxy_action")) {
                activityIntent.setAction(intent.getExtras().getString("com.aa.android.proxy_action"));
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.purchase".equals(action)) {
            activityIntent = new Intent(mActivity.get(), PurchaseActivity.class);

            // Same proxy rule without fallback as change_seats.
            if (intent.getExtras() != null && intent.getExtras().containsKey("com.aa.android.proxy_action")) {
                activityIntent.setAction(intent.getExtras().getString("com.aa.android.proxy_action"));
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.bridged_webview".equals(action)) {
            activityIntent = new Intent(mActivity.get(), BridgedWebViewActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.slider".equals(action)) {
            activityIntent = new Intent(mActivity.get(), SliderActivity.class);
            activityIntent.putExtras(intent);
            // Marks that the slide-up transition must be applied once the activity has been
            // started.
            isSliderIntent = true;
        } else if ("com.aa.android.action.card_io".equals(action)) {
            activityIntent = new Intent(mActivity.get(), CardIOActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.reload_home".equals(action)) {
            activityIntent = new Intent(mActivity.get(), HomeActivity.class);

            // Only applies when the tracked activity is already HomeActivity. With CLEAR_TOP and
            // SINGLE_TOP, Android clears activities above an existing HomeActivity and delivers
            // the intent to it instead of creating another. The current one is finished with a
            // zoom_exit animation before the start call below, within the same call.
            if (mActivity.get() instanceof HomeActivity) {
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                mActivity.get().finish();
                mActivity.get().overridePendingTransition(0, R.anim.zoom_exit);
            }

            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.reaccom_flight_options".equals(action)) {
            activityIntent = new Intent(mActivity.get(), ReaccomFlightOptionsActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.prepaid_bags_selection".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AAPrepaidBagSelectionActivity.class);
            activityIntent.putExtras(intent);
        } else if ("com.aa.android.action.auction_offers".equals(action)) {
            activityIntent = new Intent(mActivity.get(), AuctionOfferActivity.class);
            activityIntent.putExtras(intent);
        }

        // Still null when no local action matched, which makes this method return false.
        if (activityIntent != null) {
            if (requestCode != null) {
                // The result comes back to the tracked activity's onActivityResult with this
                // request code.
                mActivity.get().startActivityForResult(activityIntent, requestCode);
            } else {
                mActivity.get().startActivity(activityIntent);
            }

            if (isSliderIntent) {
                // Must come after the start call, because overridePendingTransition applies to the
                // transition that was just requested.
                mActivity.get().overridePendingTransition(R.anim.slider_slide_in_up, R.anim.slide_stay);
            }

            return true;
        }

        return false;
    }

    /**
     * Feature util actions come first, then the actions handled in handleActivityIntent.
     * registerHandlers registers exactly this list, so a new branch in handleActivityIntent also
     * needs an entry here to be routed to this handler.
     */
    public List<String> getActivityActions() {
        List<String> actions = new ArrayList<>();

        actions.addAll(AccountEventsUtil.getInstance().getActivityActions());
        actions.addAll(AppInfoEventsUtil.getInstance().getActivityActions());
        actions.addAll(BEREventsUtil.getInstance().getActivityActions());
        actions.addAll(BoardingPassEventsUtil.getInstance().getActivityActions());
        actions.addAll(CheckinEventsUtil.getInstance().getActivityActions());
        actions.addAll(FlightAlertsEventsUtil.get().getActivityActions());
        actions.addAll(FlightInfoEventsUtil.getInstance().getActivityActions());
        actions.addAll(InternationalEventsUtil.getInstance().getActivityActions());
        actions.addAll(InstantUpsellEventsUtil.INSTANCE.getActivityActions());
        actions.addAll(LfbuEventsUtil.getInstance().getActivityActions());
        actions.addAll(SameDayFlightChangeEventsUtil.getInstance().getActivityActions());
        actions.addAll(SeatsEventsUtil.get().getActivityActions());
        actions.addAll(ToolsEventsUtil.get().getActivityActions());
        actions.addAll(TrackYourBagsEventsUtil.getInstance().getActivityActions());
        actions.addAll(TravelInfoEventsUtil.getInstance().getActivityActions());
        actions.addAll(UpgradesEventsUtil.getInstance().getActivityActions());
        actions.addAll(WebEventsUtil.getInstance().getActivityActions());

        actions.add("com.aa.android.action.flight_status_flight_card");
        actions.add("com.aa.android.action.flight_card");
        actions.add("com.aa.android.action.slider");
        actions.add("com.aa.android.action.flight_schedule_list");
        actions.add("com.aa.android.action.aadvantage_enroll");
        actions.add("com.aa.android.action.airport_search");
        actions.add("com.aa.android.action.auction_offers");
        actions.add("com.aa.android.action.bridged_webview");
        actions.add("com.aa.android.action.calendar");
        actions.add("com.aa.android.action.card_io");
        actions.add("com.aa.android.action.change_seats");
        actions.add("com.aa.android.action.change_seats_purchase");
        actions.add("com.aa.android.action.home");
        actions.add("com.aa.android.action.inflight_entertainment_info");
        actions.add("com.aa.android.action.login");
        actions.add("com.aa.android.action.notification_prompt");
        actions.add("com.aa.android.action.prepaid_bags_selection");
        actions.add("com.aa.android.action.purchase");
        actions.add("com.aa.android.action.reaccom_flight_options");
        actions.add("com.aa.android.action.shortcut_checkin");
        actions.add("com.aa.android.action.reload_home");

        return actions;
    }

    /**
     * Each entry is registered with registerEventHandler; a new branch in handleEventIntent also
     * needs an entry here.
     */
    public List<String> getEventActions() {
        List<String> actions = new ArrayList<>();

        actions.add("com.aa.android.event.add_reservation");
        actions.add("com.aa.android.event.deep_link_hit");
        actions.add("com.aa.android.event.delete_reservation");
        actions.add("com.aa.android.event.delete_reservations");
        actions.add("com.aa.android.event.handle_reaccom");
        actions.add("com.aa.android.event.need_refresh_on_flight_card");
        actions.add("com.aa.android.event.need_refresh_on_home");
        actions.add("com.aa.android.event.set_reservation_dirty_flag");
        actions.add("com.aa.android.event.logout");
        actions.add("com.aa.android.event.clear_coupon_cache");

        return actions;
    }
}
