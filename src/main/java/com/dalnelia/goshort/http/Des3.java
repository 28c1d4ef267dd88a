/*
 * Encrypts and decrypts API text with triple DES in CBC mode and carries the ciphertext as Base64.
 * encode and decode each build a fresh cipher through cipher(), so calls share no cipher state.
 */
package com.dalnelia.goshort.http;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（接口数据的传输编码）：DESede/CBC/PKCS5Padding，密钥为密钥串的 UTF-8 字节补零到 24 字节，
 * 向量 "01234567"，密文 Base64。
 */
public class Des3 {
    public static final String IV = "01234567";

    public static Cipher cipher(int mode, String secretKey) throws Exception {
        // Arrays.copyOf pads a shorter key with zero bytes and cuts a longer one to 24, the length
        // DESedeKeySpec needs.
        byte[] key = Arrays.copyOf(secretKey.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key)),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encode(String plainText, String secretKey) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, secretKey).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decode(String encryptText, String secretKey) throws Exception {
        // Whitespace around the text is trimmed before Base64 decoding. A wrong key or damaged
        // text usually fails with a padding exception.
        byte[] data = cipher(Cipher.DECRYPT_MODE, secretKey).doFinal(Base64.getDecoder().decode(encryptText.trim()));
        return new String(data, StandardCharsets.UTF_8);
    }
}
