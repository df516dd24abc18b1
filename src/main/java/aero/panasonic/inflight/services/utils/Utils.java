package aero.panasonic.inflight.services.utils;

import android.content.Context;
import android.util.TypedValue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.zip.CRC32;

/**
 * Helpers shared by the services: SDK build facts, hashes for request parameters, device sizes
 * and the local address.
 */
public final class Utils {

    /**
     * Version name of this SDK build: the services pass it to InFlight.checkCompatibility, which
     * accepts the version given there ("").
     */
    private static final String SDK_VERSION_NAME = "";

    /**
     * Build time of this SDK (2019-01-01T00:00:00Z); a device clock before it is taken as wrong.
     */
    private static final long SDK_BUILD_TIMESTAMP = 1546300800000L;

    private Utils() {
    }

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public static long getSdkBuildTimestamp() {
        return SDK_BUILD_TIMESTAMP;
    }

    /**
     * Converts a size in density-independent pixels into pixels of this device.
     */
    public static int convertSizeToDeviceDependent(int size, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics()));
    }

    public static String computeSHA256(String value) throws NoSuchAlgorithmException {
        return digest("SHA-256", value);
    }

    public static String computeMD5(String value) throws NoSuchAlgorithmException {
        return digest("MD5", value);
    }

    /**
     * CRC32 checksum of the UTF-8 bytes of the value.
     */
    public static long computeCRC32Cksum(String value) {
        CRC32 crc32 = new CRC32();
        crc32.update(value.getBytes(StandardCharsets.UTF_8));
        return crc32.getValue();
    }

    /**
     * First non-loopback IPv4 address of this device, or null when there is none.
     */
    public static String getLocalHostAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Log.exception(e);
        }
        return null;
    }

    private static String digest(String algorithm, String value) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
