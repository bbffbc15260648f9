/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as hex text through HexUtils.
 */
package com.telnelor.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class Md5Util {

    public static String md5(final String s) {
        String result = null;
        // Null, empty or whitespace-only input returns null; otherwise the untrimmed string is
        // hashed, so " a" and "a" give different digests.
        if (s != null && s.trim().length() > 0) {
            try {
                byte[] bytes = s.getBytes("UTF-8");
                result = md5Hex(bytes);
            } catch (UnsupportedEncodingException e) {

                // Any encoding or digest failure becomes an unchecked RuntimeException rather than
                // a null result.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return result;
    }

    private static String md5Hex(byte[] bytes) {
        String packDigest;
        final String algorithm = "MD5";
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance(algorithm);
            byte[] digestBytes = digest.digest(bytes);
            packDigest = HexUtils.toHex(digestBytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return packDigest;
    }

}
