package com.welsanix.sky.grabsdk.paymentMethods;

/**
 * Row kinds of the saved cards list: a card, or the "add new card" footer.
 */
public enum PaymentMainCardType {
    CARD, FOOTER
}
