/*
 * Merchant data made of a name and a nested ConcurLocation. The location stays null until set, so
 * callers must check it before reading its country code.
 */
package com.welsanix.sky.grabsdk;

public class ConcurMerchant {

    public ConcurLocation Location;
    public String Name;

    public ConcurLocation getLocation() {
        return Location;
    }

    public String getName() {
        return Name;
    }

    public void setLocation(ConcurLocation location) {
        Location = location;
    }

    public void setName(String name) {
        Name = name;
    }
}
