/*
 * Builds a zero-padded hex device id from the Android ID and a fixed MAC string, and picks a
 * display name from build properties.
 */
package com.aa.android.androidutils

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.math.BigInteger

object DeviceHelper {

    private const val defaultMacAddy = "02:00:00:00:00:00"
    private const val defaultDeviceName = "Unknown"

    private fun buildDeviceId(androidId: String, macAddr: String): String{
        // Masking keeps the low 32 bits, so a negative hash such as -1 becomes 4294967295.
        val i = macAddr.hashCode().toLong() and 4294967295L
        // Non-hex ids fall back to the id's hash code
        val bigInt = try {
            BigInteger(androidId, 16)
        }catch (e : NumberFormatException){
            BigInteger.valueOf(4294967295L and androidId.hashCode().toLong())
        }
        // Ors each part in after shifting the earlier ones left: the constant, 64 bits later the
        // MAC hash, 64 bits later the Android ID value.
        val id = BigInteger(ByteArray(20))
                .or(BigInteger.valueOf(2860363805L))
                .shiftLeft(32)
                .shiftLeft(32)
                .or(BigInteger.valueOf(i))
                .shiftLeft(64)
                .or(bigInt)
                .toString(16)
        var cid = id
        // Left-pads with zeros to 40 characters, e.g. a 38-character value gains two; longer
        // values are left as they are.
        while (cid.length < 40){
            cid = "0$cid"
        }
        return cid
    }

    fun getDeviceId(applicationContext: Context) : String {
        val androidId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID)
        return buildDeviceId(androidId, defaultMacAddy)
    }

    fun getDeviceName(): String {
        val deviceName = if (Build.MODEL != null && !Build.MODEL.isBlank()) {
            Build.MODEL
        } else if (Build.DEVICE != null && !Build.DEVICE.isBlank()) {
            Build.DEVICE
        } else {
            defaultDeviceName
        }
        return deviceName
    }

}
