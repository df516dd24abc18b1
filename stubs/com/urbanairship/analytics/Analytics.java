/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private String screen;
    private final Map<String, String> identifiers = new HashMap<>();

    public void trackScreen(String screen) { this.screen = screen; }

    public String getCurrentScreen() { return screen; }

    public Map<String, String> getAssociatedIdentifiers() { return identifiers; }

    public AssociatedIdentifiersEditor editAssociatedIdentifiers() { return new AssociatedIdentifiersEditor(); }

    public class AssociatedIdentifiersEditor {
        private final Map<String, String> pending = new HashMap<>();

        public AssociatedIdentifiersEditor addIdentifier(String key, String value) { pending.put(key, value); return this; }
        public void apply() { synchronized (identifiers) { identifiers.putAll(pending); } }
    }
}
