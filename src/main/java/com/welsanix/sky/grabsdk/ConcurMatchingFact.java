/*
 * Pair of type and value strings; the public fields and the getters and setters reach the same
 * values.
 */
package com.welsanix.sky.grabsdk;

public class ConcurMatchingFact {

    public String Type;
    public String Value;

    public String getType() {
        return Type;
    }

    public String getValue() {
        return Value;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValue(String value) {
        Value = value;
    }
}
