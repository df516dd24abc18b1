/*
 * Copies a JSON object that maps language codes to display names into a map at construction;
 * getLanguageMap returns that same live map, not a copy.
 */
package aero.panasonic.inflight.services.mediaplayer;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The names a skin shows for language codes: {"eng": "English", "fra": "Français"}.
 */
class AssetLanguageNames extends BaseAsset {

    private final HashMap<String, String> languageMap = new HashMap<>();

    AssetLanguageNames(JSONObject map) {
        Iterator<String> codes = map.keys();
        while (codes.hasNext()) {
            String code = codes.next();
            // optString gives non-string values in their string form, so a number becomes its text
            // rather than failing.
            languageMap.put(code, map.optString(code));
        }
    }

    public HashMap<String, String> getLanguageMap() {
        return languageMap;
    }

    @Override
    public String toString() {
        return "AssetLanguageNames{" + getName() + ": " + languageMap + "}";
    }
}
