/*
 * Holds the signed-in user's profile, notification preferences and token pair as plain mutable
 * fields, with a getter and setter for each. The only derived value is isLoggedInAsFacebook, which
 * checks the stored Facebook ID rather than reading a separate flag. Nothing is validated or
 * synchronized, so callers share whatever the last setter stored.
 */
package com.welsanix.sky.grabsdk.login;

public class CursusUserDataObject {
    /**
     * Starts false, so a freshly built object reports signed out until setIslogedIn(true) is
     * called.
     */
    private boolean islogedIn = false;
    private String email;
    private String firstName;
    private String lastName;
    private String phoneCountry;
    private String phone;
    private String encodedFaceBookImage;
    private String faceBookID;
    private String referralCode;
    private boolean enablePushNotifications;
    private boolean enableTextNotifications;
    /**
     * Kept together with tokenSecret and set independently, so one may be null while the other is
     * filled.
     */
    private String accessToken;
    private String tokenSecret;

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFaceBookID() {
        return this.faceBookID;
    }

    public void setFaceBookID(String faceBookID) {
        this.faceBookID = faceBookID;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean islogedIn() {
        return this.islogedIn;
    }

    public void setIslogedIn(boolean islogedIn) {
        this.islogedIn = islogedIn;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEncodedFaceBookImage() {
        return this.encodedFaceBookImage;
    }

    public void setEncodedFaceBookImage(String encodedFaceBookImage) {
        this.encodedFaceBookImage = encodedFaceBookImage;
    }

    public String getPhoneCountry() {
        return this.phoneCountry;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isEnablePushNotifications() {
        return this.enablePushNotifications;
    }

    public void setEnablePushNotifications(boolean enablePushNotifications) {
        this.enablePushNotifications = enablePushNotifications;
    }

    public boolean isEnableTextNotifications() {
        return this.enableTextNotifications;
    }

    public void setEnableTextNotifications(boolean enableTextNotifications) {
        this.enableTextNotifications = enableTextNotifications;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * Derives the Facebook state only from faceBookID: null, an empty string or a lone "-" all
     * count as no Facebook login. For example, "-" returns false and "12345" returns true. Because
     * equalsIgnoreCase is used, case never matters for these markers.
     */
    public boolean isLoggedInAsFacebook() {
        if(getFaceBookID() == null || getFaceBookID().equalsIgnoreCase("") || getFaceBookID().equalsIgnoreCase("-")) {
            return false;
        } else {
            return true;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
