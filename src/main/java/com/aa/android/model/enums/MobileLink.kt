/*
 * Maps each link constant to a string key and turns incoming strings back into constants. There
 * are two lookups. fromString matches the constant's name and ignores case. fromValue matches the
 * value string exactly through a map built in advance. Both return NONE when nothing matches, so
 * callers never get null and must check for NONE instead.
 */
package com.aa.android.model.enums

/**
 * value is the key that fromValue matches, and it often differs from the constant name: AA_DOT_COM
 * carries "MoreMenu" and LEGAL_PRIVACY_AND_COPYRIGHT carries "Privacy".
 */
enum class MobileLink(val value: String) {
    TERMS_AND_CONDITIONS("TermsAndConditions"),
    AAD_TERMS_AND_CONDITIONS("AadvantageTermsAndConditions"),
    WIFI_TERMS_AND_CONDITIONS("WiFiTermsAndConditions"),
    FSN_TERMS_AND_CONDITIONS("FsnTermsAndConditions"),
    LFBU_TERMS_AND_CONDITIONS("LFBUTermsAndConditions"),
    AA_MILEAGE_RETENTION("AAdvantageMileageRetentionPolicy"),
    ABOUT_MY_ACCOUNT("AboutMyAccount"),
    ABOUT_MY_ACCOUNT_WRAPPED("AboutMyAccountWrapped"),
    ABOUT_MY_ACCOUNT_WRAPPED_DIRECT("AboutMyAccountWrappedDirect"),
    BOOK_FLIGHT("BookFlight"),
    BOOK_FLIGHT_DIRECT("BookFlightDirect"),
    BOOK_FLIGHT_WRAPPED("BookFlightWrapped"),
    BOOK_FLIGHT_WRAPPED_DIRECT("BookFlightWrappedDirect"),
    BOOK_FLIGHT_AWARD("BookFlightAward"),
    RESET_PASSWORD("ResetPassword"),
    LEGAL_PRIVACY_AND_COPYRIGHT("Privacy"),
    PRIVACY_POLICY("PrivacyPolicy"),
    ADMIRALS_CLUB("AdmiralsClubOneDayPass"),
    AA_DOT_COM("MoreMenu"),
    AADVANTAGE_PROGRAM("AAdvantageProgram"),
    SEAT_TERMS_AND_CONDITIONS("SeatTerms"),
    SEATMAP_TERMS_AND_CONDITIONS("SeatMapTermsAndConditions"),
    TWITTER_FEEDBACK("TwitterFeedback"),
    ELITE_UPGRADES("EliteUpgrades"),
    ELITE_UPGRADES_WITH_MILES("EliteUpgradesWithMiles"),
    TRACK_YOUR_BAGS("TrackYourBags"),
    ELITE_HOW_TO_QUALIFY("EliteHowToQualify"),
    HAZMAT_POLICY("Hazmat"),
    BAG_MBO_FORM("BagsMBOForm"),
    SDFC_TERMS_AND_CONDITIONS("SDFCTermsAndConditions"),
    RECEIPTS_AND_REFUNDS("ReceiptsAndRefunds"),
    BAG_AND_OPTIONAL_SERVICE_FEES("BagAndOptionalServiceFees"),
    CONTINGENCY_PLANS("ContingencyPlans"),
    CONDITIONS_OF_CARRIAGE("ConditionsOfCarriage"),
    FAQS("Faqs"),
    LEGAL_INFORMATION("LegalInformation"),
    ONE_WORLD_PARTNERS("OneWorldPartners"),
    BASIC_ECONOMY("BasicEconomyInformation"),
    SDFC_DEEPLINK("SDFCDeepLink"),
    CHECKED_BAG_POLICY("CheckedBagPolicy"),
    BAG_TERMS_AND_CONDITIONS("BagTermsAndConditions"),
    PAYING_FOR_BAGS_ONLINE("PayingForBagsOnline"),

    YOUR_ACTIVITY("YourActivity"),
    YOUR_ACTIVITY_DIRECT("YourActivityDirect"),
    YOUR_BENEFITS("YourBenefitsDeepLink"),
    REWARDS("RewardsCenterDeepLink"),
    TRAVEL_CREDIT("TravelCreditDeepLink"),
    ENHANCE_WITH_MILES("EnhanceWithMilesDeepLink"),
    PAYMENT_METHODS("PaymentMethodsDeepLink"),

    INFORMATION_AND_PASSWORD("InformationAndPassword"),
    INFORMATION_AND_PASSWORD_DIRECT("InformationAndPasswordDirect"),
    RESERVATION_PREFERENCES("ReservationPreferences"),
    RESERVATION_PREFERENCES_DIRECT("ReservationPreferencesDirect"),
    EMAIL_AND_FARE_ALERTS("EmailAndFareAlerts"),
    EMAIL_AND_FARE_ALERTS_DIRECT("EmailAndFareAlertsDirect"),
    BE_NOTIFIED("BeNotified"),
    BE_NOTIFIED_DIRECT("BeNotifiedDirect"),
    BUY_MILES("BuyMiles"),
    PARTNER_ACCOUNT("PartnerAccounts"),
    REDEEM_MILES("RedeemMiles"),
    PROMOTIONS("Promotions"),
    PROMOTIONS_DIRECT("PromotionsDirect"),
    AWARD_PASSENGER_DIRECT("AwardPassengerDirect"),

    WIFI_AND_ENTERTAINMENT("WifiAndEntertainment"),

    CITI_HOME("CitiAndroidHome"),
    CITI_MY_ACCOUNT("CitiAndroidMyAccount"),
    INSTANTUPSELL_TERMS_AND_CONDITIONS("InstantUpsellTermsAndConditions"),
    RESERVATION_AND_TICKETS_FAQS("ReservationAndTicketsFAQs"),
    REFUND_POLICY("RefundPolicy"),
    DETAILED_FARE_RULES("DetailedFareRules"),
    AWARD_BOOKING_PASSENGER("AwardBookingPassenger"),
    EXPRESS_BAGS_CHECKING("ExpressBagTags"),
    DELETE_ACCOUNT("DeleteAccount"),
    MILES500_TERMS_AND_CONDITIONS("500MilesTermsAndConditions"),
    ELITE_STATUS("EliteStatus"),
    AADVATAGE_INFORMATION("AAdvantageInformation"),
    WALLET("Wallet"),
    WALLET_DIRECT("WalletDirect"),
    /**
     * NONE is the fallback for both lookups, and both also resolve it directly: fromString("none")
     * by its name and fromValue("none") by its value.
     */
    NONE("none");

    companion object {
        @JvmStatic
        fun fromString(s: String?): MobileLink {
            for (link in values()) {
                if (link.name.equals(s, ignoreCase = true)) {
                    return link
                }
            }
            return NONE
        }

        /**
         * Built once when the companion initializes and keyed by value. With associateBy, a value
         * shared by two constants would map to the later one.
         */
        private val map: Map<String, MobileLink> = values().associateBy(MobileLink::value)
        /**
         * Exact, case-sensitive lookup: "BookFlight" gives BOOK_FLIGHT, while "bookflight" or
         * "BOOK_FLIGHT" give NONE.
         */
        fun fromValue(type: String): MobileLink = map[type] ?: NONE
    }
}
