package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.common.HttpClient;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

/**
 * Client of the Lanvotro DRM token service: posts a token request and answers with the token.
 */
public class LanvotroApiClient {

    private final Context context;
    private final LanvotroApiConfig config;

    public LanvotroApiClient(Context context, LanvotroApiConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Posts the request parameters as a JSON object to the token server and resolves with the
     * "token" of the answer. A missing server, a failed request or an answer without a token
     * rejects with DRM_TOKEN_RETRIEVAL_ERROR.
     */
    public Promise<String, AVException, Void> getToken(Map<String, String> tokenRequest) {
        final DeferredObject<String, AVException, Void> result = new DeferredObject<>();
        if (TextUtils.isEmpty(config.tokenServer)) {
            return result.reject(new AVException(AVErrorCode.DRM_TOKEN_RETRIEVAL_ERROR, "missing lanvotro.tokenServer"));
        }
        HttpClient.getInstance(context).requestJson(config.tokenServer, new JSONObject(tokenRequest))
                .then(new DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject response) {
                        String token = response.optString("token", null);
                        if (TextUtils.isEmpty(token)) {
                            result.reject(new AVException(AVErrorCode.DRM_TOKEN_RETRIEVAL_ERROR, "no token in response"));
                        } else {
                            result.resolve(token);
                        }
                    }
                }, new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError error) {
                        result.reject(new AVException(AVErrorCode.DRM_TOKEN_RETRIEVAL_ERROR,
                                HttpClient.getErrorMessage(error), error));
                    }
                });
        return result.promise();
    }

    /**
     * The "lanvotro" part of the player configuration.
     */
    public static class LanvotroApiConfig {
        private final String tokenServer;

        public LanvotroApiConfig(JSONObject lanvotroConfig) {
            tokenServer = lanvotroConfig.optString("tokenServer", null);
        }
    }
}
