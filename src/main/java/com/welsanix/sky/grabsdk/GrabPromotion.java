package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

/**
 * A promotion the server accepted for the cart.
 */
public class GrabPromotion {
    private String promotionCode;
    private String promotionDescription;
    private String promotionMessage;

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public String getPromotionMessage() {
        return promotionMessage;
    }

    /**
     * Reads one entry of a validation response's "promotions" array; missing keys become "".
     */
    public static GrabPromotion promotionFromPromotionResponse(JSONObject promotionObject) {
        GrabPromotion promotion = new GrabPromotion();
        promotion.promotionCode = promotionObject.optString("promotionCode", "");
        promotion.promotionDescription = promotionObject.optString("promotionDescription", "");
        promotion.promotionMessage = promotionObject.optString("promotionMessage", "");
        return promotion;
    }
}
