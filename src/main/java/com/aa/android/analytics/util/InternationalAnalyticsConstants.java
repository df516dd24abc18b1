/*
 * Holds string constants for international check-in analytics: amr.-prefixed keys for passport
 * scan and document data, action labels for the camera permission prompt and scan outcomes, and
 * track-state names for the document verification and passenger validation screens. These are
 * public static final fields on a plain class, so callers refer to them by class name instead of
 * implementing an interface.
 */
package com.aa.android.analytics.util;

public class InternationalAnalyticsConstants {
    public static final String ANC_CUSTOMER_MESSAGE = "amr.customer_message";
    public static final String ANC_AMR_SCAN = "amr.scan";
    public static final String ANC_SCAN_COMPLETE =  "Scan complete";
    public static final String TRACK_ACTION_CAMERA_PERMISSION = "Camera Permission";
    public static final String TRACK_ACTION_CAMERA_PERMISSION_OK = "Camera permission OK";
    public static final String TRACK_ACTION_CAMERA_PERMISSION_DENY = "Camera permission denied";
    public static final String TRACK_ACTION_CAMERA_PERMISSION_CANCELLED = "Camera scan cancelled";
    /**
     * The value is the text "false", a String rather than a boolean.
     */
    public static final String TRACK_ACTION_PAASPORT_FAILED = "false";


    public static final String ANC_PASSPORT_COUNTRY = "amr.country";
    public static final String ANC_PASSPORT_NATIONALITY = "amr.nationality";
    public static final String ANC_PASSPORT_MANUAL_CHANGE = "amr.passport_manual_change";
    public static final String ANC_PASSPORT_RESERVATION = "amr.passport_reservation";
    public static final String ANC_PASSPORT_DOCS_NUM_STATE = "amr.num_passport_docs";

    public static final String ANC_TRACK_STATE_PASSPORT_VERIFY = "CI:Verify Documents";
    public static final String ANC_TRACK_STATE_PASSENGER_CONFIRM = "ci_validate_passenger_confirm";
    public static final String ANC_TRACK_STATE_PASSPORT_VALIDATE_PASSENGER = "CI:Validate Passenger";

}
