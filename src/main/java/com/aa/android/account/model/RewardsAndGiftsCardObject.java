/*
 * Holds the values for one rewards-and-gifts card: a type, an asset id, a description, a redeem-by
 * date and button text. All fields are set once in the constructor and only read afterwards. The
 * nested enum maps type strings from the rewards JSON to card types.
 */
package com.aa.android.account.model;

public class RewardsAndGiftsCardObject {

    public enum RewardsAndGiftsCardType {
        GIFT_ELITE_STATUS("giftEliteStatus"),
        CHOICE_OFFER("offer"),
        INVALID("");

        String cardType;

        RewardsAndGiftsCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardType() {
            return cardType;
        }

        /**
         * Compares the input against each constant's string in declaration order, ignoring case;
         * "OFFER" gives CHOICE_OFFER, while an unknown string or null matches nothing and gives
         * INVALID.
         */
        public static RewardsAndGiftsCardType fromString(String cardType) {
            for (RewardsAndGiftsCardType adType : values()) {
                if (adType.getCardType().equalsIgnoreCase(cardType)) {
                    return adType;
                }
            }
            return INVALID;
        }
    }

    private RewardsAndGiftsCardType mType;
    private String mAssetId;
    private String mDescription;
    private String mRedeemByDate;
    private String mButtonText;

    /**
     * RewardsAndGiftsData.parse passes the JSON title here as the description.
     */
    public RewardsAndGiftsCardObject(RewardsAndGiftsCardType cardType, String assetId, String description, String redeemByDate, String buttonText) {
        mType = cardType;
        mAssetId = assetId;
        mDescription = description;
        mRedeemByDate = redeemByDate;
        mButtonText = buttonText;
    }

    public RewardsAndGiftsCardType getType() {
        return mType;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getRedeemByDate() {
        return mRedeemByDate;
    }

    public String getButtonText() {
        return mButtonText;
    }
}
