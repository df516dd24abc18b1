/*
 * Decides whether a TLS peer chain is accepted by asking each delegate trust manager in list order
 * and stopping at the first that accepts it. For server chains, it then compares the leaf
 * certificate's encoded bytes with certificates read from app assets. The pinned map is built once
 * in the constructor and only read afterwards, and the delegate list is kept as passed in.
 * getJVMTrustManager returns the first X509 manager from a factory set up on the platform default
 * trust store.
 */
package com.aa.android.network.ssl;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.aa.android.AApplication;
import com.aa.android.network.MwsConfig;
import com.aa.android.util.AAAssetManager;
import com.aa.android.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;

// Combines several trust managers (a chain is trusted if any of them trusts it) and, when
// enabled, pins the app's own endpoint certificate to the bundled pinned certificates.
public final class AACompositeX509TrustManager implements X509TrustManager {

    private static final String TAG = AACompositeX509TrustManager.class.getName();
    private final List<X509TrustManager> mTrustManagers;
    private final Map<String, byte[]> mAAPinnedCerts;

    /**
     * Any pinned asset that cannot be opened or parsed throws here, so a single bad asset makes
     * construction fail.
     */
    public AACompositeX509TrustManager(final Context context,
            final List<X509TrustManager> trustManagers) throws IOException, CertificateException {
        mTrustManagers = trustManagers;
        mAAPinnedCerts = initAAPinnedCerts(context);

    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain,
            final String authType) throws CertificateException {
        // Clearing excep on a success keeps an earlier delegate's rejection from being rethrown:
        // if A rejects and B accepts, excep is set, cleared and the loop breaks. When every
        // delegate rejects, only the last failure is thrown.
        CertificateException excep = null;
        for (final X509TrustManager trustManager : mTrustManagers) {
            try {
                trustManager.checkClientTrusted(chain, authType);
                excep = null;
                break;
            } catch (final CertificateException e) {
                excep = e;
                DebugLog.e(TAG, "Certificate exception: ", excep);
            }
        }
        if (excep != null) {
            throw excep;
        }
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain,
            final String authType) throws CertificateException {
        // Same first-accepting-delegate rule as checkClientTrusted; the pinning step below is
        // reached only when some delegate accepted the chain.
        CertificateException excep = null;
        for (final X509TrustManager trustManager : mTrustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                excep = null;
                break;
            } catch (final CertificateException e) {
                excep = e;
                DebugLog.e(TAG, "Certificate exception: ", excep);
            }
        }
        if (excep != null) {
            throw excep;
        }

        // Pinning runs only after some trust manager has accepted the chain, and only for the leaf
        // certificate. Leaves whose subject and subject alternative names do not contain the base
        // endpoint skip pinning.
        // chain[0] assumes a non-empty chain.
        if (AApplication.isCertPinningEnabled() && isAACert(chain[0])) {
            // The whole encoded certificate is compared, not just its key, so a reissued server
            // certificate fails here until a matching asset is bundled.
            if (!isAACertTheSameAsPinned(chain[0])) {
                throw new CertificateException("No trust managers trusts this chain.");
            }
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Issuers of every delegate are joined in list order, and duplicates across delegates are
        // kept.
        final List<X509Certificate> certificates = new ArrayList<>();
        for (final X509TrustManager trustManager : mTrustManagers) {
            certificates.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        return certificates.toArray(new X509Certificate[certificates.size()]);
    }

    public static X509TrustManager getJVMTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        final TrustManagerFactory jvmTmf = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        jvmTmf.init((KeyStore) null);

        for (final TrustManager trustManager : jvmTmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Reached only when the factory yields no X509TrustManager.
        return null;
    }

    private boolean isAACert(final X509Certificate x509Certificate) throws CertificateParsingException {

        Log.d(TAG, "Determining if cert is AA's " + x509Certificate.getSubjectX500Principal().getName());
        boolean retval;

        // Plain substring match against the whole subject DN string and the subject alternative
        // names, not an exact host comparison.
        if (x509Certificate.getSubjectDN().getName().contains(MwsConfig.getBaseEndpoint())) {
            retval = true;
        } else {
            retval = hasAAAltName(x509Certificate);
        }
        return retval;
    }

    private static boolean hasAAAltName(final X509Certificate x509Certificate) throws CertificateParsingException {
        // Returns null when the certificate has no subject alternative name extension. Each entry
        // is a list of type and value, and the value is a String only for the text name forms,
        // which is why other forms are skipped.
        final Collection<List<?>> altNames = x509Certificate.getSubjectAlternativeNames();
        if (altNames != null) {
            for (final List<?> altName : altNames) {
                if (altName.size() > 1 && altName.get(1) instanceof String
                        && ((String) altName.get(1)).contains(MwsConfig.getBaseEndpoint())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAACertTheSameAsPinned(final X509Certificate x509Certificate) throws CertificateEncodingException {

        byte[] encoded = x509Certificate.getEncoded();
        boolean retval = false;

        // Keys are asset paths and are used only for the log line. An empty map returns false, so
        // with pinning enabled every matching leaf is rejected.
        for (String keyName : mAAPinnedCerts.keySet()) {
            if (Arrays.equals(mAAPinnedCerts.get(keyName), encoded)) {
                Log.d(TAG, keyName + " matches " + x509Certificate.getSubjectX500Principal().getName());
                retval = true;
                break;
            }
        }
        return retval;

    }

    private static HashMap<String, byte[]> initAAPinnedCerts(Context context) throws IOException, CertificateException {

        String[] pinnedCertPaths = AAAssetManager.getAAPinnedCertPaths();
        HashMap<String, byte[]> pinnedCerts = new HashMap<>();

        // Each asset is parsed as X.509 and stored re-encoded with getEncoded, so the comparison
        // works on the same encoded form whether the asset was PEM or DER.
        for (int ii = 0; ii < pinnedCertPaths.length; ii++) {
            InputStream stream = null;
            try {
                stream = context.getAssets().open(pinnedCertPaths[ii], AssetManager.ACCESS_BUFFER);
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(stream);
                pinnedCerts.put(pinnedCertPaths[ii], x509Cert.getEncoded());
            } finally {
                if (stream != null) {
                    // Runs even when parsing throws; the exception still propagates to the
                    // constructor.
                    IOUtils.closeQuietly(stream);
                }
            }
        }
        return pinnedCerts;
    }



}
