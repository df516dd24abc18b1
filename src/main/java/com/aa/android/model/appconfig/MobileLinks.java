/*
 * Turns the server's mobile-links JSON into an EnumMap from MobileLink to MobileLinkHolder, where
 * each holder carries the link, a secured flag and a string value. parse runs every JSON name
 * through stringToMobileLink, stores the recognised ones and logs the rest. getMobileLink runs a
 * caller's name through the same table and returns the stored holder's string value, while
 * getMobileLinkHolder looks up by enum directly. As a Parcelable, the object writes its entries by
 * enum name and is rebuilt through the private Parcel constructor and CREATOR.
 */
package com.aa.android.model.appconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileLinks implements Parcelable {

    private static final String TAG = "MobileLinks";

    /**
     * EnumMap iterates its keys in MobileLink declaration order, which also fixes the order in
     * which writeToParcel writes entries.
     */
    @NonNull
    private final EnumMap<MobileLink, MobileLinkHolder> mMap;

    private MobileLinks() {
        mMap = new EnumMap<>(MobileLink.class);
    }

    /**
     * The map is stored without copying, so this object shares it with whoever passed it in; parse
     * passes a map it does not touch afterwards.
     */
    private MobileLinks(@NonNull final EnumMap<MobileLink, MobileLinkHolder> map) {
        mMap = map;
    }

    /**
     * Expects a "mobileLinksList" object holding a "retrievedList" array whose elements have a
     * string key, a string value and an optional isSecuredLink. A missing object, array, key or
     * value throws JSONException, and no MobileLinks is returned.
     */
    public static MobileLinks parse(final String jsonString) throws JSONException {
        final EnumMap<MobileLink, MobileLinkHolder> map = new EnumMap<>(MobileLink.class);
        final JSONObject response = new JSONObject(jsonString).getJSONObject("mobileLinksList");
        final JSONArray jsonArray = response.getJSONArray("retrievedList");

        String key, stringValue;
        MobileLink mobileLink;
        boolean isSecuredLink;
        JSONObject jsonObject;

        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws if an element is not an object, which ends the whole parse
            // rather than skipping that element.
            jsonObject = jsonArray.getJSONObject(i);
            // Names that stringToMobileLink does not list come back as NONE and are logged and
            // skipped, so nothing is stored under NONE.
            mobileLink = stringToMobileLink(jsonObject.getString("key"));

            if (mobileLink == null || mobileLink == MobileLink.NONE) {
                DebugLog.w(TAG, "No such mobile link: " + jsonObject.getString("key"));
            } else {

                // A missing or JSON-null flag counts as unsecured. A present value goes through
                // getBoolean, which throws JSONException if the value cannot be read as a boolean.
                isSecuredLink = jsonObject.isNull("isSecuredLink") ? false : jsonObject.getBoolean("isSecuredLink");
                stringValue = jsonObject.getString("value");

                // If a name appears twice in the list, the later entry overwrites the earlier one,
                // so the last one wins.
                map.put(mobileLink, new MobileLinkHolder(mobileLink, isSecuredLink, stringValue));
            }
        }

        // An empty retrievedList gives an empty map, not an error.
        return new MobileLinks(map);
    }

    /**
     * Returns the live map, not a copy. Changes made by callers show up in every later lookup and
     * in what writeToParcel writes.
     */
    @NonNull
    public EnumMap<MobileLink, MobileLinkHolder> getMap() {
        return mMap;
    }

    /**
     * Returns null for a null link, or for any link that has no stored entry.
     */
    public MobileLinkHolder getMobileLinkHolder(final MobileLink mobileLink) {
        if (mMap != null && mobileLink != null) {
            // This debug line logs the whole map on every successful lookup.
            DebugLog.d(TAG, "returning mobile link holder: %s", mMap);
            return mMap.get(mobileLink);
        }

        DebugLog.d(TAG, "returning null mobile link holder. links: %s, link: %s", mMap, mobileLink);
        return null;
    }

    /**
     * An unlisted name resolves to NONE, under which nothing is stored, so this returns null. A
     * null name throws NullPointerException from the switch.
     */
    public String getMobileLink(final String mobileLink) {
        // Names passed here go through the same table as the JSON names in parse, so a name
        // resolves here only if parse would also accept it.
        MobileLinkHolder holder = getMobileLinkHolder(stringToMobileLink(mobileLink));
        return holder == null ? null : holder.getStringValue();
    }

    /**
     * Maps each server name to its MobileLink by exact, case-sensitive match. A string that
     * differs only in case gives NONE, so a new link type needs a case here, or parse drops its
     * entries with a warning.
     */
    private static MobileLink stringToMobileLink(final String s) {
        MobileLink result;

        switch (s) {
            case "TermsAndConditions":
                result = MobileLink.TERMS_AND_CONDITIONS;
                break;
            case "AadvantageTermsAndConditions":
                result = MobileLink.AAD_TERMS_AND_CONDITIONS;
                break;
            case "WiFiTermsAndConditions":
                result = MobileLink.WIFI_TERMS_AND_CONDITIONS;
                break;
            case "FsnTermsAndConditions":
                result = MobileLink.FSN_TERMS_AND_CONDITIONS;
                break;
            case "LFBUTermsAndConditions":
                result = MobileLink.LFBU_TERMS_AND_CONDITIONS;
                break;
            case "500MilesTermsAndConditions":
                result = MobileLink.MILES500_TERMS_AND_CONDITIONS;
                break;
            case "AAdvantageMileageRetentionPolicy":
                result = MobileLink.AA_MILEAGE_RETENTION;
                break;
            case "AboutMyAccount":
                result = MobileLink.ABOUT_MY_ACCOUNT;
                break;
            // A base name and each of its Wrapped, Direct and WrappedDirect variants is a separate
            // link, stored and looked up on its own.
            case "AboutMyAccountWrapped":
                result = MobileLink.ABOUT_MY_ACCOUNT_WRAPPED;
                break;
            case "AboutMyAccountWrappedDirect":
                result = MobileLink.ABOUT_MY_ACCOUNT_WRAPPED_DIRECT;
                break;
            case "BookFlight":
                result = MobileLink.BOOK_FLIGHT;
                break;
            case "BookFlightDirect":
                result = MobileLink.BOOK_FLIGHT_DIRECT;
                break;
            case "BookFlightWrapped":
                result = MobileLink.BOOK_FLIGHT_WRAPPED;
                break;
            case "BookFlightWrappedDirect":
                result = MobileLink.BOOK_FLIGHT_WRAPPED_DIRECT;
                break;
            case "BookFlightAward":
                result = MobileLink.BOOK_FLIGHT_AWARD;
                break;
            case "ResetPassword":
                result = MobileLink.RESET_PASSWORD;
                break;
            // Near-identical names map to different links: "Privacy" and "PrivacyPolicy" below are
            // separate entries.
            case "Privacy":
                result = MobileLink.LEGAL_PRIVACY_AND_COPYRIGHT;
                break;
            case "PrivacyPolicy":
                result = MobileLink.PRIVACY_POLICY;
                break;
            case "AdmiralsClubOneDayPass":
                result = MobileLink.ADMIRALS_CLUB;
                break;
            case "MoreMenu":
                result = MobileLink.AA_DOT_COM;
                break;
            case "AAdvantageProgram":
                result = MobileLink.AADVANTAGE_PROGRAM;
                break;
            case "SeatTerms":
                result = MobileLink.SEAT_TERMS_AND_CONDITIONS;
                break;
            case "SeatMapTermsAndConditions":
                result = MobileLink.SEATMAP_TERMS_AND_CONDITIONS;
                break;
            case "TwitterFeedback":
                result = MobileLink.TWITTER_FEEDBACK;
                break;
            case "EliteUpgrades":
                result = MobileLink.ELITE_UPGRADES;
                break;
            case "EliteUpgradesWithMiles":
                result = MobileLink.ELITE_UPGRADES_WITH_MILES;
                break;
            case "EliteStatus":
                result = MobileLink.ELITE_STATUS;
                break;
            case "TrackYourBags":
                result = MobileLink.TRACK_YOUR_BAGS;
                break;
            case "EliteHowToQualify":
                result = MobileLink.ELITE_HOW_TO_QUALIFY;
                break;
            case "Hazmat":
                result = MobileLink.HAZMAT_POLICY;
                break;
            case "BagsMBOForm":
                result = MobileLink.BAG_MBO_FORM;
                break;
            case "SDFCTermsAndConditions":
                result = MobileLink.SDFC_TERMS_AND_CONDITIONS;
                break;
            case "ReceiptsAndRefunds":
                result = MobileLink.RECEIPTS_AND_REFUNDS;
                break;
            case "BagAndOptionalServiceFees":
                result = MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES;
                break;
            case "ContingencyPlans":
                result = MobileLink.CONTINGENCY_PLANS;
                break;
            case "ConditionsOfCarriage":
                result = MobileLink.CONDITIONS_OF_CARRIAGE;
                break;
            case "Faqs":
                result = MobileLink.FAQS;
                break;
            case "LegalInformation":
                result = MobileLink.LEGAL_INFORMATION;
                break;
            case "OneWorldPartners":
                result = MobileLink.ONE_WORLD_PARTNERS;
                break;
            case "BasicEconomyInformation":
                result = MobileLink.BASIC_ECONOMY;
                break;
            case "SDFCDeepLink":
                result = MobileLink.SDFC_DEEPLINK;
                break;
            case "CheckedBagPolicy":
                result = MobileLink.CHECKED_BAG_POLICY;
                break;
            case "BagTermsAndConditions":
                result = MobileLink.BAG_TERMS_AND_CONDITIONS;
                break;
            case "YourActivity":
                result = MobileLink.YOUR_ACTIVITY;
                break;
            case "YourActivityDirect":
                result = MobileLink.YOUR_ACTIVITY_DIRECT;
                break;
            case "InformationAndPassword":
                result = MobileLink.INFORMATION_AND_PASSWORD;
                break;
            case "InformationAndPasswordDirect":
                result = MobileLink.INFORMATION_AND_PASSWORD_DIRECT;
                break;
            case "ReservationPreferences":
                result = MobileLink.RESERVATION_PREFERENCES;
                break;
            case "ReservationPreferencesDirect":
                result = MobileLink.RESERVATION_PREFERENCES_DIRECT;
                break;
            case "EmailAndFareAlerts":
                result = MobileLink.EMAIL_AND_FARE_ALERTS;
                break;
            case "EmailAndFareAlertsDirect":
                result = MobileLink.EMAIL_AND_FARE_ALERTS_DIRECT;
                break;
            case "BeNotified":
                result = MobileLink.BE_NOTIFIED;
                break;
            case "BeNotifiedDirect":
                result = MobileLink.BE_NOTIFIED_DIRECT;
                break;
            case "BuyMiles":
                result = MobileLink.BUY_MILES;
                break;
            case "AAdvantageInformation":
                result = MobileLink.AADVATAGE_INFORMATION;
                break;
            case "RedeemMiles":
                result = MobileLink.REDEEM_MILES;
                break;
            case "Promotions":
                result = MobileLink.PROMOTIONS;
                break;
            case "PromotionsDirect":
                result = MobileLink.PROMOTIONS_DIRECT;
                break;
            case "Wallet":
                result = MobileLink.WALLET;
                break;
            case "WalletDirect":
                result = MobileLink.WALLET_DIRECT;
                break;
            case "AwardPassengerDirect":
                result = MobileLink.AWARD_PASSENGER_DIRECT;
                break;
            case "WifiAndEntertainment":
                result = MobileLink.WIFI_AND_ENTERTAINMENT;
                break;
            case "CitiAndroidHome":
                result = MobileLink.CITI_HOME;
                break;
            case "CitiAndroidMyAccount":
                result = MobileLink.CITI_MY_ACCOUNT;
                break;
            case "InstantUpsellTermsAndConditions":
                result = MobileLink.INSTANTUPSELL_TERMS_AND_CONDITIONS;
                break;
            case "ReservationAndTicketsFAQs":
                result = MobileLink.RESERVATION_AND_TICKETS_FAQS;
                break;
            case "RefundPolicy":
                result = MobileLink.REFUND_POLICY;
                break;
            case "DetailedFareRules":
                result = MobileLink.DETAILED_FARE_RULES;
                break;
            // The default branch catches every unlisted name, so result is assigned on every path
            // and this method never returns null.
            default:
                result = MobileLink.NONE;
        }

        return result;
    }

    /**
     * Parcelable support
     */
    @Override public int describeContents() {
        // Zero declares that the written contents include no file descriptors.
        return 0;
    }

    /**
     * Writes the entry count, then for each entry its enum name followed by its holder. The Parcel
     * constructor must read the values in exactly this order.
     */
    @Override public void writeToParcel(final Parcel dest, int flags) {
        dest.writeInt(mMap == null ? 0 : mMap.size());

        for (final Map.Entry<MobileLink, MobileLinkHolder> entry : mMap.entrySet()) {
            dest.writeString(entry.getKey().name());
            // Flags 0 passes no write flags to the holder's own writeToParcel. writeParcelable
            // also records the holder's class name, so readParcelable can find its CREATOR.
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    /**
     * Rebuilds the map from a parcel written by writeToParcel: first a count, then that many
     * name-and-holder pairs.
     */
    private MobileLinks(final Parcel in) {
        mMap = new EnumMap<>(MobileLink.class);

        final int size = in.readInt();

        for (int i = 0; i < size; i++) {
            // MobileLink.fromString must turn each name written by name() back into the same
            // constant. The class loader of MobileLinkHolder lets readParcelable load the holder's
            // class.
            mMap.put(MobileLink.fromString(in.readString()),
                    (MobileLinkHolder) in.readParcelable(MobileLinkHolder.class.getClassLoader()));
        }
    }

    /**
     * Android finds this public static field named CREATOR by reflection to rebuild MobileLinks
     * from a parcel. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<MobileLinks> CREATOR =
            new Creator<MobileLinks>() {
                @Override
                public MobileLinks createFromParcel(Parcel in) {
                    return new MobileLinks(in);
                }

                @Override
                public MobileLinks[] newArray(int size) {
                    return new MobileLinks[size];
                }
            };
}
