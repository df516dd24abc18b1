/*
 * Base for Gson-parcelable models whose static initializer installs GsonUtil's Gson instance on
 * GsonObject.
 */
package com.aa.android.seats.model;

import com.aa.android.seats.util.GsonUtil;
import com.brilarel.android.gson.GsonObject;
import com.brilarel.android.gson.GsonParcelable;

public abstract class ImmutableBase extends GsonParcelable {
    static {
        GsonObject.setGson(GsonUtil.gson());
    }
}
