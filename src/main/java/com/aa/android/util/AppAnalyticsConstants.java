/*
 * Deprecated analytics key and value strings. They cover notification status keys and values, a
 * bag tracking key, and ancillary keys for payment type, the selected product's name, revenue and
 * units, offered product name and units, an event value and the check-in city pair. Each constant
 * appears twice: once as an interface field and once in the nested Companion class with the same
 * literal. Callers can reach it through the interface or through Companion_2.
 */
package com.aa.android.util;

import org.jetbrains.annotations.NotNull;

@Deprecated
public interface AppAnalyticsConstants {

    @NotNull
    String ANALYTICS_NOTIFICATIONS_DISABLED = "Disabled";

    @NotNull
    String ANALYTICS_NOTIFICATIONS_ENABLED = "Enabled";

    @NotNull
    String ANALYTICS_NOTIFICATIONS_STATUS = "Notifications-Status";

    @NotNull
    String ANALYTICS_TRACK_BAG_STATUS = "amr.track_bag_status";

    @NotNull
    String ANC_CHECKIN_CITY_PAIR = "checkin_city_pair";

    @NotNull
    String ANC_EVENTS_LFBU_VALUE = "event26";

    @NotNull
    String ANC_PAYMENT_TYPE_KEY = "amr.order_payment_type";

    @NotNull
    String ANC_PRODUCT_NAME_OFFERED = "anc_product_name_offered";

    @NotNull
    String ANC_PRODUCT_SELECTED_NAME = "amr.ancillary_product_selected_name";

    @NotNull
    String ANC_PRODUCT_SELECTED_REVENUE = "amr.ancillary_product_selected_revenue";

    @NotNull
    String ANC_PRODUCT_SELECTED_UNITS = "amr.ancillary_product_selected_units";

    @NotNull
    String ANC_UNITS_OFFERED = "anc_units_offered";

    /**
     * The one shared Companion instance, exposed as an interface field so the duplicated constants
     * can be reached through an object reference.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * The values here are separate literals from the interface fields above and nothing ties the
     * two together, so a value changed in one place must be changed in the matching place as well.
     */
    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        @NotNull
        public static final String ANALYTICS_TRACK_BAG_STATUS = "amr.track_bag_status";

        @NotNull
        public static final String ANALYTICS_NOTIFICATIONS_STATUS = "Notifications-Status";

        @NotNull
        public static final String ANALYTICS_NOTIFICATIONS_ENABLED = "Enabled";

        @NotNull
        public static final String ANALYTICS_NOTIFICATIONS_DISABLED = "Disabled";

        @NotNull
        public static final String ANC_PAYMENT_TYPE_KEY = "amr.order_payment_type";

        @NotNull
        public static final String ANC_PRODUCT_SELECTED_NAME = "amr.ancillary_product_selected_name";

        @NotNull
        public static final String ANC_PRODUCT_SELECTED_REVENUE = "amr.ancillary_product_selected_revenue";

        @NotNull
        public static final String ANC_PRODUCT_SELECTED_UNITS = "amr.ancillary_product_selected_units";

        @NotNull
        public static final String ANC_UNITS_OFFERED = "anc_units_offered";

        @NotNull
        public static final String ANC_PRODUCT_NAME_OFFERED = "anc_product_name_offered";

        @NotNull
        public static final String ANC_CHECKIN_CITY_PAIR = "checkin_city_pair";

        @NotNull
        public static final String ANC_EVENTS_LFBU_VALUE = "event26";

        /**
         * The private constructor keeps $$INSTANCE as the only Companion.
         */
        private Companion() {
        }
    }
}
