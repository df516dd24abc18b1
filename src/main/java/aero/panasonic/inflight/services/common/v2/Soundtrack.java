/*
 * Reads a soundtrack's language and display name from JSON; an absent key leaves its field null,
 * which toString prints as "null".
 */
package aero.panasonic.inflight.services.common.v2;

import org.json.JSONObject;

/**
 * A soundtrack of a media: {"lang": "eng", "name": "English"}.
 */
public class Soundtrack {

    private final String language;
    private final String name;

    public Soundtrack(JSONObject json) {
        language = json.optString("lang", null);
        name = json.optString("name", null);
    }

    @Override
    public String toString() {
        return "Soundtrack{" + language + ", " + name + "}";
    }
}
