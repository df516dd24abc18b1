package helpers;

import java.util.HashMap;

/**
 * Small shared helpers that several parts call under this name.
 */
public final class ComposeTraceCheck {

    private ComposeTraceCheck() {
    }

    /**
     * Builds a map from key/value pairs given in turn: newParamMap("kobp", "grab", "messageFormat",
     * "JSON") holds kobp=grab and messageFormat=JSON. An odd count leaves the last key out.
     */
    public static HashMap<String, String> newParamMap(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
