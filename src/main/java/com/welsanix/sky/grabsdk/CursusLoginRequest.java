package com.welsanix.sky.grabsdk;

/**
 * JSON body of the account login call (sent with Gson). No SDK screen in this source tree fills
 * one.
 */
public class CursusLoginRequest {
    public String kobp = WebserviceHandler.getKOBP();
}
