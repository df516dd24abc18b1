/*
 * Builds cart header view data from a GrabCart. It copies the store name, airport identifier,
 * near-gate text and preparation time into fields that are read back through getters and setters.
 */
package com.welsanix.sky.grabsdk;

public class CursusCartHeaderModel {

    public String _StoreName;

    public String _Airport;

    public String _nearGate;

    public String _PrepareTime;


    public static CursusCartHeaderModel getInstance(GrabCart cart) {

        CursusCartHeaderModel headerModel = new CursusCartHeaderModel();

        // Each field falls back to an empty string when the cart is null, so a missing cart still
        // yields non-null text. Values from a real cart are copied as returned, with no null
        // check.
        headerModel.setStoreName( cart ==null ? "" : cart.getStoreName());
        headerModel.setAirport( cart ==null ? "" : cart.getAirportIdentifier() );
        headerModel.setnearGate( cart ==null ? "" : cart.getStoreNearGate() );
        headerModel.setPrepareTime( cart ==null ? "" : cart.getStorePrepTime() );

        return headerModel;

    }

    public String getStoreName() {
        return this._StoreName;
    }
    public void setStoreName(String storeName) {
        this._StoreName = storeName;
    }

    public String getAirport() {
        return this._Airport;
    }
    public void setAirport(String airport) {
        this._Airport = airport;
    }

    public String getnearGate() {
        return this._nearGate;
    }
    public void setnearGate(String nearGate) {
        this._nearGate = nearGate;
    }

    public String getPrepareTime() {
        return this._PrepareTime;
    }
    public void setPrepareTime(String prepareTime) {
        this._PrepareTime = prepareTime;
    }


}
