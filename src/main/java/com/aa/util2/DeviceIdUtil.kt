package com.aa.util2

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import java.math.BigInteger
import java.util.UUID

/**
 * Builds 40-hex-digit IDs from an Android ID and a MAC address.
 */
object DeviceIdUtil {

    private var udid: String? = null

    private const val UUID_SIZE = 20

    /**
     * Generates a hopefully-unique, 40-character UUID value.
     */
    fun buildDeviceId(): String? {
        // The random UUID contains dashes, so it never parses as hex and is hashed instead. Each
        // call returns a different ID.
        return buildDeviceId(UUID.randomUUID().toString(), "02:00:00:00:00:00").uppercase()
    }

    /**
     * Generate a hopefully-unique 40-character UUID value that represents this device
     * (*client-side*). The value is cached after the first call.
     *
     * @param context Android context.
     * @return 40-character Device ID.
     */
    fun getDeviceId(context: Context): String {
        // Computed once and kept for the process lifetime. Later calls return the cached value
        // even if the inputs change.
        var id = DeviceIdUtil.udid
        if (id == null) {
            id = buildDeviceId(context).uppercase()
            DeviceIdUtil.udid = id
        }
        return id
    }

    @SuppressLint("HardwareIds")
    private fun buildDeviceId(context: Context): String {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val macAddress = wm.connectionInfo.macAddress
        return buildDeviceId(androidId, macAddress)
    }

    private fun buildDeviceId(androidId: String, macAddress: String): String {
        // Hash of the MAC address as a positive number
        val macHash = macAddress.hashCode().toLong() and 0xFFFFFFFFL
        // The Android ID read as hex, or its positive hash if it is not hex
        val bigAndroid = try {
            // A hex ID such as "a1b2" parses to 41394.
            BigInteger(androidId, 16)
        } catch (e: NumberFormatException) {
            BigInteger.valueOf(androidId.hashCode().toLong() and 0xFFFFFFFFL)
        }

        // Fixed marker value in the top bits, then the MAC hash, then the Android ID
        val bsZeroes = BigInteger(ByteArray(UUID_SIZE))
        // Each part sits in its own bit range: the Android ID in the low 64 bits, the MAC hash
        // above bit 64, and the marker above bit 128. The marker fits in 32 bits, so the result is
        // at most 160 bits, or 40 hex digits.
        var idAsString = bsZeroes.or(BigInteger.valueOf(2860363805L))
            .shiftLeft(32)
            .shiftLeft(32)
            .or(BigInteger.valueOf(macHash))
            .shiftLeft(64)
            .or(bigAndroid)
            .toString(16)
        // Left-pads to UUID_SIZE * 2 = 40 characters.
        while (idAsString.length < UUID_SIZE * 2) {
            idAsString = "0$idAsString"
        }
        return idAsString
    }
}
