/*
 * Gathers facts about the Android device the services run on: a MAC address, a root verdict,
 * display metrics, the app's files directory, the current time, and integer codes for the OS
 * release and CPU type. Every member is static. The display metrics object, the private path and
 * the rooted flag are class state that callers set or read. The CPU code comes from reading
 * /proc/cpuinfo and the output of getprop, then matching architecture and feature strings.
 */
package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.services.security.RootChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();
    /**
     * Single shared instance that getDisplayMetrics refills on each call, so every caller holds
     * the same object and sees later overwrites.
     */
    private static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Empty until setAppPrivatePath runs with a non-null context.
     */
    private static String appPrivatePath = "";
    /**
     * Only setDeviceRooted changes this; isDeviceRooted neither reads nor writes it.
     */
    private static boolean deviceRooted = false;
    /**
     * Codes returned by getPlatformInfo, which never returns NOTHING or JELLYBEAN3.
     */
    public final static int INFLIGHT_PLATFORM_NOTHING = 0;
    public final static int INFLIGHT_PLATFORM_CUPCAKE = 21;
    public final static int INFLIGHT_PLATFORM_DONUT = 22;
    public final static int INFLIGHT_PLATFORM_ECLAIR = 33;
    public final static int INFLIGHT_PLATFORM_FROYO = 34;
    public final static int INFLIGHT_PLATFORM_GINGERBREAD = 48;
    public final static int INFLIGHT_PLATFORM_HONEYCOMB = 49;
    public final static int INFLIGHT_PLATFORM_ICECREAM_SANDWICH = 64;
    public final static int INFLIGHT_PLATFORM_JELLYBEAN = 65;
    public final static int INFLIGHT_PLATFORM_JELLYBEAN3 = 67;
    public final static int INFLIGHT_PLATFORM_KITKAT = 68;
    /**
     * Codes returned by getCPUInfo.
     */
    public final static int INFLIGHT_CPU_ARMV6 = 6;
    public final static int INFLIGHT_CPU_ARMV5 = 5;
    public final static int INFLIGHT_CPU_ARMV7 = 7;
    public final static int INFLIGHT_CPU_X86 = 134;

    @SuppressLint("DefaultLocale")
	public static String getMACAddress() {
 
	try {
		// The enumeration is fetched again below, so a null here ends the method early with an
		// empty string.
		if (NetworkInterface.getNetworkInterfaces() == null) {
			Log.i(TAG, "No Network Interfaces available");
			return "";			
		}
		List<NetworkInterface> interfaces;
 
		interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
		Map<String, NetworkInterface> iFaces = new HashMap<String, NetworkInterface>();
		List<String> iNames = new ArrayList<String>();
		for (NetworkInterface intf : interfaces) {
			String iName = intf.getName().toLowerCase();
			iFaces.put(iName, intf);
			iNames.add(iName);
		}
		Collections.sort(iNames);
		// Picks the name that sorts last: among "eth0", "lo" and "wlan0" it takes "wlan0". With no
		// interfaces, get(-1) throws and the catch returns an empty string.
		String bestName = iNames.get(iNames.size() - 1);
		NetworkInterface netInt = iFaces.get(bestName);
		Log.v(TAG, "Network Interface found: " + netInt.getName());
		
		// getHardwareAddress returns null when the interface has no hardware address or access is
		// denied.
		byte[] mac = netInt.getHardwareAddress();
		if (mac == null) {
			return "";
		}
		
                StringBuilder buf = new StringBuilder();
                // Each byte becomes two uppercase hex digits plus a hyphen, and negative bytes
                // print as unsigned. For example, {0x00, (byte) 0xAB} builds "00-AB-", and the
                // trailing hyphen is then removed to give "00-AB".
                for (int idx=0; idx<mac.length; idx++)
                  	buf.append(String.format("%02X-", mac[idx]));       
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
	} catch (Exception e) {
		return "";
	}
    }

    public static boolean getDeviceRooted() {
        return deviceRooted;
    }

    public static void setDeviceRooted(boolean isRooted) {
        deviceRooted = isRooted;
    }

    /**
     * Returns true on a seatback unit without testing anything. Otherwise it is true when
     * RootChecker reports root or, failing that, when the build tags contain "test-keys".
     */
    public static boolean isDeviceRooted() {
        if (ServiceUtil.isOnSeatback()) {
            return true;
        } else {
            if (!RootChecker.isRooted()) {
                // second way to check for root
                boolean testKeys = (Build.TAGS != null && Build.TAGS
                        .contains("test-keys"));
                Log.v(TAG, "ROOT: 1.result: " + testKeys);
                if (!testKeys) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills and returns the shared displayMetrics field from the default display, using the window
     * service of the given Context.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static String getAppPrivatePath() {
        return appPrivatePath;
    }

    public static void setAppPrivatePath(Context context) {
        if (context != null) {
            appPrivatePath = context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * The default assigned below is always replaced by the chain. Matching is by prefix, so
     * "4.2.2" yields JELLYBEAN and "4.4.2" yields KITKAT. Any release not matched, such as "2.0"
     * or "9", falls to the final branch and yields KITKAT.
     */
    public static int getPlatformInfo() {
        String version = Build.VERSION.RELEASE;
        Log.v(TAG, "PLATFORM INFO: " + version);
        int platform = INFLIGHT_PLATFORM_JELLYBEAN;
        if (version.startsWith("1.5")) {
            platform = INFLIGHT_PLATFORM_CUPCAKE;
        } else if (version.startsWith("1.6")) {
            platform = INFLIGHT_PLATFORM_DONUT;
        } else if (version.startsWith("2.1")) {
            platform = INFLIGHT_PLATFORM_ECLAIR;
        } else if (version.startsWith("2.2")) {
            platform = INFLIGHT_PLATFORM_FROYO;
        } else if (version.startsWith("2.3")) {
            platform = INFLIGHT_PLATFORM_GINGERBREAD;
        } else if (version.startsWith("3.")) {
            platform = INFLIGHT_PLATFORM_HONEYCOMB;
        } else if (version.startsWith("4.0")) {
            platform = INFLIGHT_PLATFORM_ICECREAM_SANDWICH;
        } else if (version.startsWith("4.1") || version.startsWith("4.2")
                || version.startsWith("4.3")) {
            platform = INFLIGHT_PLATFORM_JELLYBEAN;
        } else {
            platform = INFLIGHT_PLATFORM_KITKAT;
        }
        return platform;
    }

    // returns the value of the "name: value" line in the cpuinfo text,
    // or null if there is no such line
    private static String extractCpuProperty(String cpuInfo, String name) {
        // Two layouts are tried: a tab before the colon, then none. For example, "\nFeatures\t:
        // half thumb neon\n" yields "half thumb neon". The leading newline means a match must
        // begin a line after the first one.
        String prefix = "\n" + name + "\t: ";
        int index = cpuInfo.indexOf(prefix);
        if (index < 0) {
            prefix = "\n" + name + ": ";
            index = cpuInfo.indexOf(prefix);
            if (index < 0)
                return null;
        }
        int start = index + prefix.length();
        // readCpuInfo ends every line with a newline, so a matched prefix always has a line end to
        // stop at.
        return cpuInfo.substring(start, cpuInfo.indexOf("\n", start));
    }

    /**
     * Returns the whole file with each line newline-terminated, or an empty string when the file
     * is absent. On a read error, the lines read so far are returned.
     */
    private static String readCpuInfo() {
        StringBuffer sb = new StringBuffer("");
        BufferedReader br = null;
        InputStreamReader ir = null;
        String fileName = "/proc/cpuinfo";
        File file = new File(fileName);
        if (file.exists()) {
            try {
                ir = new InputStreamReader(new FileInputStream(fileName),
                        "UTF-8");
                br = new BufferedReader(ir);
                String text;
                while ((text = br.readLine()) != null) {
                    sb.append(text);
                    sb.append("\n");
                }
                br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }

    // extract CPU architecture and features
    public static int getCPUInfo() {

        String cpuInfo = readCpuInfo();
        String cpuArchitecturer = extractCpuProperty(cpuInfo,
                "CPU architecture");
        String cpuFeatures = extractCpuProperty(cpuInfo, "Features");
        // An absent "CPU architecture" line becomes an empty string, which the branches below
        // treat as ARMv5.
        if (cpuArchitecturer == null)
            cpuArchitecturer = "";

        // This starting value is also the result for an ARMv7 or ARMv8 core without NEON.
        int cpu = INFLIGHT_CPU_ARMV6;
        Log.v(TAG, "cpuArchitecturer: " + cpuArchitecturer);
        Log.v(TAG, "CPU INFO: " + cpuInfo);

        InputStream in = null;
        Process process = null;
        try {
            // If the process cannot start, in stays null; the Scanner below then throws and the
            // catch leaves foundX86 false.
            process = Runtime.getRuntime().exec("/system/bin/getprop");
            in = process.getInputStream();
        } catch (Exception e) {
        }
        boolean foundX86 = false;
        Scanner scanner = null;
        try {
            scanner = new Scanner(in, "UTF-8");
            // The \\A delimiter makes next() return the whole output at once. The two strings may
            // appear anywhere in that text, not necessarily on the same property line.
            String string = scanner.useDelimiter("\\A")
                    .next();
            if(string.contains("x86")&&string.contains("ro.product.cpu.abi"))
                foundX86 = true;
        } catch (Exception e) {
        } finally {
            // Closing the scanner also closes the process stream, and destroy ends getprop if it
            // is still running.
            if (scanner != null)
                scanner.close();
            if (process != null)
                process.destroy();
        }
        if (foundX86) {
            cpu = INFLIGHT_CPU_X86;
        } else {
            boolean hasNEON = false;
            if (cpuFeatures != null && cpuFeatures.contains("neon")) {
                hasNEON = true;
            }
            // For example, architecture "8" with "neon" in Features gives ARMV7, while "7" without
            // neon keeps ARMV6. "6" gives ARMV6, and "5TEJ" or an empty value gives ARMV5.
            if (cpuArchitecturer.startsWith("7")
                    || cpuArchitecturer.startsWith("8")) {
                if (hasNEON)
                    cpu = INFLIGHT_CPU_ARMV7;
            } else {
                if (cpuArchitecturer.startsWith("6")) {
                    cpu = INFLIGHT_CPU_ARMV6;
                } else {
                    cpu = INFLIGHT_CPU_ARMV5;
                }
            }
        }
        return cpu;
    }

    /**
     * Wall-clock milliseconds since the epoch, which shift if the device clock is changed.
     */
    public static long getDeviceTime() {
        return System.currentTimeMillis();
    }

}
