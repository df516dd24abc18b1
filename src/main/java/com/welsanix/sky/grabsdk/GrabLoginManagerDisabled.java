/*
 * Implements the login interface by passing each query to CursusUser, except the player's name and
 * push token, which are always null.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;

public class GrabLoginManagerDisabled implements GrabLoginInterface
{

    @Override
    public String getUserEmail(Context mContext)
    {
        return CursusUser.getEmail(mContext);
    }

    @Override
    public String getPlayerFullName(Context mContext)
    {
        // Returns null unconditionally, so any caller displaying a name must handle its absence.
        return null;
    }

    @Override
    public String getPushToken(Context mContext)
    {
        return null;
    }

    @Override
    public boolean isUserLoggedIn(Context mContext)
    {
        return CursusUser.isLoggedIn(mContext);
    }

    @Override
    public boolean getPushEnabled(Context context)
    {
        // The result of getSignedInInfo is used here and in the next three getters without a null
        // check, so callers should confirm isUserLoggedIn beforehand.
        return CursusUser.getSignedInInfo(context).isEnablePushNotifications();
    }

    @Override
    public boolean getTextEnabled(Context context)
    {
        return CursusUser.getSignedInInfo(context).isEnableTextNotifications();
    }

    @Override
    public String getTokenSecret(Context context)
    {
        return CursusUser.getSignedInInfo(context).getTokenSecret();
    }

    @Override
    public String getAccessToken(Context context)
    {
        return CursusUser.getSignedInInfo(context).getAccessToken();
    }

    @Override
    public void logout(Context context)
    {
        CursusUser.logout(context);
    }
}
