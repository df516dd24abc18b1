package com.welsanix.sky.grabsdk;

/**
 * An option added to a cart item (such as "extra cheese"), priced per unit.
 */
public class GrabInventoryOption {
    private String inventoryOptionID;
    private String inventoryOptionName;
    private double inventoryOptionPrice;

    public String getInventoryOptionID() {
        return inventoryOptionID;
    }

    public String getInventoryOptionName() {
        return inventoryOptionName;
    }

    public double getInventoryOptionPrice() {
        return inventoryOptionPrice;
    }
}
