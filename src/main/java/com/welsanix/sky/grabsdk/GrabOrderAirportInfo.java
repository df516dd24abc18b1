package com.welsanix.sky.grabsdk;

/**
 * Per-airport values the order history shows with an order.
 */
public class GrabOrderAirportInfo {
    public String airportIdent;
    public boolean euDataCenter;
    public String currencySymbol;
    public String euVATDisclaimer;
}
