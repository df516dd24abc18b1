/*
 * Pins TLS server keys. checkServerTrusted accepts a chain only when the first certificate's
 * public key equals the key of one of several PEM certificates bundled as raw resources. Each
 * bundled certificate is parsed by stripping its PEM markers and Base64-decoding the rest. Its
 * encoded public key is then turned into a hex string, so matching becomes a case-insensitive
 * string comparison against the server key converted the same way. Any failure while loading or
 * comparing leaves the chain rejected with a CertificateException.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.util.Base64;

import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.X509TrustManager;

public final class CursusTrustManager implements X509TrustManager {

    /**
     * Used only to open the raw certificate resources.
     */
    public Context _context = null;

    public CursusTrustManager(final Context context) {
        _context = context;
    }

    /**
     * The key bytes are read as a positive BigInteger and printed in hex. For example, bytes 0x30
     * 0x82 become "3082", and a leading 0x0A would lose its zero and give "a". Both sides use the
     * same conversion, so matches still line up.
     */
    private String encodedPin(int rawid) throws Exception {
        InputStream inputStream = _context.getResources().openRawResource(rawid);
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        String certificate = new String(buffer);
        RSAPublicKey pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
        BigInteger bigInt = new BigInteger(1, pubKey.getEncoded());
        String encodedPin = bigInt.toString(16);
        inputStream.close();
        return encodedPin;
    }

    private X509Certificate parseCertificate(final String cert) throws CertificateException {
        final byte[] caCertBytes = Base64.decode(cert.replaceAll("-----BEGIN CERTIFICATE-----", "").replaceAll("-----END CERTIFICATE-----", ""), Base64.DEFAULT);
        final InputStream inputStream = new ByteArrayInputStream(caCertBytes);
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return (X509Certificate) cf.generateCertificate(inputStream);
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] x509Certificates, final String authType) {
        // no implementation needed
    }

    /**
     * Null or empty chains, and auth types without "rsa", are rejected before any pin is loaded.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        boolean legacyCertificates = false;
        boolean currentCertificates = false;
        String encodedHash = "";
        String encodedPinProd = "";
        String encodedPinStage = "";

        if (chain == null) {
            throw new CertificateException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length <= 0) {
            throw new CertificateException("checkServerTrusted: X509Certificate is empty");
        }

        // The check is case-insensitive and uses contains. For example, "ECDHE_RSA" lowercases to
        // "ecdhe_rsa" and passes, while "ECDHE_ECDSA" is rejected.
        if (!(null != authType && authType.toLowerCase().contains("rsa"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }

        try {
            InputStream nullStream = _context.getResources().openRawResource(R.raw.grabmobilewebtop);
            byte[] nullBuffer = new byte[nullStream.available()];
            nullStream.close();

            // 2016 certificate
            InputStream inputStream = _context.getResources().openRawResource(R.raw.grabmobilewebtop2016);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String certificate = new String(buffer);
            RSAPublicKey pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            BigInteger bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinGrabMobileWebtop2016 = bigInt.toString(16);
            // These two values live outside the try only for the error message; if loading fails
            // before they are set, the message shows them empty.
            encodedPinProd = pinGrabMobileWebtop2016;
            encodedPinStage = "";

            // New webtop certificate
            inputStream = _context.getResources().openRawResource(R.raw.grabmobilewebtop_new);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            certificate = new String(buffer);
            pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinGrabMobileWebtop = bigInt.toString(16);

            // Servy Cert
            inputStream = _context.getResources().openRawResource(R.raw.servy);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            certificate = new String(buffer);
            pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinServy = bigInt.toString(16);

            // AU Servy Cert
            inputStream = _context.getResources().openRawResource(R.raw.au_servy);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            certificate = new String(buffer);
            pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinAUServy = bigInt.toString(16);

            // EU webtop certificate
            inputStream = _context.getResources().openRawResource(R.raw.grabmobilewebtopeu1);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            certificate = new String(buffer);
            pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinGrabMobileWebtopEU1 = bigInt.toString(16);

            // Staging certificate
            inputStream = _context.getResources().openRawResource(R.raw.grabmobilestagev2);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            certificate = new String(buffer);
            pubKey = (RSAPublicKey)parseCertificate(certificate).getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            final String pinGrabMobileStage = bigInt.toString(16);
            encodedPinStage = pinGrabMobileStage;

            // Public key of the server certificate
            pubKey = (RSAPublicKey) chain[0].getPublicKey();
            bigInt = new BigInteger(1, pubKey.getEncoded());
            encodedHash = bigInt.toString(16);

            // Each later comparison runs only while no match has been found, so the first matching
            // pin ends the search.
            currentCertificates = pinGrabMobileWebtop2016.equalsIgnoreCase(encodedHash);

            if (!currentCertificates) {
                currentCertificates = pinGrabMobileWebtop.equalsIgnoreCase(encodedHash);
            }

            if (!currentCertificates) {
                currentCertificates = pinServy.equalsIgnoreCase(encodedHash);
            }

            if (!currentCertificates) {
                currentCertificates = pinAUServy.equalsIgnoreCase(encodedHash);
            }

            if (!currentCertificates) {
                currentCertificates = pinGrabMobileWebtopEU1.equalsIgnoreCase(encodedHash);
            }

            if (!currentCertificates) {
                currentCertificates = pinGrabMobileStage.equalsIgnoreCase(encodedHash);
            }

            // Mirror certificate
            final String pinGrabMobileWebtopMirror = encodedPin(R.raw.grabmobilemirror);

            // The mirror pin is loaded last. A failure here keeps any earlier match, but a failure
            // loading an earlier resource skips every comparison after it.
            legacyCertificates = pinGrabMobileWebtopMirror.equalsIgnoreCase(encodedHash);
        } catch (final Exception e) {
            // a certificate that fails to load leaves its pin unmatched, so the chain is rejected below
        }

        // compare both current and legacy certificate
        if (!(currentCertificates || legacyCertificates)) {
            WebserviceHandler.getBaseURL();
            // The message carries two expected pins and the received hex so a mismatch can be
            // diagnosed.
            throw new CertificateException("checkServerTrusted: watch out. Expected public key (hash): PROD-" + encodedPinProd + " | STAGE-" + encodedPinStage +
                    ", got public key: " + encodedHash);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
