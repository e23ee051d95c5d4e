/*
 * Encrypts and decrypts strings with AES and carries the result as Base64 text without line
 * breaks. Both directions build their cipher through cipher(), which turns the key text into an
 * AES key by MD5, so decrypting needs the same key text that encrypted.
 */
package com.priberen.waa.live.util.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference values with AES under a key derived from the given key text.
 */
public class ValueCipher {

    public static String encrypt(String value, String key) throws GeneralSecurityException {
        // getBytes here and new String in decrypt both use the platform default charset, so both
        // sides must share it.
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes());
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String value, String key) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(data);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // The 16-byte MD5 digest gives an AES-128 key whatever the length of the key text.
        byte[] keyBytes = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes());
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
