package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUpload;
import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadJson;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

final class ServerRequestGenerator {
    private static char[] cipherChars;
    private static long cipherKey;
    private static int flowCounter = 1;
    private static final String TAG;
    private static int flowIndex;

    /**
     * Returns the uploads as a JSON array string with one element per entry, or null when the list
     * is null or empty.
     */
    private static String getJsonArrayOfFileUploads2(List<FileUpload> list) {
        if ((list != null ? 1 : 0) == 1) {
            int i = flowIndex + 21;
            // These shared counters are reduced with % 128, so they stay within 0..127.
            flowCounter = i % 128;
            int i1 = i % 2;
            if (list.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                int i2 = flowIndex + 19;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
                for (FileUpload next : list) {
                    jSONArray.put(FileUploadJson.getInstance().getFileUploadJson(next));
                }
                Log.v(TAG, "getJsonArrayOfFileUploads() " + jSONArray.toString());
                String jSONArray2 = jSONArray.toString();
                int i4 = flowCounter + 11;
                flowIndex = i4 % 128;
                if ((i4 % 2 != 0 ? 27 : 70) != 27) {
                    return jSONArray2;
                }
                int length = ((Object[]) null).length;
                return jSONArray2;
            }
        }
        return null;
    }

    /**
     * Returns an empty map, never null, when either argument is null.
     */
    protected static Map<String, String> formPostParam(String str, String str2) {
        Map<String, String> hashMap = new HashMap<>();
        if (str != null && (str2 != null ? 0 : 1) != 1) {
            int i = flowCounter + 13;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                hashMap.put("auth_token", urlEncode(str2));
                hashMap.put("payload", str);
                hashMap.put("payload_checksum", Long.toString(Utils.computeCRC32Cksum(str)));
                ((ServerRequestGenerator) null).super$hashCode();
            } else {
                // The token is URL-encoded but the payload is stored raw, and the checksum is the
                // decimal CRC32 of that raw payload.
                hashMap.put("auth_token", urlEncode(str2));
                hashMap.put("payload", str);
                hashMap.put("payload_checksum", Long.toString(Utils.computeCRC32Cksum(str)));
            }
        }
        int i = flowCounter + 73;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 16 : 72) != 72) {
            int length = ((Object[]) null).length;
            return hashMap;
        }
        return hashMap;
    }

    // Builds a string from the shared character table, mixed with the key and the given char.
    private static String decryptString(char c, int i, int i2) {
        int i3 = flowCounter + 41;
        flowIndex = i3 % 128;
        int i6 = i3 % 2;
        // The result always has exactly i2 chars.
        char[] cArr = new char[i2];
        int i4 = 0;
        while ((i4 < i2 ? 55 : 32) != 32) {
            int i5 = flowCounter + 15;
            flowIndex = i5 % 128;
            if ((i5 % 2 != 0 ? 52 : 91) != 91) {
                cArr[i4] = (char) (int) (cipherChars[i ^ i4] / (i4 ^ cipherKey) ^ c);
                i4 += 116;
                continue;
            }
            // Reads cipherChars from offset i onward, so i + i2 must not exceed the table length
            // or the read throws ArrayIndexOutOfBoundsException.
            cArr[i4] = (char) (int) (cipherChars[i + i4] ^ i4 * cipherKey ^ c);
            i4++;
        }
        return new String(cArr);
    }
}
