package com.aa.android.util;

import android.util.Base64;

import com.aa.android.aabase.Objects;
import com.aa.android.androidutils.Crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto utility class.
 *
 * This class defines methods for encrypting passwords using the Advanced Encryption Standard (AES),
 * as well as MD5 and SHA1 hashing helpers.
 */
public class AACrypto {

    private static final String TAG = AACrypto.class.getSimpleName();

    // the seed used to derive the AES keys
    private static final String SEED = "6Phs_56Ls000k6I3E000k4_0".replace("_", "").replace("000","3").substring(2);

    /**
     * Encrypts the given clear text password.
     * Returns null when the password is empty or encryption fails.
     *
     * @param passwordInClear
     * @return the encrypted password, or null
     */
    public static String encryptPassword(String passwordInClear) {

        String result = null;
        if (!Objects.isNullOrEmpty(passwordInClear)) {

            try {
                // encrypt
                result = encrypt(Objects.nullToEmpty(passwordInClear), SEED);
            } catch (UnsupportedEncodingException exUnsupportedEncoding) {
                DebugLog.e(TAG, "Error encrypting password", exUnsupportedEncoding);
            }
            catch (GeneralSecurityException exGeneralSecurity) {
                DebugLog.e(TAG, "Error encrypting password", exGeneralSecurity);
            }
        }
        return result;
    }

    /**
     * Returns the clear password (string) from the cipherText parameter.
     * Returns null when exceptions occur.
     *
     * @param cipherText - the encrypted password
     *
     * @return the clear password, or null
     */
    public static String decryptPassword(String cipherText) {

        String result = null;
        if (!Objects.isNullOrEmpty(cipherText)) {

            try {
                // decrypt
                result = decrypt(cipherText, SEED);

                result = Objects.isNullOrEmpty(result) ? null : result;
            } catch (GeneralSecurityException exGeneralSecurity) {
                DebugLog.e(TAG, "Error decrypting password", exGeneralSecurity);
            } catch (UnsupportedEncodingException exUnsupportedEncoding) {
                DebugLog.e(TAG, "Error decrypting password", exUnsupportedEncoding);
            } catch (IllegalArgumentException exIllegalArgument) {
                DebugLog.e(TAG, "Error decrypting password", exIllegalArgument);
            }
        }
        return result;
    }

    /**
     * Method encrypts clear text into a cipher text string, generates a random salt then runs PBKDF2
     * key derivation to derive the key to encrypt the clear text.
     *
     * Format:
     *
     * BASE64(SALT)]BASE64(IV)]BASE64(CIPHER_TEXT)
     *
     * 1. Random salt (8 bytes) is generated
     * 2. Derive a random IV (16 bytes)
     * 3. Secret key is derived using PBKDF2 (salt generated above)
     * 4. Encrypt the message with the derived key and random IV
     * 5. Convert to base64 and concatenate using the delimiter ']'
     */
    public static String encrypt(String cleartext, String password) throws GeneralSecurityException,UnsupportedEncodingException {

        byte[] pbkdf2Salt = Crypto.generateSalt();

        // encryption key derived from passed 'password'
        SecretKey secretKey = Crypto.deriveKeyPbkdf2(pbkdf2Salt, password);

        return Crypto.encrypt(cleartext, secretKey, pbkdf2Salt);
    }

    /**
     *
     * Method decrypts 'ciphertext' into a clear text string using PBKDF2 for key (secret) derivation.
     *
     * The ciphertext input string is split using the delimiter specified at class level.  The three
     * groups shall consist of:
     *
     * 1. The salt used to generate the secret key
     * 2. Intialization vector (IV)
     * 3. The actual encrypted cipherext
     *
     */
    public static String decrypt(String cipherText, String password)
            throws GeneralSecurityException, UnsupportedEncodingException, IllegalArgumentException {

        // split cipher into [salt, iv, cipher]
        String[] parts = cipherText.split(Crypto.DELIMITER);
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }

        byte[] pbkdf2Salt   = Crypto.fromBase64(parts[Crypto.INDEX_SALT]);
        byte[] iv           = Crypto.fromBase64(parts[Crypto.INDEX_IV]);
        byte[] cipherBytes  = Crypto.fromBase64(parts[Crypto.INDEX_CIPHER]);

        SecretKey secretKey = Crypto.deriveKeyPbkdf2(pbkdf2Salt, password);

        return Crypto.decrypt(cipherBytes, secretKey, iv);
    }

    /**
     * Returns the MD5 for the given string.
     * The length of the hex string returned is always 32 characters.
     *
     * @param input - clear text values to calculate the MD5
     * @return
     */
    public static String getMD5(String input) {
        String md5 = null;
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            byte[] bytes = toBytes(input);
            digest.update(bytes, 0, bytes.length);

            //Converts message digest value in base 16 (hex)
            md5 = new BigInteger(1, digest.digest()).toString(16);

            while (md5.length() < 32) { md5 = "0" + md5; }

        } catch (NoSuchAlgorithmException exNoSuchAlgorithm) {

            md5 = null;
        }

        return md5;
    }

    /**
     * Returns the SHA1 for the given string.
     * The length of the hex string returned is always 40 characters.
     *
     * @param input - clear text values to calculate the SHA1 for
     * @return
     */
    public static String getSHA1(String input) {
        String md5 = null;
        try {
            //Create MessageDigest object for SHA-1
            MessageDigest digest = MessageDigest.getInstance("SHA1");

            //Update input string in message digest
            byte[] bytes = toBytes(input);
            digest.update(bytes, 0, bytes.length);

            //Converts message digest value in base 16 (hex)
            md5 = new BigInteger(1, digest.digest()).toString(16);

            while (md5.length() < 40) { md5 = "0" + md5; }

        } catch (NoSuchAlgorithmException exNoSuchAlgorithm) {

            md5 = null;
        }

        return md5;
    }

    /**
     * Convenience method converts 'input' to an array of bytes, trying the UTF-8 conversion
     * first, then the platform default.
     */
    private static byte[] toBytes(String input) {

        byte[] result;
        try {
            result = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException exUnsupportedEncoding) {
            result = input.getBytes();
        }
        return result;
    }

    /**
     * Decrypts hex cipher text using an AES cipher given an AES key composed from the class seed.
     *
     * @param cipherText    is the hex text to decrypt
     * @return              the clear text, or an empty string on failure
     * @deprecated          {@link AACrypto.Crypto_DeprecatedIn2_1_0} encrypt/decrypt methods are deprecated as
     *                      of 2.1.0.  Need to us the class provided instead within the class.
     */
    @Deprecated
    public static final String decrypt_deprecated2_1_0(String cipherText) {
        return Crypto_DeprecatedIn2_1_0.decrypt(SEED, cipherText);
    }

    /**
     * Encrypts clear text using an AES cipher given an AES key composed from the class seed.
     *
     * @param cleartext     is the text to encrypt
     * @return              the cipher text (hex), or an empty string on failure
     * @deprecated          {@link AACrypto.Crypto_DeprecatedIn2_1_0} encrypt/decrypt methods are deprecated as
     *                      of 2.1.0.  Need to us the class provided instead within the class.
     */
    @Deprecated
    public static final String encrypt_deprecated2_1_0(String cleartext) {
        return Crypto_DeprecatedIn2_1_0.encrypt(SEED, cleartext);
    }

    /**
     * Class is used to (code) encrypt/decrypt passwords using the AES algorithm.
     *
     * This class has been replaced by {@link Crypto}.
     *
     * @deprecated          encrypt/decrypt methods are deprecated as of 2.1.0.  Need to us the class
     *                      provided instead within the class.
     */
    @Deprecated
    private static final class Crypto_DeprecatedIn2_1_0 {

        private static final String TAG = Crypto_DeprecatedIn2_1_0.class.getSimpleName();

        /**
         * Produces a AES cipher for a string input and a specified key seed.
         *
         * @param key         the seed from which the AES key is generated
         * @param cleartext
         * @return
         */
        public static String encrypt(String key, String cleartext) {

            String result;
            try {
                result = Crypto.toHex(encrypt(getRawKey(toBytes(key)), toBytes(cleartext)));
            }
            catch (Exception ex) {
                DebugLog.e(TAG, "encrypt", ex);
                result = "";
            }
            return result;
        }

        private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
        }

        /**
         * Decrypts hex cipher text.
         *
         * @param key the seed from which the AES key is generated
         * @param encrypted
         * @return
         */
        private static String decrypt(String key, String encrypted) {

            String result;
            try {
                result = toString(decrypt(getRawKey(toBytes(key)), toByte(encrypted)));
            }
            catch (Exception ex) {
                DebugLog.e(TAG, "decrypt", ex);
                result = "";
            }
            return result;
        }

        private static String toString(byte[] bytes) {

            String result;
            try {
                result = new String(bytes, "UTF-8");
            }
            catch(UnsupportedEncodingException exUnsupportedEncoding) {
                result = new String(bytes);
            }
            return result;
        }

        private static byte[] getRawKey(byte[] seed) throws Exception {

            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.setSeed(seed);
            kgen.init(128, sr);          // must be a multiple of 8 bits
            SecretKey skey = kgen.generateKey();
            byte[] raw = skey.getEncoded();
            return raw;
        }

        private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
        }

        private static byte[] toByte(String hexString) {

            int len = hexString.length() / 2;
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {

                result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
            }
            return result;
        }
    }
}
