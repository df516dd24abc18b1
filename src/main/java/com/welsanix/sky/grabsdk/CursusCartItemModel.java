/*
 * Turns a list of GrabOrderItem objects into cart row models, one per item, kept in the same
 * order. Each model copies the item's names, quantity, instructions and identifiers. It formats a
 * line price from base price times quantity, using the current airport's currency symbol. Its
 * option rows are built by CursusCartItemOptionsModel.
 */
package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CursusCartItemModel {


    public String itemTitle;

    public String itemSubTitle;

    public int itemQuantity;

    public String itemPrice;

    public String itemInstructions;

    public List<CursusCartItemOptionsModel> itemOptionsList;

    public String itemID;

    public String itemSubID;

    public static List<CursusCartItemModel> getInstance(List<GrabOrderItem> items) {

        List<CursusCartItemModel> modelsList = new ArrayList<>();

        // The input list must be non-null; an empty list gives an empty result.
        for (GrabOrderItem item : items) {

            CursusCartItemModel model = new CursusCartItemModel();

            model.setItemTitle(item.getInventoryItemName());

            // Items flagged as a single sub item get a null subtitle; all other items use the sub
            // name.
            if (item.isSingleSubItem()) {
                model.setItemSubTitle(null);
            } else {
                model.setItemSubTitle(item.getInventorySubName());
            }

            model.setItemQuantity(item.getQuantity());

            // A zero base price gives an empty string instead of a formatted zero. Otherwise the
            // line total is base price times quantity: a base price of 4 with quantity 3 passes 12
            // to CurrencyFormatter with the airport's currency symbol.
            model.setItemPrice(item.getBasePrice()==0 ? "" : CurrencyFormatter.format(item.getBasePrice()*item.getQuantity(), CursusData.retrieveCurrencySymbolForCurrentAirport()));

            model.setItemInstructions(item.getInstructions());

            // Arrays.asList throws on a null array, so the choices and options arrays must be
            // non-null. They are wrapped as lists and passed on together with the item quantity.
            model.setItemOptionsList(CursusCartItemOptionsModel.getInstance(Arrays.asList(item.getInventoryChoices()), Arrays.asList(item.getInventoryOptions()), item.getQuantity()));

            model.setItemID(item.getInventoryItemID());

            model.setItemSubID(item.getInventorySubID());

            modelsList.add(model);
        }
        return modelsList;
    }

    public String getItemID() {
        return this.itemID ;
    }
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemSubID() {
        return this.itemSubID;
    }
    public void setItemSubID(String itemSubID) {
        this.itemSubID = itemSubID;
    }

    public String getItemInstructions() {
        return this.itemInstructions;
    }
    public void setItemInstructions(String itemInstructions) {
        this.itemInstructions = itemInstructions;
    }

    public int getItemQuantity() {
        return this.itemQuantity;
    }
    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public List<CursusCartItemOptionsModel> getItemOptionsList() {
        return this.itemOptionsList ;
    }
    public void setItemOptionsList(List<CursusCartItemOptionsModel> itemOptionsList) {
        this.itemOptionsList = itemOptionsList;
    }

    public String getItemPrice() {
        return this.itemPrice;
    }
    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemTitle() {
        return this.itemTitle;
    }
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemSubTitle() {
        return this.itemSubTitle;
    }
    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }
}
