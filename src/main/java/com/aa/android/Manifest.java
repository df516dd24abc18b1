/*
 * Holds the fully qualified names of three custom permissions as string constants, so code can
 * refer to them without retyping the literals.
 */
package com.aa.android;

public final class Manifest {
    public static final class permission {
        public static final String UPDATE_DISPLAYED_MBP =
                "com.aa.android.appwidget.permission.UPDATE_DISPLAYED_MBP";
        public static final String MBP_REMINDER_BROADCAST =
                "com.aa.android.receivers.permission.MBP_REMINDER_BROADCAST";
        public static final String SCHEDULE_FLIGHT_ALARM =
                "com.aa.android.receivers.permission.SCHEDULE_FLIGHT_ALARM";
    }
}
