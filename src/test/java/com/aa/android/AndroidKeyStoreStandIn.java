/*
 * Registers a JCA provider named AndroidKeyStore with a KeyStore, an AES key generator and an
 * AES/GCM/NoPadding cipher, all sharing the static KEYS map. Generating a key with a
 * KeyGenParameterSpec stores it under the spec's alias, and the Store reads, lists and deletes
 * entries in that same map. GcmCipher accepts only a StoredKey and hands its bytes to the JDK's
 * own AES/GCM. install has to run before the provider is first asked for, and keys stay in KEYS
 * for the life of the JVM unless deleted.
 */
package com.aa.android;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store ("AndroidKeyStore"), which the JVM that hosts Robolectric
 * lacks: AES keys generated under an alias from a KeyGenParameterSpec and kept in memory, the way
 * the app's encrypted stores (androidx.security MasterKeys, Tink) ask the device for them. As on a
 * device, a stored key does not give out its bytes: only this store's AES/GCM cipher uses it.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * One map serves every Store and generator instance, so a key generated under an alias is
     * found by any later KeyStore.getInstance. As a ConcurrentHashMap it takes no null alias, so a
     * lookup or put with null throws NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
        // Each entry maps a type and algorithm to a class name that JCA instantiates by
        // reflection, which is why the engines are public static nested classes with no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("Cipher.AES/GCM/NoPadding", GcmCipher.class.getName());
    }

    /** Makes the key store available, as a device has it, before the app asks for it. */
    public static void install() {
        // The check is by name, so a second install adds no second provider; addProvider places it
        // after the providers already there.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /**
     * Holds key entries only: certificate queries answer null or false, and load and store do
     * nothing. Loading with a null stream therefore succeeds, and nothing is written anywhere.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date is taken at the time of the query, not when the key was stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * The password and chain are ignored, and a key already under the alias is replaced.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        /**
         * Keeps the default 256 bits and takes the given source of randomness.
         */
        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        /**
         * keySize is in bits: 128 gives a 16-byte key.
         */
        @Override protected void engineInit(int keySize, SecureRandom random) { bits = keySize; this.random = random; }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other kind of spec throws ClassCastException. This overload keeps the random it
            // already has, and a size not above 0, as an unset spec gives, keeps the current bits.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                bits = spec.getKeySize();
            }
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key is bits / 8 bytes: 256 gives 32, and a size that is not a multiple of 8 is
            // cut down, so 129 gives 16 bytes.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new StoredKey(bytes);
            // A key generated without a spec has no alias and is returned without being stored.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }

    /** A key of this store: its bytes stay inside. */
    static final class StoredKey implements SecretKey {
        /**
         * The array is kept as given, not copied; only GcmCipher, inside this class, reads it.
         */
        private final byte[] bytes;

        StoredKey(byte[] bytes) { this.bytes = bytes; }

        @Override public String getAlgorithm() { return "AES"; }
        @Override public String getFormat() { return null; }
        @Override public byte[] getEncoded() { return null; }
    }

    /** AES/GCM with a stored key; a new encryption gets a random 12-byte IV. */
    public static final class GcmCipher extends CipherSpi {
        /**
         * A new cipher is made by each init, and every engine method below passes straight through
         * to it.
         */
        private Cipher cipher;

        private void init(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            if (!(key instanceof StoredKey)) {
                throw new InvalidKeyException("not a key of this store");
            }
            // Without parameters, a 12-byte IV is drawn from the given random, or from a new
            // SecureRandom when that is null, with a 128-bit tag. An encrypting caller reads the
            // IV back through getIV.
            if (params == null) {
                byte[] iv = new byte[12];
                (random != null ? random : new SecureRandom()).nextBytes(iv);
                params = new GCMParameterSpec(128, iv);
            }
            try {
                // Naming SunJCE pins the JDK's implementation rather than this provider's entry of
                // the same name. A lookup failure becomes IllegalStateException, since init
                // declares only key and parameter exceptions.
                cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            cipher.init(mode, new SecretKeySpec(((StoredKey) key).bytes, "AES"), params, random);
        }

        /**
         * An InvalidAlgorithmParameterException from init is wrapped as InvalidKeyException, the
         * only checked exception this overload may throw.
         */
        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            try {
                init(mode, key, null, random);
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            init(mode, key, params, random);
        }

        @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            try {
                // The parameters are turned into a GCMParameterSpec, and null gives a random IV as
                // above; a failed conversion becomes InvalidAlgorithmParameterException.
                init(mode, key, params == null ? null : params.getParameterSpec(GCMParameterSpec.class), random);
            } catch (InvalidParameterSpecException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 16; }
        /**
         * The size comes from the inner cipher: encrypting 10 bytes with the 128-bit tag gives 26.
         */
        @Override protected int engineGetOutputSize(int length) { return cipher.getOutputSize(length); }
        @Override protected byte[] engineGetIV() { return cipher.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return cipher.getParameters(); }
        /**
         * GCM takes its associated data before any update, and the inner cipher enforces that
         * order.
         */
        @Override protected void engineUpdateAAD(byte[] src, int offset, int len) { cipher.updateAAD(src, offset, len); }
        @Override protected byte[] engineUpdate(byte[] input, int offset, int length) { return cipher.update(input, offset, length); }

        @Override protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, offset, length, output, outputOffset);
        }

        @Override protected byte[] engineDoFinal(byte[] input, int offset, int length)
                throws IllegalBlockSizeException, BadPaddingException {
            // Encryption appends the tag; on decryption, a tag that does not match throws
            // AEADBadTagException, which is a BadPaddingException.
            return cipher.doFinal(input, offset, length);
        }

        @Override protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, length, output, outputOffset);
        }
    }
}
