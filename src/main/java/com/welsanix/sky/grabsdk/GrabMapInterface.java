/*
 * Lets callers check whether maps are on and obtain an Intent showing an order's map.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

public interface GrabMapInterface
{
  boolean mapsEnabled();
  Intent getMapsActivity(String orderCode,String token,Context mContext);
}
