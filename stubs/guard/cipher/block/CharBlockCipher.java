package guard.cipher.block;

/**
 * Stand-in for the block cipher of a code obfuscator, which is not available. It leaves the block
 * as it is: no hidden string is decoded.
 */
public final class CharBlockCipher {

    private CharBlockCipher() {
    }

    public static void process(char[] block, int[] key, boolean encrypt) {
        // input left unchanged
    }
}
