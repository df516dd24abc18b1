/*
 * Reads one value from the in-flight data provider through an IICoreQuery built from the given
 * Context. The value is addressed by an integer key appended to a base URI. The reply comes
 * wrapped in one leading and one trailing character, which queryFromIIcoreQuery strips before it
 * logs and returns the text.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

public class IICoreFlightdataDataSource implements IICoreDataSource {

    private static final String TAG = IICoreFlightdataDataSource.class.getSimpleName();
    private static long decryptKey = -4146701234920840841L;
    private IICoreQuery query;

    public IICoreFlightdataDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        query = new IICoreQuery(context);
    }

    /**
     * Returns null when the query raises a format error or the reply is too short to strip,
     * because text then keeps its initial value.
     */
    public String queryFromIIcoreQuery(int key) {
        String text = null;
        IICoreQuery providerObject = this.query;
        try {
            String quotedValue = providerObject.queryString(IICoreQuery.formatUri(decryptString("").intern(), key));
            // Drops the first and last character, so a five-character reply yields the three
            // characters at indices 1 to 3; a reply shorter than two characters throws
            // IndexOutOfBoundsException, caught below.
            text = quotedValue.substring(1, quotedValue.length() - 1);
            Log.v(TAG, new StringBuilder("").append(key).append(";    value: " + " ").append(text).toString());
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.w(TAG, new StringBuilder("").append(key).append(";    exception: " + " ").append(e.getMessage()).toString());
        } catch (IndexOutOfBoundsException e) {
        }
        return text;
    }

    // Decodes an obfuscated string constant: the first char is the key for the rest.
    private static String decryptString(String encrypted) {
        char[] chars = encrypted.toCharArray();
        char firstChar = chars[0];
        char[] decrypted = new char[chars.length - 1];
        for (int index = 1; index < chars.length; index++) {
            // Multiplication binds tighter than XOR, so index times firstChar is computed first;
            // the long result of both XORs is then cut to its low 16 bits by the char cast.
            decrypted[index - 1] = (char) (chars[index] ^ index * firstChar ^ decryptKey);
        }
        return new String(decrypted);
    }
}
