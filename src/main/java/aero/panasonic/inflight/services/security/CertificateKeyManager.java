/*
 * Builds a TrustManagerFactory with the platform's default algorithm, initialised from the
 * platform's trusted certificates.
 */
package aero.panasonic.inflight.services.security;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManagerFactory;

/**
 * Trust material for the TLS connections to the in-flight servers: the platform's trusted
 * certificates.
 */
public final class CertificateKeyManager {

    private CertificateKeyManager() {
    }

    public static TrustManagerFactory getTrustManagerFactory() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            // Wrapped so that callers handle a single checked exception.
            throw new NoSuchAlgorithmException(e);
        }
        return factory;
    }
}
