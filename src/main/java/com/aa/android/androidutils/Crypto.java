package com.aa.android.androidutils;

import android.util.Base64;

import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption with PBKDF2 key derivation.
 */
public final class Crypto {

    private static final String TAG = Crypto.class.getSimpleName();
    public static String DELIMITER               = "]";
    private static final String CIPHER_ALGORITHM    = "AES/CBC/PKCS5Padding";
    protected static final String PBKDF2_DERIVATION_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static int KEY_LENGTH                   = 256; // 256 bits
    private static int ITERATION_COUNT              = 1000;
    private static final int PKCS5_SALT_LENGTH      = 8;
    public static final int INDEX_SALT           = 0;
    public static final int INDEX_IV             = 1;
    public static final int INDEX_CIPHER         = 2;

    private static SecureRandom random = new SecureRandom();

    /**
     * Converts a password into a AES secret key using the PBKDF2 secure hash.
     * @param   pbkdf2Salt      the random salt that is used to derive AES key
     * @param   password        a password used as the basis for key derivation
     *
     * @return                  the AES secret key
     */
    public static SecretKey deriveKeyPbkdf2(byte[] pbkdf2Salt, String password)
            throws GeneralSecurityException {

        // store current time for performance testing
        long startTime = System.currentTimeMillis();

        // KEY_LENGTH, ITERATION_COUNT are defined above.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), pbkdf2Salt, ITERATION_COUNT, KEY_LENGTH);

        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_DERIVATION_ALGORITHM);
        byte[] keyBytes = secretKeyFactory.generateSecret(keySpec).getEncoded();

        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");

        long dt = System.currentTimeMillis() - startTime;

        DebugLog.d(TAG, String.format("PBKDF2 key derivation took %d [ms].", dt));
        return secretKey;
    }

    /**
     * Generates a random IV to enure encrypting the same messages produces different cipher text.
     */
     protected static byte[] generateIv(int numBytes) {

        byte[] iv = new byte[numBytes];
        random.nextBytes(iv);
        return iv;
     }

    public static byte[] generateSalt() {

        byte[] salt = new byte[PKCS5_SALT_LENGTH];
        random.nextBytes(salt);
        return salt;
    }

    /**
     * Uses AES-256 to encrypt the cleartext into a cipher text string.
     */
    public static String encrypt(String cleartext, SecretKey secret, byte[] pbkdf2Salt)
            throws GeneralSecurityException,UnsupportedEncodingException {

        AAUtils.checkNotNull(pbkdf2Salt, "Salt cannot be null");

        Cipher cipher   = Cipher.getInstance(CIPHER_ALGORITHM);

        /**
         * Generate a random IV (16 bytes)
         */
        byte[] iv       = generateIv(cipher.getBlockSize());

        DebugLog.d(TAG, "IV: " + toHex(iv));

        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv));

        DebugLog.d(TAG, "Cipher IV: " + (cipher.getIV() == null ? null : toHex(cipher.getIV())));

        byte[] cipherBytes = cipher.doFinal(cleartext.getBytes("UTF-8"));

        String encoded = String.format("%s%s%s%s%s", toBase64(pbkdf2Salt), DELIMITER, toBase64(iv), DELIMITER, toBase64(cipherBytes));

        return encoded;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        int l = buf.length;
        for (int i = 0; i < l; i++) {
            result.append(String.format("%02X", buf[i]));
        }
        return result.toString();
    }

    public static String toBase64(byte[] buf) {
        return Base64.encodeToString(buf, Base64.NO_WRAP);
    }

    public static byte[] fromBase64(String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public static String decrypt(byte[] cipherBytes, SecretKey secret, byte[] iv)
            throws GeneralSecurityException, UnsupportedEncodingException {

        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(iv));
        DebugLog.d(TAG, "Cipher IV: " + (toHex(cipher.getIV())));

        byte[] plaintext = cipher.doFinal(cipherBytes);
        return new String(plaintext, "UTF-8");
    }
}   // class Crypto
