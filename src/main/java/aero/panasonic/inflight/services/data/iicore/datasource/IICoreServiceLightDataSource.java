/*
 * Reports cabin service state, the reading light and the attendant call, by querying integer
 * arrays from the provider through one IICoreQuery. Both use the same base URI from decryptString
 * with different integer keys, 848 and 864. Each takes only the first element of the reply. A
 * format error is logged and leaves the getter's default, an empty list or 0.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import aero.panasonic.inflight.services.data.iicore.IICoreDataSource;
import aero.panasonic.inflight.services.data.iicore.cp.IICoreQuery;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IICoreServiceLightDataSource implements IICoreDataSource {

    private static final String TAG = IICoreServiceLightDataSource.class.getSimpleName();
    private IICoreQuery mIICoreProviderObject;

    public IICoreServiceLightDataSource(Context context) {
        Log.v(TAG, "IICoreDataSource()");
        mIICoreProviderObject = new IICoreQuery(context);
    }

    /**
     * Returns a list with at most one element, the first integer of the reply; after a format
     * error the list is empty, never null.
     */
    public List<Integer> getReadingLight() {
        Log.v(TAG, "getReadingLight(): ");
        List<Integer> readingLights = new ArrayList<Integer>();
        IICoreQuery providerObject = this.mIICoreProviderObject;
        try {
            readingLights.add(Integer.valueOf(providerObject.queryIntegers(IICoreQuery.formatUri(decryptString(415742719, -16, 1084595735, (byte) 0, (short) 0).intern(), 848))[0]));
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
        }
        return readingLights;
    }

    /**
     * Returns the first integer read at key 864, or 0 when the query raises a format error.
     */
    public int getAttendantCall() {
        int attendantCall = 0;
        Log.v(TAG, "getAttendantCall()");
        IICoreQuery providerObject = this.mIICoreProviderObject;
        try {
            attendantCall = providerObject.queryIntegers(IICoreQuery.formatUri(decryptString(415742719, -16, 1084595735, (byte) 0, (short) 0).intern(), 864))[0];
        } catch (IICoreQuery.IICoreQueryFormatException e) {
            Log.exception(e);
        }
        return attendantCall;
    }

    /**
     * Every decryptString call combines its arguments with offset, keyBytes, charKey and keyIndex
     * to derive the length, the starting table position and the first char.
     */
    private static int offset = 75;
    private static byte[] keyBytes = new byte[]{};
    private static int charKey = -415742620;
    private static int keyIndex = -1084595735;

    // Decodes an obfuscated string constant from the key table, walking it backwards.
    private static String decryptString(int charBase, int lengthDelta, int tableIndex, byte mask, short delta) {
        StringBuilder sbr = new StringBuilder();
        // The calls in this class pass -16, so the length is -16 + 75 = 59; only a sum of exactly
        // -1 switches to reading the length from the table.
        int length = lengthDelta + offset;
        boolean lengthFromTable = (length == -1);
        if (lengthFromTable) {
            if (keyBytes != null) {
                length = (byte) (keyBytes[keyIndex + tableIndex] + offset);
            } else {
                length = (short) (((short[]) null)[keyIndex + tableIndex] + offset);
            }
        }
        if (length > 0) {
            // The start position adds tableIndex to keyIndex; the calls here pass values that
            // cancel to 0, so with length 59 the walk starts at 57. In table mode the extra 1
            // keeps the entry already read as the length out of the walk.
            int index = tableIndex + length - 2 + keyIndex + (lengthFromTable ? 1 : 0);
            char c = (char) (charBase + charKey);
            sbr.append(c);
            // Each new char is the previous char plus the masked table entry, so the chars
            // accumulate and one changed entry shifts every char after it.
            for (int j = 1; j < length; j++) {
                if (keyBytes == null) {
                    c += (short) (((short[]) null)[index] + delta) ^ mask;
                } else {
                    c += (byte) (keyBytes[index] + delta) ^ mask;
                }
                index--;
                sbr.append(c);
            }
        }
        return sbr.toString();
    }
}
