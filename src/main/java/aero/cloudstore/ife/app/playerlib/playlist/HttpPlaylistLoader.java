package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistLoader;
import aero.cloudstore.ife.app.playerlib.common.HttpClient;
import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpPlaylistLoader implements AVPlaylistLoader {
    private static final Logger logger = LoggerFactory.getLogger(HttpPlaylistLoader.class);

    private final Context context;

    public HttpPlaylistLoader(Context context) {
        this.context = context;
    }

    @Override
    public Promise<AVPlaylist, AVException, Void> load(Uri uri) {
        final DeferredObject<AVPlaylist, AVException, Void> result = new DeferredObject<>();
        // A relative URI such as "playlist/1" has no scheme and is rejected at once, without a
        // network request.
        if (LibUtils.isEmpty(uri.getScheme())) {
            result.reject(new AVException(AVErrorCode.API_PLAYLIST_URI_NOT_SUPPORTED_ERROR, uri.toString()));
        } else {
            Uri httpUri = LibUtils.replaceSchemeWithHttp(uri);
            logger.info("retrieve playlist '{}'", httpUri);

            HttpClient.getInstance(context).requestJson(httpUri.toString(), null)
                    .then(new DoneCallback<JSONObject>() {
                        @Override
                        public void onDone(JSONObject json) {
                            AVPlaylist playlist = null;
                            // A parse failure rejects and returns early so that the same deferred
                            // is not also resolved.
                            try {
                                playlist = AVPlaylist.fromJson(json);
                            } catch (JSONException e) {
                                result.reject(new AVException(AVErrorCode.API_PLAYLIST_PARSE_ERROR, e));
                                return;
                            }

                            result.resolve(playlist);
                        }
                    }, new FailCallback<VolleyError>() {
                        @Override
                        public void onFail(VolleyError volleyError) {
                            // Volley leaves networkResponse null when no response arrived, such as
                            // on a timeout or with no connection; those cases, like a 500, become
                            // retrieval errors, and only a 404 becomes not found.
                            result.reject(volleyError.networkResponse != null
                                    && volleyError.networkResponse.statusCode == 404 ?
                                    new AVException(AVErrorCode.API_PLAYLIST_NOT_FOUND_ERROR, HttpClient.getErrorMessage(volleyError), volleyError) :
                                    new AVException(AVErrorCode.API_PLAYLIST_RETRIEVAL_ERROR, HttpClient.getErrorMessage(volleyError), volleyError));
                        }
                    });
        }
        return result;
    }

}
