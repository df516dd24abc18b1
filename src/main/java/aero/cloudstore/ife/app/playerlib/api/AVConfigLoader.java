package aero.cloudstore.ife.app.playerlib.api;

import org.jdeferred.Promise;
import org.json.JSONObject;

/**
 * Loads player configuration; the promise resolves with a non-null JSON object or rejects with
 * AVException.
 */
public interface AVConfigLoader {
    /**
     * @return JSONObject cannot be null. Returned result can be resolved async.
     */
    Promise<JSONObject, AVException, Void> load();
}
