/*
 * Answers ExoPlayer's DRM callback requests with values taken from an AssetConfiguration. Key
 * requests go to the configured licence URL and carry the token and a KID from the KidProvider.
 * Provisioning requests go to the URL that the DRM supplies. Both paths leave the network work to
 * LicenseRequester and turn any exception into the MediaDrmCallbackException that ExoPlayer
 * expects.
 */
package com.lanvotro.vudrm.widevine;

import android.net.Uri;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.lanvotro.vudrm.widevine.data.KidProvider;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class WidevineCallback implements MediaDrmCallback {

    private KidProvider kidProvider;
    private String token;
    private URL licenseURL;

    /**
     * A null configuration is rejected here with IllegalStateException instead of failing at the
     * first request.
     */
    public WidevineCallback(AssetConfiguration assetConfiguration) {
        if (assetConfiguration == null) {
            throw new IllegalStateException("No asset configuration detected, did you initialise AssetConfiguration correctly?");
        }
        kidProvider = assetConfiguration.getKIDProvider();
        token = assetConfiguration.getToken();
        licenseURL = assetConfiguration.getLicenseURL();
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        try {
            return keyRequest(uuid, request);
        } catch (Exception e) {
            throw requestFailed(String.valueOf(licenseURL), e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return provisionRequest(uuid, request);
        } catch (Exception e) {
            throw requestFailed(request.getDefaultUrl(), e);
        }
    }

    /**
     * The failure as ExoPlayer expects it from a DRM callback.
     */
    private static MediaDrmCallbackException requestFailed(String url, Exception cause) {
        Uri uri = Uri.parse(url);
        // No HTTP status or headers are known at this point, so the response code is 0 and the
        // header map is empty. The URL serves as both the DataSpec and the failing Uri.
        return new MediaDrmCallbackException(new DataSpec(uri), uri,
                Collections.<String, List<String>>emptyMap(), 0, cause);
    }

    private byte[] keyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        // A KID is fetched again for each key request and combined with the DRM challenge bytes
        // and the token into the body sent to the licence URL.
        String kid = kidProvider.fetch();
        String data = LicenseRequester.buildPayload(request.getData(), token, kid);

        byte[] response = LicenseRequester.forUrl(licenseURL)
            .execute(data, new ByteArrayOutputStream(), true);
        return response;
    }

    private byte[] provisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
        // The provisioning data is decoded with the platform default charset and appended as a
        // signedRequest query parameter, so the request body is empty. For example, a default URL
        // ending in ?key=k becomes ?key=k&signedRequest=<data>.
        return LicenseRequester.forUrl(new URL(request.getDefaultUrl() + "&signedRequest=" + new String(request.getData())))
                .execute("", new ByteArrayOutputStream(), false);
    }

}
