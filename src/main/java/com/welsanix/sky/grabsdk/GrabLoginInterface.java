/*
 * Declares the sign-in queries a login provider supplies: email, display name, push and text
 * preferences, the two stored tokens, and logout, each taking a Context.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

public interface GrabLoginInterface {

    public String getUserEmail(Context mContext);
    public String getPlayerFullName(Context mContext);
    public String getPushToken(Context mContext);
    public boolean isUserLoggedIn(Context mContext);
    public boolean getPushEnabled(Context context);
    public boolean getTextEnabled(Context context);
    public String getTokenSecret(Context context);
    public String getAccessToken(Context context);
    public void logout(Context context);
}
