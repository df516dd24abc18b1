/*
 * Maps card type names to PaymentType and types to bundled card images. fromString tries each
 * constant in declaration order against its main and alternate names, ignoring case, and
 * getDefaultLogoResourceForPaymentType picks a drawable by type.
 */
package com.aa.android.store.ui.model;

import com.aa.android.R;

/**
 * Card types (and Google Pay) with the names used for them in JSON. Some types also have an
 * alternate name.
 */
public enum PaymentType {
    Visa("VISA"),
    Mastercard("MASTER CARD", "MASTERCARD"),
    Amex("AMERICAN EXPRESS", "AMEX"),
    Discover("DISCOVER", "DISCOVER/NOVUS"),
    Jcb("JCB"),
    DinersClub("DINERS CLUB"),
    UniversalAir("UNIVERSAL AIR TRAVEL CARD", "UNIVERSALAIR"),
    American("AA CREDIT CARD", "AMERICAN"),
    GooglePay("GOOGLEPAY"),
    Unknown("UNKNOWN");

    public final String mSerializedName;
    public final String mAlternateName;

    /**
     * A one-name type keeps a null alternate, which equalsIgnoreCase never matches.
     */
    PaymentType(String name) {
        this(name, null);
    }

    PaymentType(String name, String alternate) {
        mSerializedName = name;
        mAlternateName = alternate;
    }

    public static PaymentType fromString(String text) {
        // Null or unmatched text gives Unknown. For example, "mastercard" matches Mastercard by
        // its alternate name, but "DINERSCLUB" gives Unknown because DinersClub has no alternate.
        if (text != null) {
            for (PaymentType t : values()) {
                if (text.equalsIgnoreCase(t.mSerializedName) || text.equalsIgnoreCase(t.mAlternateName)) {
                    return t;
                }
            }
        }
        return Unknown;
    }

    /**
     * The bundled card image shown when a card's own logo can't be loaded.
     */
    public static int getDefaultLogoResourceForPaymentType(PaymentType type) {
        if (type == null) {
            return R.drawable.credit_card_default;
        }
        switch (type) {
            case Visa:
                return R.drawable.credit_card_visa;
            case Mastercard:
                return R.drawable.credit_card_mc;
            case Amex:
                return R.drawable.credit_card_amex;
            case Discover:
                return R.drawable.credit_card_discover;
            case Jcb:
                return R.drawable.credit_card_jcb;
            case DinersClub:
                return R.drawable.credit_card_diners_club;
            // UniversalAir, American, GooglePay and Unknown all use the default card image.
            default:
                return R.drawable.credit_card_default;
        }
    }
}
