package com.welsanix.sky.grabsdk;

/**
 * One selected choice or option of an ordered item: its description and its cost as sent.
 */
public class OrderComponents {
    private final String description;
    private final String cost;

    public OrderComponents(String description, String cost) {
        this.description = description;
        this.cost = cost;
    }
}
