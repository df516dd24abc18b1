/*
 * Packs an ACRA crash report into a versioned record that can be written to and read back from a
 * SharedParcel for the wearable link. create takes the installation id, user email and comment
 * from the report and turns selected report fields into one text log. The Builder caps that log's
 * length and gives each new report a random UUID, which getPath uses to address the record.
 * writeToSharedParcel and newSharedCrashReport must handle the same five strings in the same
 * order, and only version 1 can be read back.
 */
package com.aa.android.wear.model;

import android.os.Build;

import com.aa.android.aabase.util.DebugLog;
import torvolix.Shareable;
import torvolix.SharedData;
import torvolix.SharedParcel;
import com.aa.android.wear.events.WearEvents;

import java.util.UUID;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;

public class SharedCrashReport extends SharedData {

    /**
     * Rebuilds instances from a parcel by delegating to newSharedCrashReport, so any version other
     * than VERSION yields null.
     */
    public static final Shareable.Creator<SharedCrashReport> CREATOR = new Creator();
    /**
     * Both getVersion methods report this value, and it is the only case newSharedCrashReport
     * decodes; changing the field order or count needs a new case there.
     */
    public static final int VERSION = 1;
    private static final String TAG = SharedCrashReport.class.getSimpleName();

    private final String userId;
    private final String contact;
    private final String description;
    private final String log;
    private final String uuid;

    private SharedCrashReport(Builder builder) {
        userId = builder.userId;
        contact = builder.contact;
        description = builder.description;
        log = builder.log;
        uuid = builder.uuid;
    }

    /**
     * The UUID is not taken from the report: new Builder() generates a fresh random one, so two
     * calls on the same report give two different paths. The assembled log passes through setLog
     * and so is cut to 195000 characters.
     */
    public static SharedCrashReport create(CrashReportData report, boolean isCapture) {
        return new Builder()
                .setUserId(report.get(ReportField.INSTALLATION_ID))
                .setContact(report.get(ReportField.USER_EMAIL))
                .setDescription(report.get(ReportField.USER_COMMENT))
                .setLog(createCrashLog(report, isCapture))
                .build();
    }

    /**
     * Reads the fields in exactly the order writeToSharedParcel writes them. setUuid replaces the
     * random UUID from the Builder constructor with the sender's, so the rebuilt report keeps the
     * sender's path.
     */
    private static SharedCrashReport newSharedCrashReport(SharedParcel parcel, int version) {
        switch (version) {
            case VERSION:
                return new Builder()
                        .setUserId(parcel.readString())
                        .setContact(parcel.readString())
                        .setDescription(parcel.readString())
                        .setLog(parcel.readString())
                        .setUuid(parcel.readString())
                        .build();
            default:
                return null;
        }
    }

    @Override
    public void writeToSharedParcel(SharedParcel parcel, int flags) {
        // The order of these writes is the wire format; newSharedCrashReport reads them back
        // positionally.
        parcel.writeString(userId);
        parcel.writeString(contact);
        parcel.writeString(description);
        parcel.writeString(log);
        parcel.writeString(uuid);
    }

    @Override
    public String getPath() {
        // With no UUID the bare prefix is returned; otherwise the path is specific to this report.
        return uuid == null
                ? WearEvents.Data.CrashReport.getPathPrefix()
                : WearEvents.Data.CrashReport.getPath(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    public String getUserId() {
        return userId;
    }

    public String getContact() {
        return contact;
    }

    public String getDescription() {
        return description;
    }

    public String getLog() {
        return log;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The copy keeps the UUID, so a report rebuilt from it keeps the same path.
     */
    public Builder mutate() {
        return new Builder(this);
    }

    /**
     * Lays out header lines, a blank line, the stack trace, another blank line, then version name,
     * memory and configuration fields. A null field value is appended as the text "null" by
     * StringBuilder.
     */
    private static String createCrashLog(CrashReportData crashData, boolean isCapture) {
        StringBuilder sb = new StringBuilder();

        sb.append("Package: ").append(crashData.get(ReportField.PACKAGE_NAME)).append("\n");
        sb.append("Version: ").append(crashData.get(ReportField.APP_VERSION_CODE)).append("\n");
        sb.append("Android: ").append(crashData.get(ReportField.ANDROID_VERSION)).append("\n");
        // The manufacturer comes from Build on the device running this code, not from the report
        // like the other fields.
        sb.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n");
        sb.append("Model: ").append(crashData.get(ReportField.PHONE_MODEL)).append("\n");
        sb.append("Date: ").append(crashData.get(ReportField.USER_CRASH_DATE)).append("\n");
        sb.append("\n");
        sb.append(crashData.get(ReportField.STACK_TRACE)).append("\n");
        sb.append("\n");
        sb.append("Version Name: ").append(crashData.get(ReportField.APP_VERSION_NAME)).append("\n");

        sb.append("Custom Data: ").append(crashData.get(ReportField.CUSTOM_DATA)).append("\n");
        sb.append("Available Memory Size: ").append(crashData.get(ReportField.AVAILABLE_MEM_SIZE)).append("\n");
        sb.append("Dump Sys Mem Info: ").append(crashData.get(ReportField.DUMPSYS_MEMINFO)).append("\n");
        sb.append("Initial Configuration: ").append(crashData.get(ReportField.INITIAL_CONFIGURATION)).append("\n");
        sb.append("Crashed Configuration: ").append(crashData.get(ReportField.CRASH_CONFIGURATION)).append("\n");

        // Capture mode adds the bulky logs, which makes the 195000-character cap in setLog more
        // likely to cut the tail, including the stack trace's trailing fields only if the head is
        // already that long.
        if (isCapture) {
            sb.append("shared preferences: ").append(crashData.get(ReportField.SHARED_PREFERENCES)).append("\n");
            sb.append("LOGCAT: ").append(crashData.get(ReportField.LOGCAT)).append("\n");
            sb.append("Dropbox: ").append(crashData.get(ReportField.DROPBOX)).append("\n");
            sb.append("Events Log: ").append(crashData.get(ReportField.EVENTSLOG)).append("\n");
            sb.append("Radio Log: ").append(crashData.get(ReportField.RADIOLOG)).append("\n");
        }

        return sb.toString();
    }

    private static final class Creator extends Shareable.Creator<SharedCrashReport> {

        @Override
        public SharedCrashReport createFromSharedParcel(SharedParcel parcel, int version) {
            return newSharedCrashReport(parcel, version);
        }

        @Override
        public SharedCrashReport[] newArray(int size) {
            return new SharedCrashReport[size];
        }

        @Override
        public int getVersion() {
            return VERSION;
        }
    }

    /**
     * Only userId and log can be set from outside; contact, description and uuid are set through
     * create, the parcel reader or mutate.
     */
    public static final class Builder {

        private String uuid;
        private String userId;
        private String contact;
        private String description;
        private String log;

        /**
         * Each new Builder starts with its own random UUID, so a report always has one unless a
         * null is read from a parcel.
         */
        public Builder() {
            uuid = UUID.randomUUID().toString();
        }

        /**
         * Copies every field, including the UUID, from an existing report.
         */
        private Builder(SharedCrashReport crashReport) {
            userId = crashReport.userId;
            contact = crashReport.contact;
            description = crashReport.description;
            log = crashReport.log;
            uuid = crashReport.uuid;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        private Builder setContact(String contact) {
            this.contact = contact;
            return this;
        }

        private Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * A null log is stored as null. A longer log keeps only its first 195000 characters, e.g.
         * a 200000-character log loses its last 5000.
         */
        public Builder setLog(String log) {
            if (log != null) {
                int size = log.length();
                // keep the log small enough to be shared with the wearable
                if (size > 195000) {
                    DebugLog.d(TAG, "limiting log to %d from %d", 195000, size);
                    log = log.substring(0, 195000);
                }
            }

            this.log = log;
            return this;
        }

        /**
         * Appending goes through setLog, so the cap is applied again to the combined text and the
         * start is what survives: 190000 existing plus 10000 appended characters becomes 195000,
         * dropping the last 5000 of the appended text.
         */
        public Builder appendLog(String log) {
            if (log == null) {
                return this;
            }

            StringBuilder builder = new StringBuilder();
            if (this.log != null) builder.append(this.log);
            builder.append(log);

            setLog(builder.toString());
            return this;
        }

        private Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Missing fields do not stop the build; ensureFields only logs them.
         */
        public SharedCrashReport build() {
            ensureFields();
            return new SharedCrashReport(this);
        }

        private void ensureFields() {
            if (userId == null || contact == null || log == null) {
                DebugLog.d(TAG, "not all fields are set. %s", this);
            }
        }

        @Override
        public String toString() {
            // The log is shortened to 200 characters plus "..." so the debug message stays short.
            String logSb = log;
            if (logSb != null && logSb.length() > 200) {
                logSb = logSb.substring(0, 200) + "...";
            }

            return "Builder{" +
                    "contact='" + contact + '\'' +
                    ", userId='" + userId + '\'' +
                    ", description='" + description + '\'' +
                    ", log='" + logSb + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
