/*
 * Holds the marketed and operated names, which buildFromData stores unchanged, nulls included.
 */
package com.aa.android.javascript.jsmodel;

public class OAJSExport {

    public String marketedName;
    public String operatedName;

    public void buildFromData(String marketedName, String operatedName) {

        this.marketedName = marketedName;
        this.operatedName = operatedName;
    }
}
