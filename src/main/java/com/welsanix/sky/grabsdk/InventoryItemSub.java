package com.welsanix.sky.grabsdk;

/**
 * One sellable variant of a menu item, as the menu web services send it (read with Gson). cost is
 * the display price, such as "$3.50".
 */
public class InventoryItemSub {
    private String inventoryID;
    private String inventorySubID;
    private String name;
    private String description;
    private String cost;
    private String imageName;
    private String inventoryOrder;
    private boolean inventoryUpsell;
    private boolean selected;
    /**
     * Ratio of the option button's outer circle to its centre dot.
     */
    private int proportion = 2;

    public String getInventoryID() {
        return inventoryID;
    }

    public String getInventorySubID() {
        return inventorySubID;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCost() {
        return cost;
    }

    public String getImageName() {
        return imageName;
    }

    public String getInventoryOrder() {
        return inventoryOrder;
    }

    public boolean getInventoryUpsell() {
        return inventoryUpsell;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getProportion() {
        return proportion;
    }
}
