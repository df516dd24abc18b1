/*
 * Wraps a list of line items; the public field and its getter and setter share one reference.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;

public class ConcurGeneralDetail {

    public ArrayList<ConcurLineItems> LineItems;

    public ArrayList<ConcurLineItems> getLineItems() {
        return LineItems;
    }

    public void setLineItems(ArrayList<ConcurLineItems> lineItems) {
        LineItems = lineItems;
    }

}
