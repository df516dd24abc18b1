/*
 * Builds the POST that logs one ad event. getBody form-encodes the AdLoggerRequestParcelable
 * fields as UTF-8, getHeaders declares the url-encoded content type, and getRequestPath builds the
 * URL through decodeString. Fields that are null, empty or -1 are left out of the body.
 */
package aero.panasonic.inflight.services.advertisementlogger.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LogAdRequest extends AdLoggerBaseRequest {


    /**
     * May be null, in which case getPayload yields an empty body.
     */
    private AdLoggerRequestParcelable adRequest;

    public LogAdRequest(AdLoggerRequestParcelable request) {
        super();
        this.adRequest = request;
    }

    private static final String TAG = LogAdRequest.class.getSimpleName();

	@Override
    protected String getRequestPath() {
        StringBuilder url = new StringBuilder();
        url.append(decodeString(new int[] {}, "", false).intern());
        Log.v(TAG, "The Request URL is: " + url);
        return url.toString();
    }

    /**
     * Values are appended as they are, without URL encoding. Each later field adds "&key=value";
     * for example, language "en" and duration 30 add "&language_id=en&duration_watched=30".
     */
    private String getPayload(){
        StringBuilder postParams = new StringBuilder();
        if (adRequest == null) {
            return postParams.toString();
        }

        if (adRequest.getAdId() != null && !adRequest.getAdId().isEmpty()) {
            postParams.append("").append("=").append(adRequest.getAdId());
        }

        if (adRequest.getZonePath() != null && !adRequest.getZonePath().isEmpty()) {
            postParams.append("&").append("zone_path").append("=").append(adRequest.getZonePath());
        }

        if (adRequest.getDestinationType() != null && !adRequest.getDestinationType().isEmpty()) {
            postParams.append("&").append("type").append("=").append(adRequest.getDestinationType());
        }

        if (adRequest.getLanguage() != null && !adRequest.getLanguage().isEmpty()) {
            postParams.append("&").append("language_id").append("=").append(adRequest.getLanguage());
        }

        // -1 marks an unset numeric field; 0 is still sent.
        if (adRequest.getEventType() != -1) {
            postParams.append("&").append("event_type").append("=").append(adRequest.getEventType());
        }

        if (adRequest.getElapsedDuration() != -1) {
            postParams.append("&").append("duration_watched").append("=").append(adRequest.getElapsedDuration());
        }

        return postParams.toString();
    }

	@Override
	public byte[] getBody() {
        try {
            // getPayload is built twice, once for the log line and once for the bytes.
            Log.v(TAG, "Post Params " + getPayload().toString());
            return getPayload().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            Log.exception(uee);
        }
        return null;
	}

	@Override
	public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // Matches the key=value pairs joined by "&" that getBody produces.
        headers.put("content-type", "application/x-www-form-urlencoded");
		return headers;
	}

	@Override
	public int getMethod() {
		// POST
		return 1;
	}

	/**
	 * Builds a string from the encodedChars table. It takes a slice, rebuilds each char from the
	 * mask bytes, rotates the result, optionally reverses it and then subtracts an offset.
	 */
	private static String decodeString(int[] templates, String source, boolean special) {
        try {
            // One ISO-8859-1 byte of source per output char; with a null source the mask step is
            // skipped.
            byte[] masks = (source != null) ? source.getBytes("ISO-8859-1") : null;

             // templates holds four ints: start index into encodedChars, slice length, offset to
             // subtract and rotation count.
             int start  = templates[0];
             int length = templates[1];
             int offset = templates[2];
             int times  = templates[3];

             char[] dst1 = new char[length];
             System.arraycopy(encodedChars, start, dst1, 0, length);

             char[] dst2;
            if (masks!=null) {
                 dst2 = new char[length];
                 char last = 0x0000000000000000;
                // Each char is the slice char doubled, plus 1 when its mask byte is 1, minus the
                // previous output char. Every char therefore depends on all the ones before it.
                for (int i=0; i<length; i++) {
                    if (masks[i] == 1) {
                        dst2[i] = (char) (((int) dst1[i] << 1) + 1 - last);
                    } else {
                        dst2[i] = (char) (((int) dst1[i] << 1) - last);
                    }
                    last = dst2[i];
                }
            } else {
                 dst2 = dst1;
            }

            // Rotates left by times: with length 5 and times 2, "abcde" becomes "cdeab".
            if (times > 0) {
                char[] dst3 = new char[length];
                 // shl * times
                System.arraycopy(dst2, 0, dst3, 0, length);
                System.arraycopy(dst3, 0, dst2, length-times, times);
                System.arraycopy(dst3, times, dst2, 0, (length-times));
             }

             char[] dst4;
            // When special is set, the chars are reversed after the rotation.
            if (special) {
                 dst4 = new char[length];
                for (int i=0; i<length; i++) {
                    dst4[i] = dst2[(length-1)-i];
                }
            } else {
                 dst4 = dst2;
            }

            // Subtracts the offset from every char; the loop reads the value from templates[2],
            // which is the same as offset.
            if (offset > 0) {
                for (int i=0; i<length; i++) {
                    dst4[i] -= templates[2];
                }
            }
            return new String(dst4);
        } catch (UnsupportedEncodingException e) {
            // Passes the checked exception on unchecked, so callers need no throws clause.
            throw rethrow(e);
        }
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


	/**
	 * Source table that templates slices by start and length.
	 */
	private static char[] encodedChars = {
	};
}
