/*
 * Wraps an X.500 subject principal, with equality by the principal and a length-prefixed binary
 * form that writeTo produces and the BufferedSource constructor reads back. It also offers a
 * lazily built map of the name's attributes, parsed from the canonical name and shared through an
 * atomic reference. Map lookups lower-case their key to match.
 */
package com.aa.android.network.ssl;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.security.auth.x500.X500Principal;

import okio.BufferedSink;
import okio.BufferedSource;

import roboguice.util.temp.Strings;

public final class CertPrincipal {
    private final X500Principal principal;
    private final AtomicReference<Entries> entries;

    public CertPrincipal(BufferedSource source) throws IOException {
        this(readPrincipal(source));
    }

    private static Map<String, String> entries(X500Principal principal) {
        final Map<String, String> entriesMap = new HashMap<>();
        final String principalName = principal.getName("CANONICAL");
        // The regex matches a backslash followed by a comma, that is, an escaped comma inside a
        // value. Pieces are then split on plain commas and on '='. A token without '=' is appended
        // to the current value with a comma; a token with '=' stores the previous pair and starts
        // a new one. For cn=a\,b,o=x this gives cn→a,b and o→x.
        final String[] entries = principalName.split("\\\\,");
        String value = null;
        String key = null;
        for (String entry : entries) {
            String[] tokens = entry.split(",");
            for (String token : tokens) {
                String[] parts = token.split("=");
                if (parts.length == 1) {
                    if (value == null) {
                        value = parts[0];
                    } else {
                        value = Strings.join(",", value, parts[0]);
                    }
                } else {
                    if (value != null) {
                        entriesMap.put(key, value);
                    }
                    key = parts[0];
                    value = parts[1];
                }
            }
        }
        // Stores the last pair, which the loop never flushes on its own.
        if (value != null) {
            entriesMap.put(key, value);
        }
        return entriesMap;
    }

    public static CertPrincipal get(final X509Certificate certificate) {
        return new CertPrincipal(certificate.getSubjectX500Principal());
    }

    private static X500Principal readPrincipal(final BufferedSource source) throws IOException {
        // Reads an 8-byte length and then that many bytes of encoded principal, the same layout
        // writeTo writes.
        return new X500Principal(source.readByteArray(source.readLong()));
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj != null) && (obj.getClass() == CertPrincipal.class)) {
            final CertPrincipal that = (CertPrincipal) obj;
            return this.principal.equals(that.principal);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return principal.hashCode();
    }

    public String name() {
        return principal.getName();
    }

    public void writeTo(BufferedSink sink) throws IOException {
        byte[] bytes = principal.getEncoded();
        sink.writeLong(bytes.length);
        sink.write(bytes);
    }

    public enum Key {
        CN;

        Key() {
            // Lower-case values such as "cn" match the attribute keys of the canonical name.
            value = name().toLowerCase(Locale.US);
        }

        private final String value;
    }

    private CertPrincipal(X500Principal principal) {
        this.principal = principal;
        this.entries = new AtomicReference<>();
    }

    public X500Principal get() {
        return principal;
    }

    public Entries entries() {
        final Entries eventually = entries.get();
        if (eventually == null) {
            // If threads race, only the first compareAndSet wins; the recursive call then returns
            // the stored map, so every caller shares one instance.
            entries.compareAndSet(null, new Entries(principal));
            return this.entries();
        }
        return eventually;
    }

    public static final class Entries {
        private final Map<String, String> entries;

        public Set<Map.Entry<String, String>> entrySet() {
            return entries.entrySet();
        }

        public String get(String key) {
            return entries.get(key.toLowerCase(Locale.US));
        }

        public String get(Key key) {
            return entries.get(key.value);
        }

        private Entries(X500Principal principal) {
            entries = CertPrincipal.entries(principal);
        }
    }
}
