/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lower-case hex
 * characters.
 */
package com.bravitor.account.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The project's one MD5: lower-case hex of the UTF-8 bytes.
 */
public class MD5Utils {

    public static String md5(String content) {
        try {
            // String.valueOf turns null into the text "null", so md5(null) hashes those four
            // characters instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
