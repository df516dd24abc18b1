package com.welsanix.sky.grabsdk;

/**
 * Card brand from the leading digits of a (masked) card number, such as "411111******1111".
 */
public class CardUtil {

    /**
     * Logo drawable of the brand, or 0 when the brand is unknown.
     */
    public static int getCardDrawableId(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9*]", "");
        if (digits.startsWith("4")) {
            return R.drawable.grab_card_visa;
        }
        if (digits.matches("^(5[1-5]|2[2-7]).*")) {
            return R.drawable.grab_card_mastercard;
        }
        if (digits.matches("^3[47].*")) {
            return R.drawable.grab_card_amex;
        }
        if (digits.matches("^(6011|65|64[4-9]).*")) {
            return R.drawable.grab_card_discover;
        }
        return 0;
    }

    /**
     * The last four digits behind bullets, e.g. "•••• 1111"; shorter input is returned as given.
     */
    public static String getCardFormattedString(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 4) {
            return cardNumber;
        }
        return "\u2022\u2022\u2022\u2022 " + cardNumber.substring(cardNumber.length() - 4);
    }
}
