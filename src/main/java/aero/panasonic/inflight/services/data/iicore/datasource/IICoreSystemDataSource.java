/*
 * Reads three system flags from the provider: the PA state at key 16, decompression at key 0 and
 * weight on wheels at key 3, all under one base URI from decryptString. Each getter starts from a
 * default of 0 or false and keeps it when the query raises a format error, which it logs.
 * Otherwise it takes the first element of the reply, or the single boolean. decryptString unpacks
 * int pairs into four-char blocks and runs each block through StringCipher.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import obfuscator.strings.cipher.StringCipher;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

public class IICoreSystemDataSource implements IICoreDataSource {

    private static final String TAG = IICoreSystemDataSource.class.getSimpleName();
    private IICoreQuery mIICoreProviderObject;

    public IICoreSystemDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        mIICoreProviderObject = new IICoreQuery(context);
    }

    /**
     * Returns the first integer read at key 16, or 0 when the reply is empty or the query raises a
     * format error.
     */
    public int getPaState() {
        Log.v(TAG, "getPaState()");
        int paState = 0;
        IICoreQuery cpQuery = this.mIICoreProviderObject;
        try {
            int[] state = cpQuery.queryIntegers(IICoreQuery.formatUri(decryptString(new int[0], 58).intern(), 16));
            // The length check keeps an empty reply from throwing; the else branch only restates
            // the default of 0.
            if (state.length > 0) {
                paState = state[0];
            } else {
                paState = 0;
            }
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, new StringBuilder().append("getPaState error: ").append(e.getLocalizedMessage()).toString());
        }
        return paState;
    }

    public boolean getDecompressionStatus() {
        Log.v(TAG, "getDecompressionStatus()");
        boolean decompressionStatus = false;
        IICoreQuery accessor = this.mIICoreProviderObject;
        try {
            // Returns the first element of the boolean reply at key 0; an empty reply leaves
            // false.
            boolean[] statuses = accessor.queryBooleans(IICoreQuery.formatUri(decryptString(new int[0], 58).intern(), 0));
            if (statuses.length > 0) {
                decompressionStatus = statuses[0];
            }
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, new StringBuilder().append("getPaState error: ").append(e.getLocalizedMessage()).toString());
        }
        return decompressionStatus;
    }

    public boolean getWeightOnWheelsStatus() {
        Log.v(TAG, "getWeightOnWheelsStatus()");
        boolean weightOnWheels = false;
        IICoreQuery accessor = this.mIICoreProviderObject;
        try {
            // 0x1 ^ 0x2 evaluates to 3, so this reads key 3; queryBoolean yields one value, not an
            // array, so there is no element to check.
            weightOnWheels = accessor.queryBoolean(IICoreQuery.formatUri(decryptString(new int[0], 58).intern(), 0x1 ^ 0x2));
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, new StringBuilder().append("getWeightOnWheelsStatus() error: ").append(e.getLocalizedMessage()).toString());
        }
        return weightOnWheels;
    }

    /**
     * Each decryptString call clones keyTable, so whatever transform does to its keys array never
     * reaches the shared table.
     */
    private static int[] keyTable = new int[0];

    // Decodes an obfuscated string constant: each int pair is unpacked into a four-char block and deciphered.
    private static String decryptString(int[] encryptedData, int length) {
        char[] input = new char[4];
        // Each int packs a high and a low 16-bit char, so output needs two chars per int; four
        // ints give eight chars.
        char[] output = new char[encryptedData.length << 1];
        int[] keys = keyTable.clone();

        int i = 0;

        // Reads ints in pairs, so encryptedData[i + 1] must exist on every pass, which requires an
        // even count.
        while (i < encryptedData.length) {
            input[0] = (char) (encryptedData[i] >> 16);
            input[1] = (char) encryptedData[i];
            input[2] = (char) (encryptedData[i + 1] >> 16);
            input[3] = (char) encryptedData[i + 1];

            StringCipher.transform(input, keys, false);

            output[i << 1] = input[0];
            output[(i << 1) + 1] = input[1];
            output[(i << 1) + 2] = input[2];
            output[(i << 1) + 3] = input[3];
            i += 2;
        }

        // Keeps only the first length chars; four ints unpack to eight chars, and length 6 returns
        // six. Length must not exceed the size of output.
        return new String(output, 0, length);
    }
}
