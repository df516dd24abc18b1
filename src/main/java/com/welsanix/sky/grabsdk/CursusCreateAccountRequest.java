package com.welsanix.sky.grabsdk;

/**
 * JSON body of the account create and update calls (sent with Gson). No SDK screen in this source
 * tree fills one.
 */
public class CursusCreateAccountRequest {
    public String kobp = WebserviceHandler.getKOBP();
}
