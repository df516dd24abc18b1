package com.welsanix.sky.grabsdk;

/**
 * One row of the order history list: an order, or (with a null order) the "more orders" row.
 */
public class HistoryItem {
    private final CursusOrder order;
    private final int type;

    public HistoryItem(CursusOrder order, int type) {
        this.order = order;
        this.type = type;
    }

    public CursusOrder getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }
}
