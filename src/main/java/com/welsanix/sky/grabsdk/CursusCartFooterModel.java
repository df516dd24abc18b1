/*
 * Builds cart footer view data from a GrabCart: the displayed total text and whether the order
 * total equals zero.
 */
package com.welsanix.sky.grabsdk;

public class CursusCartFooterModel {

    public class CartAirportInfo {
        public String airportIdent;
        public boolean euDataCenter;
        public String currencySymbol;
        public String euVATDisclaimer;
    }

    public String _Total;
    public boolean _TotalIsZero;

    public static CursusCartFooterModel getInstance(GrabCart cart) {

        CursusCartFooterModel footerModel = new CursusCartFooterModel();

        // A null cart leaves the total text null but marks the total as zero.
        if (cart !=null) {

            footerModel.setTotal(cart.getOrderCost().getOrderTotalDisplay());

            // Exact comparison with 0, so any nonzero total, however small, counts as nonzero.
            footerModel.setTotalIsZero(cart.getOrderCost().getOrderTotal() == 0);
        } else {
            footerModel.setTotalIsZero(true);
        }

        return footerModel;

    }

    public String getTotal() {
        return this._Total;
    }

    public void setTotal(String total) {
        this._Total = total;
    }

    public boolean isTotalZero() {
        return this._TotalIsZero;
    }

    public void setTotalIsZero(boolean totalIsZero) {
        this._TotalIsZero = totalIsZero;
    }
}
