/*
 * Scans the trimmed text once, tracking brace depth, and copies out every group that opens at
 * depth two, with its braces and any deeper nesting included.
 */
package aero.panasonic.inflight.services.data.iicore.datasource;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an IICore configuration list "{{a,b},{c,d}}" into its entries "{a,b}" and "{c,d}". A
 * value without inner braces is one entry.
 */
final class IICoreConfigParser {

    private IICoreConfigParser() {
    }

    static List<String> parseConfig(String config) {
        List<String> entries = new ArrayList<>();
        // Null gives an empty list; a blank string also ends empty, because trimming leaves
        // nothing for the fallback at the end to add.
        if (config == null) {
            return entries;
        }
        String value = config.trim();
        int depth = 0;
        int start = -1;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '{') {
                depth++;
                if (depth == 2) {
                    start = i;
                }
            } else if (c == '}') {
                if (depth == 2 && start >= 0) {
                    entries.add(value.substring(start, i + 1));
                    start = -1;
                }
                depth--;
            }
        }
        // With no depth-two group, as in "{a,b}" or "x", the whole trimmed value becomes the one
        // entry.
        if (entries.isEmpty() && !value.isEmpty()) {
            entries.add(value);
        }
        return entries;
    }
}
