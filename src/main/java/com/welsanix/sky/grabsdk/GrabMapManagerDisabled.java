/*
 * Turns maps off: it reports them disabled and returns a null Intent, so callers should check
 * mapsEnabled before launching.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

public class GrabMapManagerDisabled implements GrabMapInterface
{

    @Override
    public boolean mapsEnabled()
    {
        return false;
    }

    @Override
    public Intent getMapsActivity(String orderCode, String token, Context mContext)
    {
        return null;
    }
}
