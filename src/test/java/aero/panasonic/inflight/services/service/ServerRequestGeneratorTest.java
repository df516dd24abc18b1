/*
 * Calls ServerRequestGenerator's static builders directly and compares their output with literal
 * strings. It covers query parameters for the metadata, metadata list and image requests, the POST
 * parameters with token and checksum, and URLs for flight data and images under either boolean.
 * The expected checksum is computed here with CRC32 rather than written out.
 */
package aero.panasonic.inflight.services.service;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Request building of the in-flight data requests: query parameters of metadata requests, the
 * signed POST payload and the URLs that need no hidden path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerRequestGeneratorTest {

    /**
     * Sets the uri both as the single uri and as a one-element list, so one filter serves both the
     * single and the list requests.
     */
    private static MetadataFilterParcelable filter(String mediaUri, String lang) {
        MetadataFilterParcelable filter = new MetadataFilterParcelable();
        filter.setMediaUri(mediaUri);
        filter.setMediaUriList(Collections.singletonList(mediaUri));
        filter.setLang(lang);
        return filter;
    }

    @Test
    public void metadataQueryStartsWithQuestionMarkAndJoinsSetValues() {
        // The uri comes before the language, and the two are joined by an ampersand.
        assertEquals("?media_uri=m42&lang=en",
                ServerRequestGenerator.formQueryParam(RequestType.REQUEST_MEDIA_METADATA, filter("m42", "en"), false));
        // an unset language is left out
        assertEquals("?media_uri=m42",
                ServerRequestGenerator.formQueryParam(RequestType.REQUEST_MEDIA_METADATA, filter("m42", null), false));
    }

    @Test
    public void metadataListSendsTheMediaUriAsMidList() {
        // With a one-element list, mid_list holds just that uri.
        assertEquals("?mid_list=m1&lang=fr",
                ServerRequestGenerator.formQueryParam(RequestType.REQUEST_MEDIA_METADATA_LIST, filter("m1", "fr"), false));
    }

    @Test
    public void imageRequestIsTheMediaUriItself() {
        // There is no question mark and no lang here: the whole uri is returned as the parameter.
        assertEquals("http://img/x.png",
                ServerRequestGenerator.formQueryParam(RequestType.REQUEST_MEDIA_META_IMAGE, filter("http://img/x.png", "en"), false));
    }

    @Test
    public void signedPayloadEncodesTheTokenOnlyAndChecksumsTheRawPayload() {
        String payload = "{\"seat\":\"12A\"}";
        Map<String, String> params = ServerRequestGenerator.formPostParam(payload, "a b/c");

        // The CRC32 runs over the UTF-8 bytes of the payload as sent, unencoded.
        CRC32 crc = new CRC32();
        crc.update(payload.getBytes(StandardCharsets.UTF_8));
        // Form encoding turns the space into a plus and the slash into %2F, while the payload
        // stays as given.
        assertEquals("a+b%2Fc", params.get("auth_token"));
        assertEquals(payload, params.get("payload"));
        // getValue gives the unsigned 32-bit checksum as a long, which is expected here as a
        // decimal string.
        assertEquals(Long.toString(crc.getValue()), params.get("payload_checksum"));
        // without a token nothing is sent
        assertEquals(0, ServerRequestGenerator.formPostParam(payload, null).size());
    }

    @Test
    public void flightDataUrlUsesTheAirOrGroundHostAndIgnoresParam() {
        // false picks the onboard host and true the ground one; the ?x=1 parameter is not appended
        // either way.
        assertEquals("https://onboard-host.example/inflight/services/flightdata/v2/flightdata",
                ServerRequestGenerator.formReqURL(RequestType.REQUEST_FLIGHT_DATA, "?x=1", false));
        assertEquals("https://ground-prod.example/inflight/services/flightdata/v2/flightdata",
                ServerRequestGenerator.formReqURL(RequestType.REQUEST_FLIGHT_DATA, "?x=1", true));
    }

    @Test
    public void imageUrlIsTheParamWhateverTheServer() {
        // With true as well, an image request's URL is the parameter unchanged.
        assertEquals("http://images/poster.jpg",
                ServerRequestGenerator.formReqURL(RequestType.REQUEST_MEDIA_META_IMAGE, "http://images/poster.jpg", true));
    }
}
