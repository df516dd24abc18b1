package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVItem;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jdeferred.DoneCallback;
import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility to asynchronously retrieve the kid and token needed to instantiate
 * the Lanvotro Widevine DRM SDK.
 *
 */
public class DrmConfigurer {

    private static final Logger logger = LoggerFactory.getLogger(DrmConfigurer.class);

    private final String licenseServerUrl;
    private final LanvotroApiClient lanvotroApiClient;
    private final MpdManifestUtil manifestUtil;

    public DrmConfigurer(Context context, LanvotroApiClient lanvotroApiClient, String licenseServerUrl) {
        this.lanvotroApiClient = lanvotroApiClient;
        this.licenseServerUrl = licenseServerUrl;
        this.manifestUtil = new MpdManifestUtil(context);
    }

    /**
     * Retrieves token and kid values for configuring DRM for the given file.
     * <p>
     * Note, that token should be available inside avItem's DRM params, otherwise it
     * will be requested using Lanvotro service.
     * <p>
     * Kid will be taken from the MPD manifest if file's type is MPD.
     *
     * @param avItem   the item to which retrieved data will apply
     * @param mediaUri the URI of the file being played
     * @return asynchronous result
     */
    public Promise<DrmConfig, AVException, Void> configureDrm(final AVItem avItem, final Uri mediaUri) {
        // Token is resolved first, then the kid, so the manifest is fetched only after the token
        // is known. A failure in either step rejects the whole promise and no DrmConfig is built.
        return getToken(avItem).then(new DonePipe<String, DrmConfig, AVException, Void>() {
            @Override
            public Promise<DrmConfig, AVException, Void> pipeDone(final String token) {
                return getKid(mediaUri).then(new DoneFilter<String, DrmConfig>() {
                    @Override
                    public DrmConfig filterDone(String kid) {
                        // kid is null when the media is not an MPD file.
                        return new DrmConfig(licenseServerUrl, token, kid);
                    }
                });
            }
        });
    }

    /**
     * A non-empty "token" in the item's DRM map is reused as is. Otherwise a request is built from
     * the DRM "tokenRequest" map and the item params, and the token is fetched from the Lanvotro
     * service.
     */
    private Promise<String, AVException, Void> getToken(AVItem avItem) {
        String token = (String) avItem.getDrm().get("token");
        if (TextUtils.isEmpty(token)) {
            // no token, then defer and request with lanvotro
            Map<String, String> tokenRequest = new HashMap<>();
            Map tokenRequestParams = (Map) avItem.getDrm().get("tokenRequest");
            if(tokenRequestParams != null) {
                for (Object o : tokenRequestParams.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Values are turned into strings by concatenation, so a null value is sent as
                    // "null".
                    tokenRequest.put((String) entry.getKey(), "" + entry.getValue());
                }
            }

            // Item params are copied after tokenRequest, so on a duplicate key the item param
            // wins.
            Map<String, Object> params = avItem.getParams();
            if (params != null) {
                for (Object o : (Set) params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    tokenRequest.put((String) entry.getKey(), "" + entry.getValue());
                }
            }

            logger.info("token.retrieve.start");

            // The callback only logs. The promise still resolves with the token returned by the
            // service.
            return lanvotroApiClient.getToken(tokenRequest).then(new DoneCallback<String>() {
                @Override
                public void onDone(String result) {
                    logger.info("token.retrieve.success");
                }
            });
        } else {
            // otherwise just reuse token
            return new DeferredObject<String, AVException, Void>().resolve(token);
        }
    }

    private Promise<String, AVException, Void> getKid(Uri mediaUri) {
        // Only a last path segment ending in ".mpd" (case-sensitive) is parsed for a kid. Any
        // other URI resolves at once with null.
        if (mediaUri.getLastPathSegment().endsWith(DrmConfig.MPD_EXT)) {
            return manifestUtil.retrieveKID(mediaUri.toString());
        } else {
            return new DeferredObject<String, AVException, Void>().resolve(null);
        }
    }

}
