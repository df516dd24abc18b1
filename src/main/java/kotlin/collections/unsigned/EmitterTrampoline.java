package kotlin.collections.unsigned;

import java.util.Map;

/**
 * The same request helpers as {@link a}, under readable names (used by CustomerProvider).
 * Written in Java: kotlinc accepts no sources of its own in a kotlin.* package.
 */
public final class EmitterTrampoline {

    private EmitterTrampoline() {
    }

    /**
     * Puts the partner key under kobpKey, then value under key.
     */
    public static void putDefaults(Map<String, String> params, String kobpKey, String key, String value) {
        a.B(params, kobpKey, key, value);
    }

    /**
     * Web service base URL followed by the endpoint name.
     */
    public static String buildPath(StringBuilder sb, String endpoint) {
        return a.p(sb, endpoint);
    }
}
