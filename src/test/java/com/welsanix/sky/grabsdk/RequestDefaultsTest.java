package com.welsanix.sky.grabsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

import kotlin.collections.unsigned.EmitterTrampoline;
import kotlin.collections.unsigned.a;

/**
 * The shared request parameters. A plain JVM test: Robolectric loads no classes of kotlin.*
 * packages into its sandbox.
 */
public class RequestDefaultsTest {

    @Test
    public void defaultsPutThePartnerKeyThenTheCallValue() {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "email", "guest@example.com");

        // Without a client code the SDK's own partner key is sent.
        assertEquals("grab", params.get("kobp"));
        assertEquals("guest@example.com", params.get("email"));

        HashMap<String, String> customerParams = new HashMap<>();
        EmitterTrampoline.putDefaults(customerParams, "kobp", "messageFormat", "JSON");
        assertEquals("grab", customerParams.get("kobp"));
        assertEquals("JSON", customerParams.get("messageFormat"));
    }
}
