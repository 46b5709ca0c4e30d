/*
 * Encrypts and decrypts strings with AES in CBC mode. The key is derived from a fixed seed, and
 * each encryption uses a fresh random IV. The IV is stored in front of the cipher text and read
 * back from there on decryption.
 */
package com.kontakt.proximity.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible AES encryption of stored strings, so the API key is never stored in plain text. The
 * result is the Base64 of a random IV followed by the cipher text.
 */
public final class CryptoUtils {

    /**
     * CBC with PKCS5 padding pads the plain text up to a multiple of 16 bytes.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_SEED = "com.kontakt.proximity.credentials";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The AES block size. It is also the number of leading bytes that decrypt treats as the IV.
     */
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    /**
     * For a 5-byte value: 16 bytes of cipher text after padding, plus the 16-byte IV, gives 32
     * bytes. That encodes to 44 Base64 characters with no line breaks.
     */
    public static String encrypt(String value) {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] plain = value.getBytes(UTF_8);
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, iv, plain, 0, plain.length);
        // copyOf keeps the IV at the front and grows the array, so the cipher text can be copied
        // in right after it.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Expects encrypt's layout. A string that is not Base64 or was not produced by encrypt fails
     * in decoding or decryption instead of returning text.
     */
    public static String decrypt(String value) {
        byte[] data = Base64.decode(value, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOf(data, IV_LENGTH);
        return new String(crypt(Cipher.DECRYPT_MODE, iv, data, IV_LENGTH, data.length - IV_LENGTH), UTF_8);
    }

    private static byte[] crypt(int mode, byte[] iv, byte[] input, int offset, int length) {
        try {
            // SHA-256 of the seed gives 32 bytes, so the cipher runs as AES-256. The same seed
            // gives the same key on every call.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input, offset, length);
        } catch (GeneralSecurityException e) {
            // Wraps every crypto failure, including a wrong IV or bad padding on decrypt, as an
            // unchecked IllegalStateException.
            throw new IllegalStateException("Cannot process credentials: " + e.getMessage());
        }
    }
}
