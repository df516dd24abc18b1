package com.welsanix.sky.grabsdk;

/**
 * A choice made for a cart item (such as a side dish), priced per unit.
 */
public class GrabInventoryChoice {
    private String inventoryChoiceID;
    private String inventoryChoiceName;
    private double inventoryChoicePrice;

    public String getInventoryChoiceID() {
        return inventoryChoiceID;
    }

    public String getInventoryChoiceName() {
        return inventoryChoiceName;
    }

    public double getInventoryChoicePrice() {
        return inventoryChoicePrice;
    }
}
