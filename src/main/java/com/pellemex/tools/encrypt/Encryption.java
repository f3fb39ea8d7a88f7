/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using the KEY bytes as both key and IV,
 * and stores the result as Base64 without line breaks. Both methods return null for null input and
 * for any failure, so a failed decrypt looks the same as a missing value.
 */
package com.pellemex.tools.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 本地保存的账号密码的加解密（AES） */
public class Encryption {
    /**
     * This is both the AES key and the CBC IV. The IV must be exactly 16 bytes, and the key must
     * be 16, 24 or 32 bytes.
     */
    private static final byte[] KEY = "pellemex.local.k".getBytes(StandardCharsets.UTF_8);

    /**
     * A fresh Cipher is built on each call, so encrypt and decrypt share no cipher state.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return cipher;
    }

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            // A wrong key, a corrupted value or text that is not Base64 throws here and comes back
            // as null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
