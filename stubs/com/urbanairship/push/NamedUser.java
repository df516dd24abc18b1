/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.push;

import java.util.HashMap;
import java.util.Map;

public class NamedUser {
    private String id;
    private final Map<String, String> tagGroups = new HashMap<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public Map<String, String> getTagGroups() { return tagGroups; }

    public TagGroupsEditor editTagGroups() { return new TagGroupsEditor(); }

    public class TagGroupsEditor {
        private final Map<String, String> pending = new HashMap<>();

        public TagGroupsEditor setTag(String group, String tag) { pending.put(group, tag); return this; }
        public void apply() { synchronized (tagGroups) { tagGroups.putAll(pending); } }
    }
}
