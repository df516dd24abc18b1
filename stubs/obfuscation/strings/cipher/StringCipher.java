package obfuscation.strings.cipher;

/**
 * Stand-in for the string cipher of a code obfuscator, which is not available. It leaves the
 * block as it is: no hidden string is decoded.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static void decryptBlock(char[] block, int[] key, boolean encrypt) {
        // input left unchanged
    }
}
