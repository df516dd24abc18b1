/*
 * Holds one shared instance of each wear event type and the path prefixes they use. The event
 * classes have package-private constructors, so these static fields are how other code reaches
 * them, and the prefix constants are read from inside this package.
 */
package com.aa.android.wear.events;

public final class WearEvents {
    static final String PATH_DATA_ETA_PREFIX = "/etadata";
    static final String PATH_DATA_CRASHREPORT_PREFIX = "/crashreport";
    static final String PATH_DATA_MBP_PREFIX = "/mbp";
    static final String PATH_DATA_NOTIFICATION_PREFIX = "/notification";

    /**
     * Taken from MessageDebug so the two constants cannot differ.
     */
    static final String PATH_MESSAGE_DEBUG = MessageDebug.PATH;
    static final String PATH_MESSAGE_ANALYTICS = "/analytics";

    private WearEvents() {
    }

    /**
     * Message events, which carry a byte payload on a fixed path.
     */
    public static final class Message {
        public static final MessageDebug Debug = new MessageDebug();
        public static final MessageAnalytics Analytics = new MessageAnalytics();

        private Message() {
        }
    }

    /**
     * Data events, whose paths are built from a prefix plus an id.
     */
    public static final class Data {
        @Deprecated
        public static final DataEta Eta = new DataEta();
        public static final DataMbp Mbp = new DataMbp();
        public static final DataCrashReport CrashReport = new DataCrashReport();
        public static final DataNotification Notification = new DataNotification();

        private Data() {
        }
    }
}
