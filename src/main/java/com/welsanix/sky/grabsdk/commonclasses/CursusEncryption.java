/*
 * Encrypts and decrypts strings with an AES key that is kept in shared preferences wrapped by an
 * RSA key pair, which lives in the Android key store under one alias. Each public call first runs
 * initKeys. If the alias is missing, initKeys creates the key pair and a fresh random 16-byte AES
 * key. If the stored private key cannot be read or the wrapped key is absent, it regenerates both.
 * getSecretKey then Base64-decodes the saved value and unwraps it with the private key. Key
 * generation and removal take the static s_keyInitLock. When the AES cipher rejects the key, both
 * the alias and the saved value are deleted before the exception is rethrown, so the next call
 * starts over. Ciphertext travels as Base64 text.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CursusEncryption {

    public static final String LOG_TAG = "com.welsanix.sky.grabsdk.commonclasses.CursusEncryption";
    public static final String RSA_ALGORITHM_NAME = "RSA";
    public static final String KEY_ALIAS = "cursususer";
    public static final String ANDROID_KEY_STORE_NAME = "AndroidKeyStore";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    public static final String SHARED_PREFERENCE_NAME = "encryptedkeys";
    public static final String ENCRYPTED_KEY_NAME = "encryptedkey";
    public static final String AES_MODE = "AES/ECB/PKCS7Padding";

    /**
     * Static, so generation and removal are serialized across every instance, not just within one
     * object.
     */
    public static final Object s_keyInitLock = new Object ();

    /**
     * Used both to build the key generator spec and to open the shared preferences file.
     */
    public final Context mContext;

    public CursusEncryption(Context context){
        mContext = context;
    }

    /**
     * Generates the RSA key-pair and stores in the AndroidKeyStore
     * and saves the encrypted key in shared-preferences
     */
    @SuppressLint("NewApi")
    private void generateKeys() throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, CertificateException,
            NoSuchPaddingException, KeyStoreException, InvalidKeyException, IOException {

        // The certificate that goes with the key pair is valid from now until thirty years from
        // now.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 30);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(KEY_ALIAS)
                .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        // Taking the generator from the key store provider makes generateKeyPair store the pair
        // under KEY_ALIAS; the returned pair is discarded because every later use fetches it back
        // by alias.
        KeyPairGenerator gen = KeyPairGenerator.getInstance(RSA_ALGORITHM_NAME,
                ANDROID_KEY_STORE_NAME);
        gen.initialize(spec);
        gen.generateKeyPair();
        // Must come after the pair exists, since wrapping the AES key needs the public key from
        // the certificate stored under the alias.
        saveEncryptedKey();
    }

    /**
     * Returns null when no wrapped key is saved; otherwise it returns the 16 random bytes from
     * saveEncryptedKey as an AES-128 key.
     */
    @SuppressLint("NewApi")
    private Key getSecretKey () throws CertificateException, NoSuchPaddingException,
            InvalidKeyException, NoSuchAlgorithmException, KeyStoreException,
            UnrecoverableEntryException, IOException {

        Key key = null;
        String encryptedKeyHex = getSecretKeyFromSharedPreferences();
        if (!TextUtils.isEmpty (encryptedKeyHex)) {
            // The saved value is Base64 as written by saveEncryptedKey, despite the variable name.
            byte[] encryptedKeyBytes = Base64.decode(encryptedKeyHex, Base64.DEFAULT);
            byte[] encodedKey = rsaDecryptKey(encryptedKeyBytes);
            key = new SecretKeySpec(encodedKey, "AES");
        }
        return key;
    }

    /**
     * Yields null when nothing has been saved under ENCRYPTED_KEY_NAME.
     */
    private String getSecretKeyFromSharedPreferences () {
        SharedPreferences pref = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return pref.getString(ENCRYPTED_KEY_NAME, null);
    }

    /**
     * Three outcomes: alias missing, so clear the saved value and generate; alias present but the
     * private key unusable or the saved value empty, so delete both and generate; otherwise leave
     * everything as is.
     */
    @SuppressLint("NewApi")
    private void initKeys () throws KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException, NoSuchProviderException,
            InvalidAlgorithmParameterException, NoSuchPaddingException, InvalidKeyException {
        KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE_NAME);
        // The key store must be loaded with a null parameter before any alias can be queried.
        ks.load(null);
        if (!ks.containsAlias(KEY_ALIAS)) {
            synchronized (s_keyInitLock) {
                // Clearing first matters because saveEncryptedKey keeps any existing value, which
                // would otherwise stay wrapped for a key pair that no longer exists.
                removeSavedSharedPreferences();
                initValidKeys ();
            }
        } else {
            Key privateKey = null;
            boolean keysInvalid = false;
            try {
                privateKey = ks.getKey(KEY_ALIAS,null);
                // Invalid when getKey gives null or a non-private key, or when no wrapped key is
                // saved.
                keysInvalid = !(privateKey instanceof PrivateKey && !TextUtils.isEmpty(getSecretKeyFromSharedPreferences()));
            } catch (NullPointerException | UnrecoverableKeyException e) {
                keysInvalid = true;
            }
            if(keysInvalid){
                synchronized (s_keyInitLock) {
                    removeKeys(ks);
                    initValidKeys();
                }
            }

        }
    }

    /**
     * Re-entering s_keyInitLock from initKeys does not block, because Java monitors are reentrant.
     */
    private void initValidKeys() throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidAlgorithmParameterException,
            CertificateException, NoSuchPaddingException,
            KeyStoreException, InvalidKeyException, IOException {
        synchronized (s_keyInitLock) {
            generateKeys();
        }
    }

    /**
     *
     * @param ks remove Keys from the keyStore
     */
    private void removeKeys(KeyStore ks) throws KeyStoreException {
        // The alias and the saved value are deleted together so that neither outlives the other.
        ks.deleteEntry(KEY_ALIAS);
        removeSavedSharedPreferences();
    }

    /**
     * Streams the RSA ciphertext through a CipherInputStream one byte at a time into a list, then
     * copies it to an array; the result is the raw AES key.
     */
    private byte[] rsaDecryptKey (byte [] data) throws CertificateException,
            NoSuchAlgorithmException, IOException, KeyStoreException,
            UnrecoverableEntryException, NoSuchPaddingException, InvalidKeyException {
        byte[] encryptedKeyBytes = null;
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // Android key store entries are fetched with a null password.
        PrivateKey privateKey = (PrivateKey) ks.getKey(KEY_ALIAS,null);
        Cipher cipher = Cipher.getInstance(RSA_MODE);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        CipherInputStream cipherInputStream = new CipherInputStream( new ByteArrayInputStream(data), cipher);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read())!=-1) {
            values.add((byte) nextByte);
        }
        encryptedKeyBytes = new byte[values.size()];
        for (int i = 0; i < encryptedKeyBytes.length; i++) {
            encryptedKeyBytes[i] = values.get(i);
        }
        return encryptedKeyBytes;
    }

    /**
     * Encrypts with the public key of the certificate stored alongside the pair; a 16-byte AES key
     * fits in a single PKCS#1 block.
     */
    private byte[] rsaEncryptKey (byte[] data) throws CertificateException,
            NoSuchAlgorithmException, IOException, KeyStoreException,
            NoSuchPaddingException, InvalidKeyException{
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        PublicKey publicKey = ks.getCertificate(KEY_ALIAS).getPublicKey();
        Cipher cipher = Cipher.getInstance(RSA_MODE);
        cipher.init (Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
        cipherOutputStream.write(data);
        // Closing runs the cipher's final step, which emits the RSA block; reading outputStream
        // before this would give incomplete output.
        cipherOutputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * saves the encrypted key to shared-preference
     */
    private void saveEncryptedKey() throws CertificateException,
            NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException {
        SharedPreferences pref = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        String encryptedKey = pref.getString(ENCRYPTED_KEY_NAME, null);
        // A key is only created when none is saved, so repeated calls keep the same AES key.
        if(encryptedKey == null){
            byte[] key = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(key);
            byte[] encryptedKeyValue = rsaEncryptKey(key);
            encryptedKey = Base64.encodeToString(encryptedKeyValue, Base64.DEFAULT);
            // apply writes to disk later, but the in-memory preferences change at once, so
            // getSecretKey can read the value straight away.
            pref.edit().putString(ENCRYPTED_KEY_NAME, encryptedKey).apply();
        }
    }

    /**
     * Expects Base64 of AES output as produced by encryptData and decodes the plaintext as UTF-8.
     */
    public String decryptData(@NonNull String data) throws NoSuchPaddingException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException,
            KeyStoreException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException {
        initKeys ();
        String decryptedNamesStr = null;
        // Decoding sits outside the try, so malformed Base64 fails without deleting the keys.
        byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey());
            // BadPaddingException from a wrong key or corrupted input is not caught here, so keys
            // survive it.
            byte[] bytesDecrpted = cipher.doFinal(dataBytes);
            decryptedNamesStr = new String(bytesDecrpted, CHARSET_NAME);
        } catch (InvalidKeyException | IOException e) {
            // The no-argument overload loads the key store itself under the lock.
            removeKeys();
            throw e;
        }
        return decryptedNamesStr;
    }

    /**
     * For example, "hi" is 2 UTF-8 bytes, padded to one 16-byte AES block; that Base64-encodes to
     * 24 characters, and Base64.DEFAULT adds a trailing newline.
     */
    public String encryptData(@NonNull String data) throws NoSuchPaddingException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException,
            KeyStoreException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException {
        initKeys ();
        String encryptedData;
        Cipher cipher;
        cipher = Cipher.getInstance(AES_MODE);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        } catch (InvalidKeyException | IOException | IllegalArgumentException e) {
            removeKeys();
            throw  e;
        }
        // doFinal runs outside the try, so its failures propagate without deleting keys.
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(CHARSET_NAME));
        encryptedData = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        return encryptedData;
    }

    /**
     * Lets the catch blocks in encryptData and decryptData reset the keys without a KeyStore
     * already in hand.
     */
    private void removeKeys() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        synchronized (s_keyInitLock) {
            KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE_NAME);
            ks.load(null);
            removeKeys(ks);
        }
    }

    /**
     * Removes only the wrapped-key entry; anything else in the same preferences file stays.
     */
    private void removeSavedSharedPreferences () {
        SharedPreferences pref = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        pref.edit().remove(ENCRYPTED_KEY_NAME).apply();
    }
}
