/*
 * Loads the player configuration by requesting JSON from one fixed URL through the shared
 * HttpClient singleton, and turns the result into the player API's promise types. On success, the
 * document's "player" object is tagged with its source URL under "configOriginUrl". On failure,
 * the Volley error becomes an AVException that carries the config retrieval error code, a readable
 * message from HttpClient.getErrorMessage, and the original error as its cause.
 */
package aero.cloudstore.ife.app.playerlib.common;

import aero.cloudstore.ife.app.playerlib.api.AVConfigLoader;
import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;

import android.content.Context;

import com.android.volley.VolleyError;

import org.jdeferred.DoneFilter;
import org.jdeferred.FailFilter;
import org.jdeferred.Promise;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultConfigLoader implements AVConfigLoader {
    private final Context context;
    private final String url;

    public DefaultConfigLoader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public Promise<JSONObject, AVException, Void> load() {
        return HttpClient
                .getInstance(context)
                .requestJson(url, null)
                .then(
                        new DoneFilter<JSONObject, JSONObject>() {
                            @Override
                            public JSONObject filterDone(JSONObject jsonObject) {
                                try {
                                    // If the document has no "player" object, the JSONException is
                                    // swallowed and the document passes through untagged; a
                                    // consumer such as PlayerConfigurer then rejects it when it
                                    // reads "player".
                                    jsonObject.getJSONObject("player").put("configOriginUrl", url);
                                } catch (JSONException ignored) {

                                }
                                return jsonObject;
                            }
                        },
                        new FailFilter<VolleyError, AVException>() {
                            @Override
                            public AVException filterFail(VolleyError error) {
                                return new AVException(
                                        AVErrorCode.API_PLAYER_CONFIG_RETRIEVAL_ERROR,
                                        HttpClient.getErrorMessage(error),
                                        error);
                            }
                        });
    }
}
