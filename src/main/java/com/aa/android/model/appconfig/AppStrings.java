/*
 * Holds a map of configurable strings keyed by name, filled by Gson from "stringList" or read back
 * from a Parcel, and returns the value for a key. When a key is missing it falls back to a bundled
 * string resource found by reflection, using the key as the R.string field name. Resolved defaults
 * are kept in a static map that every instance shares, so each key is resolved at most once per
 * process. getDefault asserts the UI thread before it touches that unsynchronized map.
 */
package com.aa.android.model.appconfig;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAParcelUtils;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.ReflectionUtils;
import com.aa.android.business.R;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains a set of configurable strings, falling back to the bundled string resources.
 */
public final class AppStrings implements Parcelable {
    private static final String TAG = AppStrings.class.getSimpleName();

    /**
     * Process-wide cache of resolved defaults keyed by string key, shared by all instances and
     * touched only inside getDefault after the UI-thread assertion; a key that failed to resolve
     * is stored as "" so it is not retried.
     */
    private static final Map<String, String> DEFAULT_STRINGS = new HashMap<>();

    /**
     * Each constant is both a key inside the configured map and, for the fallback, the exact name
     * of an R.string field, so a default exists only if a resource with that same name is bundled.
     */
    public interface Keys {
        String ELITE_STATUS_VALID_THROUGH_LABEL = "eliteStatusValidThroughLabel";
        String TOTAL_AWARD_MILES_LABEL = "totalAwardMilesLabel";
        String MILEAGE_BALANCE_LABEL = "mileageBalanceLabel";
        String MILLION_MILER_BALANCE_LABEL = "millionMilerBalanceLabel";
        String AADVANTAGE_MILEAGE_RETENTION_POLICY_LABEL = "aadvantageMileageRetentionPolicyLabel";
        String PROGRAM_TO_DATE_MILES_LABEL = "programToDateMilesLabel";
        String MILES_NEEDED_TO_EARN_500_MILE_UPGRADES_LABEL = "milesNeededToEarn500MileUpgradesLabel";
        String AWARD_MILES_FOOT_NOTE = "awardMilesFootNote";
        String CITI_AD_UNIT_HEADER = "citiAdUnitHeader";
        String CITI_AD_UNIT_BODY = "citiAdUnitBody";
        String CITI_AD_UNIT_FOOTER = "citiAdUnitFooter";
        String LOCAL_CHECKIN_REMINDER_TITLE = "checkInLocalReminderTitle";
        String LOCAL_CHECKIN_REMINDER_BODY = "checkInLocalReminderBody";
        String AWARD_MILES_SET_TO_EXPIRE_LABEL= "awardMilesSetToExpireLabel";
        String TRAVEL_ALERT_BODY = "travelAlertBody";
        String TRAVEL_ALERT_FOOTER = "travelAlertFooter";
        String CUSTOMER_CONTACT_LEGAL = "collectCustomerContactScreenCopy";
        String CUSTOMER_CONTACT_LEGAL_NEW = "collectCustomerContactScreenCopyRedesign";
        String CUSTOMER_CONTACT_BP_DISCLAIMER = "checkInNoteOnCCCIScreen";
        String CUSTOMER_CONTACT_BP_DISCLAIMER_NEW = "checkInNoteOnCCCIScreenRedesign";
        String CUSTOMER_CONTACT_BP_DISCLAIMER_LEGACY = "checkInNoteOnCCCIScreenRedesignLegacy";
        String CUSTOMER_CONTACT_MSG_RATES_DISCLAIMER = "dataRatesNoteOnCCCIScreen";
        String ESQ_SECTION_MESSAGE = "esqSectionMessage";
        String NAME_FIELD_SPEC_CHAR_ERROR_MSG  = "NameFieldWithSpecialCharactersEM";
        String PASSPORT_EMPTY_SPEC_CHAR_ERROR_MSG = "PassportNumberFieldLeftBlankOrWithSpecialCharactersEM";
        String PASSPORT_STARTS_WITH_C_ERROR_MSG = "PassportNumberFieldStartsWithLetterC";
        String INFANT_SSR_CHECK_IN_TITLE = "InfantSSRCheckInTitle";
        String INFANT_SSR_CHECK_IN_MESSAGE = "InfantSSRCheckIMessage";
    }

    /**
     * Source-only marker for parameters meant to take a Keys constant; it is discarded at compile
     * time and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
    }

    @SerializedName(value = "stringList")
    private final Map<String, String> strings;

    // construct without any strings
    private AppStrings() {
        // Delegates with an empty map so the field is set even when no strings are configured.
        this(new HashMap<String, String>());
    }

    /**
     * A null map is replaced with an empty HashMap; a non-null map is stored by reference, so
     * later changes to the caller's map show through here.
     */
    private AppStrings(@Nullable final Map<String, String> strings) {
        this.strings = strings != null
                ? strings
                : new HashMap<String, String>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the map is written; createFromParcel reads it back with readStringMap, so the write
        // and read must stay in step.
        AAParcelUtils.writeStringMap(getStrings(), dest);
    }

    public static final Parcelable.Creator<AppStrings> CREATOR = new AppStrings.Creator();

    private static final class Creator implements Parcelable.Creator<AppStrings> {
        @Override
        public AppStrings createFromParcel(final Parcel source) {
            return new AppStrings(AAParcelUtils.readStringMap(source));
        }

        @Override
        public AppStrings[] newArray(final int size) {
            return new AppStrings[size];
        }
    }

    /**
     * A configured value wins, including an empty string; only a missing key or a key mapped to
     * null logs and falls through to getDefault, which yields "" when no resource matches.
     */
    @Nullable
    public String get(@NonNull final Context context, @NonNull @Key final String key) {
        final String value = getStrings().get(key);
        if (value == null) {
            DebugLog.d(TAG, "unable to find value for key: %s", key);
            return getDefault(context, key);
        }
        return value;
    }

    @Nullable
    public static String getDefault(@NonNull final Context context, @NonNull final String key) {
        // DEFAULT_STRINGS is a plain HashMap, so reads and writes are kept to one thread.
        AASysUtils.assertUiThread();

        String value = DEFAULT_STRINGS.get(key);

        if (value == null) {
            try {
                // Reads the static int field named by the key from R.string, e.g.
                // "travelAlertBody" resolves only if R.string.travelAlertBody exists.
                final int stringId = ReflectionUtils.getIntFieldValue(R.string.class, key);
                value = context.getString(stringId);
                DEFAULT_STRINGS.put(key, value);
            } catch (Exception e) {
                value = "";
                DEFAULT_STRINGS.put(key, value);
                DebugLog.e(TAG, "unable to get default string for key: " + key, e);
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return "AppStrings{" +
                "strings=" + strings +
                '}';
    }

    /**
     * Guards against the field being null, since deserialization can set it without passing
     * through the constructors.
     */
    @NonNull
    private Map<String, String> getStrings() {
        return strings != null
                ? strings
                : Collections.<String, String>emptyMap();
    }
}
