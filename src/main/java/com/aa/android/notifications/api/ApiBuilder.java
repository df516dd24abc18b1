/*
 * Each public getter passes an interface type and an ApiAction to createApi. createApi asks
 * Preferences whether that action is mocked and which Status it should report, then builds either
 * a debug class seeded with that Status or the live MWS class. ApiAction pairs each action with
 * its two preference key names and a display label. StatusMessageBuilder turns a call outcome into
 * a readable message on the Status itself.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.BaseResponse.Status;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.notifications.apiMWS.AccountDeviceMWSApi;
import com.aa.android.notifications.apiMWS.AccountRegisterMWSApi;
import com.aa.android.notifications.apiMWS.AccountUnregisterMWSApi;
import com.aa.android.notifications.apiMWS.ReservationDeviceMWSApi;
import com.aa.android.notifications.apiMWS.ReservationMWSApi;
import com.aa.android.notifications.apiMWS.ReservationTravelDateMWSApi;
import com.aa.android.notifications.apiTest.AccountDeviceDebugApi;
import com.aa.android.notifications.apiTest.AccountRegisterDebugApi;
import com.aa.android.notifications.apiTest.AccountUnregisterDebugApi;
import com.aa.android.notifications.apiTest.ReservationDebugApi;
import com.aa.android.notifications.apiTest.ReservationDeviceDebugApi;
import com.aa.android.notifications.apiTest.ReservationTravelDateDebugApi;
import com.aa.android.notifications.data.Preferences;

/**
 * Hands out push API implementations, choosing per action between a debug implementation that
 * returns a canned status and the live MWS one, based on Preferences.
 */
public class ApiBuilder {

    /**
     * Preferences.isEnabled and getResult receive the constant itself; the two key strings and the
     * label travel with it through the getters below.
     */
    public enum ApiAction {
        // Account Notifications API
        AccountDeviceUpdate("AACCT_REGISTER_UPDATE_MOCK_ENABLE", "AACCT_REGISTER_UPDATE_MOCK_RESULT", "Device Update"),
        AccountRegister("AACCT_REGISTER_MOCK_ENABLE", "AACCT_REGISTER_MOCK_RESULT", "Register"),
        AccountUnregister("AACCT_UNREGISTER_MOCK_ENABLE", "AACCT_UNREGISTER_MOCK_RESULT", "Unregister"),

        // Reservation Notifications API
        ReservationDeviceUpdate("RES_DEVICE_UPDATE_ENABLE", "RES_DEVICE_UPDATE_RESULT", "Device Update"),
        ReservationRegister("RES_REGISTER_ENABLE", "RES_REGISTER_RESULT", "Register"),
        ReservationUnregister("RES_UNREGISTER_ENABLE", "RES_UNREGISTER_RESULT", "Unregister"),
        ReservationTravelDateUpdate("RES_LAST_TRAVEL_UPDATE_ENABLE", "RES_LAST_TRAVEL_UPDATE_RESULT", "Update Travel Date"),

        // Misc
        UNKNOWN("", "", "");

        private final String debugEnableConst, debugResultConst, actionFriendlyName;

        private ApiAction(final String enableConst, final String resultConst, final String actionFriendlyName) {
            this.debugEnableConst = enableConst;
            this.debugResultConst = resultConst;
            this.actionFriendlyName = actionFriendlyName;
        }

        public String getActionFriendlyName() {
            return actionFriendlyName;
        }

        public String getDebugEnableConst() {
            return debugEnableConst;
        }

        public String getDebugResultConst() {
            return debugResultConst;
        }

        /**
         * Matches on the constant name, ignoring case, so "reservationregister" yields
         * ReservationRegister, while "Register" (a friendly name, not a name) falls through to
         * UNKNOWN. A null argument throws NullPointerException, since equalsIgnoreCase is called
         * on it.
         */
        public static ApiAction fromString(String action) {
            for (ApiAction aa : ApiAction.values()) {
                // toString is not overridden here, so it returns the declared constant name.
                if (action.equalsIgnoreCase(aa.toString())) {
                    return aa;
                }
            }

            return UNKNOWN;
        }
    }

    // Account Notifications API
    public static AccountDeviceApi getAccountDeviceUpdateApi() {
        return createApi(AccountDeviceApi.class, ApiAction.AccountDeviceUpdate);
    }

    public static AccountRegisterApi getAccountRegisterApi() {
        return createApi(AccountRegisterApi.class, ApiAction.AccountRegister);
    }

    public static AccountUnregisterApi getAccountUnregisterApi() {
        return createApi(AccountUnregisterApi.class, ApiAction.AccountUnregister);
    }

    // Reservation Notifications API
    public static ReservationDeviceApi getReservationDeviceUpdateApi() {
        return createApi(ReservationDeviceApi.class, ApiAction.ReservationDeviceUpdate);
    }

    /**
     * Register and unregister share the ReservationApi interface and the same two concrete
     * classes; they differ only in which action's preferences decide debug mode and the canned
     * Status.
     */
    public static ReservationApi getReservationRegisterApi() {
        return createApi(ReservationApi.class, ApiAction.ReservationRegister);
    }

    public static ReservationApi getReservationUnregisterApi() {
        return createApi(ReservationApi.class, ApiAction.ReservationUnregister);
    }

    public static ReservationTravelDateApi getReservationTravelDateApi() {
        return createApi(ReservationTravelDateApi.class, ApiAction.ReservationTravelDateUpdate);
    }

    /**
     * clazz only fixes T for the caller; the cast to T is unchecked and erased, so a mismatched
     * class surfaces as ClassCastException where the result is assigned, not inside this method.
     */
    private static <T> T createApi(final Class<T> clazz, final ApiAction apiAction) {
        T ret = null;
        // Both preference lookups run before the switch, for every action including UNKNOWN.
        boolean debugMode = Preferences.isEnabled(apiAction);
        Status debugStatus = Preferences.getResult(apiAction);

        //  NOTE: Add new API additions here
        switch (apiAction) {
            // UNKNOWN, and any constant without a case, leaves ret null, so every new action needs
            // its own case here or its getter returns null.
            default: // NOPMD
                break;
            case AccountDeviceUpdate:
                // Only the debug classes receive debugStatus; the MWS classes are built with no
                // arguments.
                ret = (T)(debugMode ? new AccountDeviceDebugApi(debugStatus): new AccountDeviceMWSApi());
                break;
            case AccountRegister:
                ret = (T)(debugMode ? new AccountRegisterDebugApi(debugStatus): new AccountRegisterMWSApi());
                break;
            case AccountUnregister:
                ret = (T)(debugMode ? new AccountUnregisterDebugApi(debugStatus): new AccountUnregisterMWSApi());
                break;
            case ReservationDeviceUpdate:
                ret = (T)(debugMode ? new ReservationDeviceDebugApi(debugStatus): new ReservationDeviceMWSApi());
                break;
            case ReservationTravelDateUpdate:
                ret = (T)(debugMode ? new ReservationTravelDateDebugApi(debugStatus): new ReservationTravelDateMWSApi());
                break;
            case ReservationRegister:
                ret = (T)(debugMode ? new ReservationDebugApi(debugStatus): new ReservationMWSApi());
                break;
            case ReservationUnregister:
                ret = (T)(debugMode ? new ReservationDebugApi(debugStatus): new ReservationMWSApi());
                break;
        }

        return ret;
    }

    /**
     * Every method rewrites the message of the Status it is given and returns that same object, so
     * the caller's Status is changed in place.
     */
    public static class StatusMessageBuilder {
        private static final String RESULT_MESSAGE_FORMAT = "[%s --> %s] resulted in %s.";
        private static final String RESULT_EXCEPTION_EMPTY_MESSAGE = "Exception object came back null.";
        private static final String RESULT_EXCEPTION_MESSAGE_FORMAT = "[%s --> %s] failed and resulted in the following exception... \"%s\"";
        private static final String RESULT_MESSAGE_W_SERVER_MESSAGE = "[%s --> %s] resulted in %s.  Server responded with... \"%s\"";

        /**
         * For an API named "Reservation", action "Register", a code named "Success" and no
         * message, the result is "[Reservation --> Register] resulted in Success."; with a server
         * message "ok", "  Server responded with... \"ok\"" is appended. A null status throws
         * NullPointerException, and calling this twice nests the earlier text inside the new one.
         */
        public static Status formatStatusMessage(final ApiBase apiBase, final String action, final Status status) {
            if(status.getMessage() != null && status.getMessage().length() > 0) {
                // If a message is present, add it to the status text...
                status.setMessage(String.format(RESULT_MESSAGE_W_SERVER_MESSAGE, apiBase.getApiFriendlyName(), action, status.getCode().getFriendlyName(), status.getMessage()));
            } else {
                status.setMessage(String.format(RESULT_MESSAGE_FORMAT, apiBase.getApiFriendlyName(), action, status.getCode().getFriendlyName()));
            }

            return status;
        }

        public static Status formatStatusMessage(final ApiBase apiBase, final String action, final Status status, final AAErrorException aex) {
            // The status code is not part of this text; a null aex is reported with the fixed
            // empty-exception sentence instead of a message.
            status.setMessage(String.format(RESULT_EXCEPTION_MESSAGE_FORMAT, apiBase.getApiFriendlyName(), action, aex == null ? RESULT_EXCEPTION_EMPTY_MESSAGE : aex.getMessage()));
            return status;
        }
    }
}
