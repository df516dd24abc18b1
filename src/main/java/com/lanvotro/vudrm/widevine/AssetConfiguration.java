/*
 * Holds the settings for a Widevine licence request: a licence endpoint, a token and a
 * KidProvider. Builder fills in a default endpoint, parses and checks the URL, requires the token
 * and provider, and only then hands its values to the private constructor. The object travels
 * between Android components as a Parcelable. Only the endpoint's string form goes into the
 * Parcel, and the URL object is rebuilt from that string when it is read back.
 */
package com.lanvotro.vudrm.widevine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvotro.vudrm.widevine.data.KidProvider;

import java.io.InvalidObjectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AssetConfiguration implements Parcelable {

    public static final Creator<AssetConfiguration> CREATOR = new Creator<AssetConfiguration>() {
        @Override
        public AssetConfiguration createFromParcel(Parcel source) {
            return new AssetConfiguration(source);
        }

        @Override
        public AssetConfiguration[] newArray(int size) {
            return new AssetConfiguration[size];
        }
    };

    /**
     * Kept beside licenseURL so that writeToParcel can write the address as a string. Both fields
     * hold the same address.
     */
    private String licenceUrl;
    private URL licenseURL;
    private final String token;
    private KidProvider kidProvider;

    private AssetConfiguration(Builder builder) {
        licenceUrl = builder.licenceUrl;
        licenseURL = builder.licenseURL;
        token = builder.token;
        kidProvider = builder.kidProvider;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: URL string, token, then
     * KidProvider. Changing the order on either side would mismatch them.
     */
    private AssetConfiguration(Parcel source) {
        licenceUrl = source.readString();

        try {
            licenseURL = new URL(licenceUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        token = source.readString();

        kidProvider = source.readParcelable(KidProvider.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public KidProvider getKIDProvider() {
        return kidProvider;
    }

    public URL getLicenseURL() {
        return licenseURL;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenceUrl);
        dest.writeString(token);
        dest.writeParcelable(kidProvider, flags);
    }

    public static class Builder {

        private final Pattern httpsPattern = Pattern.compile("https", Pattern.CASE_INSENSITIVE);

        private String licenceUrl;
        private URL licenseURL;
        private String token;
        private KidProvider kidProvider;

        public Builder() {

        }

        public AssetConfiguration build() throws MalformedURLException, InvalidObjectException {

            // A null or empty URL is replaced by the built-in default endpoint. The replacement
            // stays in the builder, so later builds reuse it.
            if (TextUtils.isEmpty(licenceUrl)) {
                licenceUrl = "https://widevine-proxy.drm.technology/proxy";
            }
            try {
                licenseURL = new URL(this.licenceUrl);
            } catch (MalformedURLException e) {
                throw e;
            }

            Matcher licenseMatcher = httpsPattern.matcher(licenceUrl);
            if (!licenseMatcher.find()) {
                throw new InvalidObjectException("License URL must be https!");
            }

            // Both the token and the KidProvider are required. An empty token or a null provider
            // stops the build with InvalidObjectException.
            if (TextUtils.isEmpty(token)) {
                throw new InvalidObjectException("Token cannot be empty!");
            }

            if (kidProvider == null) {
                throw new InvalidObjectException("Must supply KID provider!");
            }

            return new AssetConfiguration(this);
        }

        public Builder kidProviderWith(KidProvider kidProvider) {
            this.kidProvider = kidProvider;
            return this;
        }

        public Builder licenceUrlWith(String licenceUrl) {
            this.licenceUrl = licenceUrl;
            return this;
        }

        public Builder tokenWith(String token) {
            this.token = token;
            return this;
        }

    }

}
