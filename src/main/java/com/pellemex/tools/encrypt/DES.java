/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 without line breaks.
 */
package com.pellemex.tools.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** DES/CBC 加密，结果为 Base64 */
public class DES {
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        // The key's UTF-8 bytes serve as both key and IV. DESKeySpec reads the first 8 bytes and
        // the IV takes bytes 0 to 7, so a key shorter than 8 bytes makes construction throw.
        byte[] key = encryptKey.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        return Base64.encodeToString(cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
