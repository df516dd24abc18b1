/*
 * Plain holder for one row of CursusPaymentEditRecyclerView, which reads every field and sets none
 * of them.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import org.json.JSONObject;

/**
 * One row of the saved cards list: line1 card type, line2 masked number, line3 expiration, line4
 * description; cardData is the card as the customer web service sent it.
 */
public class FavoriteListViewItems {
    /**
     * This must be set before the row is shown, because getItemViewType calls ordinal() on it.
     */
    private PaymentMainCardType itemType;
    /**
     * This may be null; the adapter then leaves the name and postal boxes empty and sends an empty
     * card token.
     */
    private JSONObject cardData;
    /**
     * A drawable resource ID; zero or less means the row shows no logo.
     */
    private int creditCardImage;
    private String line1;
    private String line2;
    private String line3;
    private String line4;

    public PaymentMainCardType getItemType() {
        return itemType;
    }

    public void setItemType(PaymentMainCardType itemType) {
        this.itemType = itemType;
    }

    public JSONObject getCardData() {
        return cardData;
    }

    public void setCardData(JSONObject cardData) {
        this.cardData = cardData;
    }

    public int getCreditCardImage() {
        return creditCardImage;
    }

    public void setCreditCardImage(int creditCardImage) {
        this.creditCardImage = creditCardImage;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }
}
