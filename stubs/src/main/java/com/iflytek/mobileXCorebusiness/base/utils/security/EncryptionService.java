/*
 * Stand-in for the maker's request encryption (its framework can't be had). Each request gets a
 * fresh AES-128 key: k is that key, d is the UTF-8 JSON encrypted with AES/CBC/PKCS5Padding, the
 * 16-byte IV first; both Base64. The server stand-in decrypts d with k.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class EncryptionService {

    public static EncryptionVO encrypt(String json, Context context) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            SecretKey key = generator.generateKey();
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            Base64.Encoder base64 = Base64.getEncoder();
            return new EncryptionVO(base64.encodeToString(key.getEncoded()), base64.encodeToString(out));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }
}
