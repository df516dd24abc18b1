/*
 * Mutable bean for one cart line: an item with quantity, base price, tax rate, and selected
 * options and choices, with a setter for every field. Its totals multiply each price by the
 * quantity and add option and choice prices to the base; no value is validated when set.
 */
package com.welsanix.sky.grabsdk;

public class GrabOrderItem {

    private boolean inventoryUpsellItem;
    private boolean singleSubItem;
    private String inventorySubID;
    private String inventorySubName;
    private String inventoryItemID;
    private String inventoryItemName;
    private String inventoryOrder;
    private String instructions;
    /**
     * Unbounded int that multiplies every price in both totals.
     */
    private int quantity;
    private double basePrice;
    /**
     * calculateItemTotal iterates this array and the choices array without a null check, so set
     * each to a non-null array, empty when nothing is selected.
     */
    private GrabInventoryOption[] inventoryOptions;
    private GrabInventoryChoice[] inventoryChoices;
    private double taxRate;

    public GrabOrderItem() {
    }

    public GrabInventoryOption[] getInventoryOptions() {
        return inventoryOptions;
    }

    public void setInventoryOptions(GrabInventoryOption[] inventoryOptions) {
        this.inventoryOptions = inventoryOptions;
    }

    public String getInventoryItemID() {
        return inventoryItemID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public String getInventoryOrder() {
        return inventoryOrder;
    }

    public void setInventoryOrder(String inventoryOrder) {
        this.inventoryOrder = inventoryOrder;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getInventorySubID() {
        return inventorySubID;
    }

    public void setInventorySubID(String inventorySubID) {
        this.inventorySubID = inventorySubID;
    }

    public String getInstructions() {
        // Null instructions read back as an empty string, so callers can append or compare without
        // a null check.
        return instructions != null ? instructions : "";
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public GrabInventoryChoice[] getInventoryChoices() {
        return inventoryChoices;
    }

    public void setInventoryChoices(GrabInventoryChoice[] inventoryChoices) {
        this.inventoryChoices = inventoryChoices;
    }

    public String getInventorySubName() {
        return inventorySubName;
    }

    public void setInventorySubName(String inventorySubName) {
        this.inventorySubName = inventorySubName;
    }

    public boolean getInventoryUpsellItem() {
        return inventoryUpsellItem;
    }

    public boolean isSingleSubItem() {
        return singleSubItem;
    }

    public void setSingleSubItem(boolean singleSubItem) {
        this.singleSubItem = singleSubItem;
    }

    public void setInventoryUpsellItem(boolean inventoryUpsellItem) {
        this.inventoryUpsellItem = inventoryUpsellItem;
    }

    /**
     * Every price is multiplied by the quantity, so options and choices count per unit. For
     * example, a base of 4.00, one option at 0.50 and one choice at 1.00 at quantity 2 gives 8.00
     * + 1.00 + 2.00 = 11.00.
     */
    public double calculateItemTotal() {
        double total = calculateItemBaseTotal();

        for (GrabInventoryOption inventoryOption : getInventoryOptions()) {
            total += inventoryOption.getInventoryOptionPrice() * getQuantity();
        }
        for (GrabInventoryChoice inventoryChoice : getInventoryChoices()) {
            total += inventoryChoice.getInventoryChoicePrice() * getQuantity();
        }
        return total;
    }

    public double calculateItemBaseTotal() {
        // A zero or negative quantity is not rejected and gives a zero or negative total; the tax
        // rate is not applied here or in calculateItemTotal.
        return basePrice * quantity;
    }

    /**
     * Does nothing; both parameters are ignored.
     */
    public void logItemAddToAnswers(boolean viewedItemFromOverview, String listType) {
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

}
