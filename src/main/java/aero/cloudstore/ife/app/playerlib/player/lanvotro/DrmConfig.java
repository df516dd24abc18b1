/*
 * Holds a licence URL, token and key ID set once in the constructor, and passes them to the
 * Lanvotro Widevine builder to produce an AssetConfiguration.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import com.lanvotro.vudrm.widevine.AssetConfiguration;
import com.lanvotro.vudrm.widevine.StringKidProvider;

import java.io.InvalidObjectException;
import java.net.MalformedURLException;

/**
 * Immutable holder of the licence URL, key ID and token used to build the Lanvotro Widevine asset
 * configuration.
 */
public class DrmConfig {

    /**
     * DrmConfigurer compares a media URI's last path segment with this suffix to decide whether
     * the KID must be read from the manifest.
     */
    final static String MPD_EXT = ".mpd";

    private final String licenseServerUrl;
    private final String kid;
    private final String token;

    /**
     * Parameters come in the order URL, token, key ID, which differs from the field order, so
     * callers must keep token and kid apart.
     */
    DrmConfig(String licenseServerUrl, String token, String kid) {
        this.licenseServerUrl = licenseServerUrl;
        this.kid = kid;
        this.token = token;
    }

    /**
     * Callers must check for null, because a bad licence URL or an input the builder rejects
     * yields null instead of an exception.
     */
    AssetConfiguration buildAssetConfiguration() {
        try {
            return new AssetConfiguration.Builder()
                    .licenceUrlWith(licenseServerUrl)
                    .kidProviderWith(new StringKidProvider(kid))
                    .tokenWith(token)
                    .build();
        } catch (MalformedURLException | InvalidObjectException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DrmConfiguration{" +
                "licenseServerUrl='" + licenseServerUrl + '\'' +
                ", kid='" + kid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

}
