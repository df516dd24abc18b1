package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice or option line under a cart item.
 */
public class CursusCartItemOptionsModel {

    public String optionTitle;

    public String optionPrice;

    /**
     * Choices first, then options, each priced for the whole quantity (1.50 at quantity 2 shows
     * 3.00); a free one shows an empty price.
     */
    public static List<CursusCartItemOptionsModel> getInstance(List<GrabInventoryChoice> choices, List<GrabInventoryOption> options, int quantity) {
        List<CursusCartItemOptionsModel> models = new ArrayList<>();
        for (GrabInventoryChoice choice : choices) {
            models.add(create(choice.getInventoryChoiceName(), choice.getInventoryChoicePrice(), quantity));
        }
        for (GrabInventoryOption option : options) {
            models.add(create(option.getInventoryOptionName(), option.getInventoryOptionPrice(), quantity));
        }
        return models;
    }

    private static CursusCartItemOptionsModel create(String title, double unitPrice, int quantity) {
        CursusCartItemOptionsModel model = new CursusCartItemOptionsModel();
        model.optionTitle = title;
        model.optionPrice = unitPrice == 0 ? "" : CurrencyFormatter.format(unitPrice * quantity, CursusData.retrieveCurrencySymbolForCurrentAirport());
        return model;
    }
}
