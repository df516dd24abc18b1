package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the values of metadata fields: localized texts {"eng": "Title", "fra": "Titre"} and
 * maps of plain values.
 */
final class MetadataValueParser {

    private MetadataValueParser() {
    }

    /**
     * The text in language lang, or, without it, the first text of the object; null for an empty
     * object.
     */
    static String parseString(JSONObject localized, String lang) {
        if (lang != null && localized.has(lang)) {
            return localized.optString(lang);
        }
        Iterator<String> keys = localized.keys();
        return keys.hasNext() ? localized.optString(keys.next()) : null;
    }

    /**
     * The entries of object as text; empty for null.
     */
    static HashMap<String, String> parseMap(JSONObject object, String tag) {
        HashMap<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        Log.v(tag, "parsed map " + map);
        return map;
    }
}
