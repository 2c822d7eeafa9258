/*
 * Hashes a string's UTF-8 bytes with SHA-1 or MD5 and formats the digest as hex, two characters
 * per byte.
 */
package com.dalnoria.integritytraining.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类：结果为小写十六进制字符串
 */
public class CommonUtils {

    public static String SHA1(String s) {
        return digest("SHA-1", s);
    }

    public static String MD5(String s) {
        return digest("MD5", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking after the shift undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6,
                // and -6 & 0xf is 10, giving 'a', then 'b'. Leading zeros stay, so SHA-1 always
                // gives 40 characters and MD5 gives 32.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide both algorithms, so this only wraps an unexpected
            // state.
            throw new IllegalStateException(e);
        }
    }
}
