package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.common.HttpClient;

import android.content.Context;

import java.io.ByteArrayInputStream;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Utility to parse MPD manifest and extract kid from it.
 */
public class MpdManifestUtil {

    private final Context context;

    public MpdManifestUtil(Context context) {
        this.context = context;
    }

    /**
     * Retrieves the kid from mpd manifest found by url.
     * The kid is lookup for video resource
     *
     * @param docUrl url of manifest doc
     * @return asynchronous result with the kid
     */
    public Promise<String, AVException, Void> retrieveKID(String docUrl) {
        // A separate deferred lets download and parse failures reject with different error codes.
        final DeferredObject<String, AVException, Void> result = new DeferredObject<>();

        HttpClient.getInstance(context).stringRequest(docUrl).then(new DoneCallback<String>() {
            @Override
            public void onDone(String mpd) {
                try {
                    // getBytes uses the platform default charset. A manifest without a KID
                    // resolves with an empty string rather than rejecting.
                    String kid = new MpdManifestParser().extractKID(new ByteArrayInputStream(mpd.getBytes()));
                    result.resolve(kid);
                } catch (Exception e) {
                    result.reject(new AVException(AVErrorCode.DRM_MANIFEST_PARSE_ERROR, e));
                }
            }
        }, new FailCallback<Exception>() {
            @Override
            public void onFail(Exception exception) {
                // Download failures carry the HTTP client's error message and the original
                // exception.
                result.reject(new AVException(AVErrorCode.DRM_MANIFEST_RETRIEVAL_ERROR,
                        HttpClient.getErrorMessage(exception), exception));
            }
        });

        return result.promise();
    }

}
