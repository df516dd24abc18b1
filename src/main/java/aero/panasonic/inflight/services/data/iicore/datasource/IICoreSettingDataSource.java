/*
 * Reads the LED status integers from the provider at key 1040, under a base URI produced by
 * decryptString. A format error is logged, and the caller then gets a three-element zero array
 * instead of the reply.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

public class IICoreSettingDataSource implements IICoreDataSource {

    private static final String TAG = IICoreSettingDataSource.class.getSimpleName();
    private IICoreQuery mIICoreProviderObject;

    public IICoreSettingDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        mIICoreProviderObject = new IICoreQuery(context);
    }

    /**
     * Returns the reply array as it is, so its length depends on the provider; only the fallback
     * is fixed at three elements.
     */
    public int[] getCapsenceLedStatus() {
        Log.v(TAG, "getCapsenceLedStatus()");
        IICoreQuery providerObject = this.mIICoreProviderObject;
        try {
            return providerObject.queryIntegers(IICoreQuery.formatUri(decryptString("").intern(), 1040));
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
            Log.e(TAG, new StringBuilder().append("getCapsenceLedStatus() error: ").append(e.getLocalizedMessage()).toString());
        }
        // Reached only after a format error, because the try block returns on success.
        return new int[]{0, 0, 0};
    }

    private static long decryptKey = -3366690383088784164L;

    // Decodes an obfuscated string constant: the first char is the key for the rest.
    private static String decryptString(String encrypted) {
        char[] chars = encrypted.toCharArray();
        char firstChar = chars[0];
        char[] decrypted = new char[chars.length - 1];
        for (int index = 1; index < chars.length; index++) {
            // Output char index-1 is the input char at index XORed with index times the first char
            // and with the low 16 bits of decryptKey.
            decrypted[index - 1] = (char) (chars[index] ^ index * firstChar ^ decryptKey);
        }
        return new String(decrypted);
    }
}
