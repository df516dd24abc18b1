package com.lanvotro.vudrm.widevine.data;

import android.os.Parcelable;

/**
 * Supplies the key id (KID) of the protected content for each licence request.
 */
public interface KidProvider extends Parcelable {

    String fetch() throws Exception;
}
