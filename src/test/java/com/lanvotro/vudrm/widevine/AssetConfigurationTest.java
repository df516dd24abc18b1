/*
 * Builds an AssetConfiguration from a licence URL, a token and a KID provider, and checks it two
 * ways. Written to a Parcel and read back through CREATOR, it must keep all three values. build()
 * must throw InvalidObjectException for a plain-http URL or when no token was set.
 */
package com.lanvotro.vudrm.widevine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Parcel;

import java.io.InvalidObjectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The DRM asset configuration the Widevine callback is built from: what the builder accepts and
 * that it survives being parcelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetConfigurationTest {

    @Test
    public void parcelRoundTripKeepsLicenceUrlTokenAndKid() throws Exception {
        AssetConfiguration config = new AssetConfiguration.Builder()
                .licenceUrlWith("https://licence.test/proxy")
                .tokenWith("token-1")
                .kidProviderWith(new StringKidProvider("kid-1"))
                .build();

        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // The read has to start where the write began; without rewinding, createFromParcel would
        // start reading at the end of the written data.
        parcel.setDataPosition(0);
        AssetConfiguration copy = AssetConfiguration.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after createFromParcel has finished reading from it.
        parcel.recycle();

        assertEquals("https://licence.test/proxy", copy.getLicenseURL().toString());
        assertEquals("token-1", copy.getToken());
        // The KID provider is compared through what fetch() returns, so the check holds whether or
        // not the copy holds the same provider object.
        assertEquals("kid-1", copy.getKIDProvider().fetch());
    }

    @Test
    public void builderRejectsPlainHttpAndMissingToken() throws Exception {
        try {
            new AssetConfiguration.Builder().licenceUrlWith("http://licence.test/proxy").tokenWith("t")
                    .kidProviderWith(new StringKidProvider("k")).build();
            fail("http licence URL accepted");
        } catch (InvalidObjectException expected) {
            // https only
        }
        try {
            new AssetConfiguration.Builder().licenceUrlWith("https://licence.test/proxy")
                    .kidProviderWith(new StringKidProvider("k")).build();
            fail("missing token accepted");
        } catch (InvalidObjectException expected) {
            // token required
        }
    }
}
