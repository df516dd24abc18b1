/*
 * Tests put a passport on the reader with passportOnReader, which builds one Chip shared by every
 * shadowed IsoDep. transceive hands each command's bytes to that chip. The chip keeps the
 * conversation's state across calls: whether its applet is selected, the pending challenge,
 * session keys and ssc set by authentication, and the file last selected. Commands must come in
 * order: applet selection, challenge, authentication, then protected selects and reads.
 * Reselecting the applet or sending a bad MAC drops the session keys, so protected commands are
 * refused until a new authentication.
 */
package com.aa.android.nfc;

import android.nfc.tech.IsoDep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.tlv.TLVUtil;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.Util;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Stands in for the device's NFC link to a passport held to it (Robolectric's IsoDep answers
 * nothing): each command the app's reader sends goes to the chip of the passport on the reader, a
 * BAC-only chip as ICAO 9303 describes it. It has no EF.CardAccess (no PACE); after its applet is
 * selected it answers nothing unprotected but GET CHALLENGE and EXTERNAL AUTHENTICATE, which
 * succeeds only with the keys derived from its own MRZ (6300 otherwise); then, under 3DES secure
 * messaging, SELECT FILE and READ BINARY of EF.COM, EF.SOD, DG1 (its MRZ) and DG2. Installed as a
 * shadow of IsoDep.
 */
@Implements(IsoDep.class)
public class PassportChipStandIn extends ShadowIsoDep {

    /**
     * Static, so whichever IsoDep shadow Robolectric creates reaches the chip set by
     * passportOnReader. volatile, so a write from the test thread is seen by any thread that later
     * calls transceive. Each call replaces the chip with a fresh one that has no session.
     */
    private static volatile Chip chip;

    /** The passport whose chip is held to the reader: the two lines of its machine-readable zone. */
    public static void passportOnReader(String... mrz) {
        // The lines are joined with no separator. This must run before any transceive, which reads
        // this field.
        chip = new Chip(new MRZInfo(String.join("", mrz)));
    }

    @Implementation
    protected byte[] transceive(byte[] command) throws IOException {
        try {
            return chip.answer(command);
        } catch (GeneralSecurityException e) {
            // Crypto failures surface as IOException, the checked exception transceive declares.
            throw new IOException(e);
        }
    }

    private static final class Chip {
        private static final byte[] APPLET = {(byte) 0xA0, 0, 0, 2, 0x47, 0x10, 1};
        private final SecureRandom random = new SecureRandom();
        /**
         * Keyed by file identifier, the short that a protected select builds from its two data
         * bytes.
         */
        private final Map<Short, byte[]> files = new HashMap<>();
        private final SecretKey kEnc;
        private final SecretKey kMac;
        private boolean appletSelected;
        private byte[] rndICC;
        private SecretKey ksEnc;
        private SecretKey ksMac;
        /**
         * Set by authentication and raised twice per protected command; the MAC of each command
         * and each answer covers it.
         */
        private long ssc;
        /**
         * Null until a protected select finds a file; reads are refused while it is null.
         */
        private byte[] selected;

        Chip(MRZInfo mrz) {
            try {
                // The seed depends only on document number, birth date and expiry date, so a
                // terminal that derives keys from another MRZ fails the MAC check in authenticate.
                byte[] seed = new BACKey(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry()).getKey();
                kEnc = Util.deriveKey(seed, Util.ENC_MODE);
                kMac = Util.deriveKey(seed, Util.MAC_MODE);
                DG1File dg1 = new DG1File(mrz);
                DG2File dg2 = new DG2File(List.of());
                files.put(PassportService.EF_COM, new COMFile("1.7", "4.0.0", new int[] {LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG}).getEncoded());
                files.put(PassportService.EF_DG1, dg1.getEncoded());
                files.put(PassportService.EF_DG2, dg2.getEncoded());
                Map<Integer, byte[]> hashes = new HashMap<>();
                // DG1 and DG2 are hashed with SHA-256 over the same encodings stored in files,
                // keyed by group number, so a reader's own hashes of what it reads match.
                hashes.put(1, MessageDigest.getInstance("SHA-256").digest(dg1.getEncoded()));
                hashes.put(2, MessageDigest.getInstance("SHA-256").digest(dg2.getEncoded()));
                // A new RSA signer is made for every chip. Its certificate is self-signed, with
                // issuer and subject alike, and valid from now for 86,400,000 ms, which is 24
                // hours.
                KeyPair signer = Util.getKeyPairGenerator("RSA").generateKeyPair();
                // The country comes from the first two characters of the issuing state: "UTO"
                // gives "UT". A shorter state throws, and the catch below rethrows.
                X500Name issuer = new X500Name("C=" + mrz.getIssuingState().substring(0, 2) + ",CN=Document Signer");
                X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer,
                        BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86_400_000L), issuer, signer.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(signer.getPrivate())));
                files.put(PassportService.EF_SOD, new SODFile("SHA-256", "SHA256withRSA", hashes, signer.getPrivate(), certificate).getEncoded());
            } catch (Exception e) {
                // Any failure building keys, files or the signature becomes an
                // IllegalStateException thrown out of passportOnReader.
                throw new IllegalStateException(e);
            }
        }

        byte[] answer(byte[] bytes) throws GeneralSecurityException {
            CommandAPDU command = new CommandAPDU(bytes);
            // A class byte with both 0x0C bits set sends the command through secure messaging;
            // anything else is handled unprotected.
            if ((command.getCLA() & 0x0C) == 0x0C) {
                return secure(command);
            }
            switch (command.getINS()) {
                case 0xA4:
                    // An unprotected select with any other P1 falls to the refusal at the end, so
                    // files can only be selected under a session.
                    if (command.getP1() != 4) break;
                    // Every applet selection ends the session by clearing ksEnc. A wrong
                    // identifier also leaves appletSelected false.
                    appletSelected = Arrays.equals(command.getData(), APPLET);
                    ksEnc = null;
                    return appletSelected ? sw(0x9000) : sw(0x6A82);
                case 0x84:
                    if (!appletSelected) return sw(0x6982);
                    // A new 8-byte random value is made on every request; a later challenge
                    // replaces an earlier unused one.
                    rndICC = new byte[8];
                    random.nextBytes(rndICC);
                    return concat(rndICC, sw(0x9000));
                case 0x82:
                    // No applet check here; authenticate instead requires a pending rndICC.
                    return authenticate(command.getData());
            }
            // Unknown instructions get one status before the applet is selected and another after.
            return sw(appletSelected ? 0x6982 : 0x6A82);
        }

        /** EXTERNAL AUTHENTICATE: the terminal's cryptogram checked, the chip's returned, session keys set. */
        private byte[] authenticate(byte[] data) throws GeneralSecurityException {
            byte[] eIFD = Arrays.copyOf(data, 32);
            // data must be 32 bytes of ciphertext followed by an 8-byte MAC over them under kMac.
            // copyOf zero-fills when data is short, and the length check runs before copyOfRange,
            // so short data never reaches it.
            if (rndICC == null || data.length != 40 || !Arrays.equals(mac(kMac, Util.pad(eIFD, 8)), Arrays.copyOfRange(data, 32, 40))) {
                return sw(0x6300);
            }
            // s is 32 bytes: bytes 0 to 8 come from the terminal, bytes 8 to 16 must equal the
            // challenge, and bytes 16 to 32 are XORed with kICC below.
            byte[] s = des(Cipher.DECRYPT_MODE, kEnc, eIFD);
            if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndICC)) return sw(0x6300);
            byte[] kICC = new byte[16];
            random.nextBytes(kICC);
            // The reply encrypts 32 bytes: the challenge, the terminal's first 8 bytes and kICC.
            // That is a multiple of 8, so no padding is needed.
            byte[] eICC = des(Cipher.ENCRYPT_MODE, kEnc, concat(rndICC, Arrays.copyOf(s, 8), kICC));
            byte[] seed = new byte[16];
            // Each seed byte is the XOR of the two halves: if s[16] is 0x0F and kICC[0] is 0xF0,
            // seed[0] is 0xFF.
            for (int i = 0; i < 16; i++) seed[i] = (byte) (s[16 + i] ^ kICC[i]);
            ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
            ksMac = Util.deriveKey(seed, Util.MAC_MODE);
            // ssc starts as the challenge's last 4 bytes followed by bytes 4 to 8 of s, read as
            // one big-endian long.
            ssc = ByteBuffer.wrap(concat(Arrays.copyOfRange(rndICC, 4, 8), Arrays.copyOfRange(s, 4, 8))).getLong();
            // The challenge is consumed only on success: a failed attempt leaves it pending, but a
            // second authentication needs a new challenge.
            rndICC = null;
            return concat(eICC, mac(kMac, Util.pad(eICC, 8)), sw(0x9000));
        }

        /** A command under secure messaging: its MAC checked, its data decrypted, its answer protected. */
        private byte[] secure(CommandAPDU command) throws GeneralSecurityException {
            // Without session keys, from no authentication, a reselect or an earlier bad MAC,
            // every protected command is refused.
            if (ksEnc == null) return sw(0x6988);
            byte[] body = command.getData();
            byte[] do87 = new byte[0];
            byte[] do97 = new byte[0];
            byte[] cc = null;
            byte[] data = new byte[0];
            // Walks the data objects as tag, length, value. A length byte of 0x81 means the next
            // byte holds the length, so the value starts one byte later: 87 81 91 gives 145 bytes
            // from i + 3.
            for (int i = 0; i < body.length; ) {
                int tag = body[i] & 0xFF;
                int start = i + 2;
                int length = body[i + 1] & 0xFF;
                if (length == 0x81) length = body[start++] & 0xFF;
                if (tag == 0x87) {
                    // do87 and do97 are kept whole, with tag and length, because the command MAC
                    // covers them as sent. data drops the value's first byte, which leaves only
                    // the ciphertext.
                    do87 = Arrays.copyOfRange(body, i, start + length);
                    data = Arrays.copyOfRange(body, start + 1, start + length);
                } else if (tag == 0x97) {
                    do97 = Arrays.copyOfRange(body, i, start + length);
                } else if (tag == 0x8E) {
                    cc = Arrays.copyOfRange(body, start, start + length);
                }
                i = start + length;
            }
            // ssc is raised before checking the command MAC and again before MACing the answer, so
            // each exchange uses two consecutive values.
            ssc++;
            byte[] header = Util.pad(new byte[] {(byte) command.getCLA(), (byte) command.getINS(), (byte) command.getP1(), (byte) command.getP2()}, 8);
            // A command with no MAC object leaves cc null, which never equals a MAC, so it fails
            // too. Any mismatch ends the session.
            if (!Arrays.equals(cc, mac(ksMac, Util.pad(concat(counter(), header, do87, do97), 8)))) {
                ksEnc = null;
                return sw(0x6988);
            }
            // Only present data is decrypted, and Util.unpad strips the padding added before
            // encryption.
            if (data.length > 0) data = Util.unpad(des(Cipher.DECRYPT_MODE, ksEnc, data));
            byte[] answer = new byte[0];
            int status = 0x9000;
            if (command.getINS() == 0xA4 && command.getP1() == 2 && data.length == 2) {
                // The two data bytes form the key high byte first: 01 02 gives 0x0102. An unknown
                // identifier leaves selected null, so reads fail until a good select.
                selected = files.get((short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)));
                if (selected == null) status = 0x6A82;
            } else if (command.getINS() == 0xB0 && selected != null && (command.getP1() & 0x80) == 0) {
                // P1 is the high byte and P2 the low byte: P1 1 and P2 0x20 give offset 288. The
                // branch above requires P1's top bit to be clear.
                int offset = (command.getP1() << 8) | command.getP2();
                // The expected length is the last byte of a 3-byte do97; a zero byte or a missing
                // do97 means 256.
                int le = do97.length == 3 && do97[2] != 0 ? do97[2] & 0xFF : 256;
                // An offset at or past the end gets an error and no data. Otherwise the read stops
                // at the file's end: a 300-byte file read at offset 256 with le 256 returns 44
                // bytes.
                if (offset >= selected.length) status = 0x6B00;
                else answer = Arrays.copyOfRange(selected, offset, Math.min(selected.length, offset + le));
            } else {
                // A read with no file selected or with P1's top bit set gets one status; any other
                // instruction gets another.
                status = command.getINS() == 0xB0 ? 0x6986 : 0x6D00;
            }
            ssc++;
            // The answer object holds a leading 1 and the encrypted, padded data, and appears only
            // when there is data. The object that follows carries the status.
            byte[] response = concat(answer.length == 0 ? new byte[0] : TLVUtil.wrapDO(0x87, concat(new byte[] {1}, des(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(answer, 8)))),
                    new byte[] {(byte) 0x99, 2}, sw(status));
            // The MAC covers ssc and the answer objects, padded, and goes in an 8-byte object. The
            // status then follows once more, outside the MAC.
            return concat(response, new byte[] {(byte) 0x8E, 8}, mac(ksMac, Util.pad(concat(counter(), response), 8)), sw(status));
        }

        private byte[] counter() {
            // ssc as 8 bytes, high byte first; it begins every MAC input.
            return ByteBuffer.allocate(8).putLong(ssc).array();
        }

        private static byte[] des(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
            Cipher cipher = Util.getCipher("DESede/CBC/NoPadding");
            // Triple DES in CBC with a zero IV and no padding, so callers must pass lengths in
            // multiples of 8.
            cipher.init(mode, key, new IvParameterSpec(new byte[8]));
            return cipher.doFinal(data);
        }

        private static byte[] mac(SecretKey key, byte[] padded) throws GeneralSecurityException {
            // Callers pad the input themselves, since the MAC is given padded bytes.
            return Util.getMac("ISO9797Alg3Mac", key).doFinal(padded);
        }

        private static byte[] sw(int status) {
            // The high byte comes first: 0x6A82 gives 6A then 82.
            return new byte[] {(byte) (status >> 8), (byte) status};
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Parts are joined in argument order, with no separators or lengths.
            for (byte[] part : parts) out.write(part, 0, part.length);
            return out.toByteArray();
        }
    }
}
