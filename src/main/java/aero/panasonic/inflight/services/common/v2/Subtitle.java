package aero.panasonic.inflight.services.common.v2;

import org.json.JSONObject;

/**
 * A subtitle of a media: {"lang": "eng", "name": "English"}.
 */
public class Subtitle {

    private final String language;
    private final String name;

    public Subtitle(JSONObject json) {
        language = json.optString("lang", null);
        name = json.optString("name", null);
    }

    @Override
    public String toString() {
        return "Subtitle{" + language + ", " + name + "}";
    }
}
