package com.welsanix.sky.grabsdk;

/**
 * JSON body of Cursus_SaveNewCreditCard_POST (sent with Gson). cardNumber is set already passed
 * through Utils.EncryptString.
 */
public class CursusAddCreditCardRequest {
    public String kobp = WebserviceHandler.getKOBP();
    public String email;
    public String cardholderName;
    public String cardNumber;
    public String expiration;
    public String cvv;
    public String zipcode;
    public String cardDescription;
}
