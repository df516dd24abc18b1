package kotlin.collections.unsigned;

import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.util.Map;

/**
 * Shared request helpers of the ordering SDK's web service providers (outlined under a short
 * name). Written in Java: kotlinc accepts no sources of its own in a kotlin.* package.
 */
public final class a {

    private a() {
    }

    /**
     * Appends the web service base URL and then the endpoint name to sb, and returns the whole
     * text: p(new StringBuilder(), "Cursus_GetAllAirports") gives base URL + "Cursus_GetAllAirports".
     */
    public static String p(StringBuilder sb, String endpoint) {
        sb.append(WebserviceHandler.getBaseURL());
        sb.append(endpoint);
        return sb.toString();
    }

    /**
     * Puts the partner key under kobpKey, then value under key. Both are put in that order, so a
     * key equal to kobpKey keeps value.
     */
    public static void B(Map<String, String> params, String kobpKey, String key, String value) {
        params.put(kobpKey, WebserviceHandler.getKOBP());
        params.put(key, value);
    }
}
