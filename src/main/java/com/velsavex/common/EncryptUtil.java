/*
 * Encrypts and decrypts strings with AES, carrying the ciphertext as Base64 text. Both methods
 * return null, rather than throwing, when the text or the key is null or empty. Cipher and
 * encoding errors propagate to the caller as checked exceptions.
 */
package com.velsavex.common;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

public class EncryptUtil {

    public static String aesEncrypt(String encryptStr, String encryptKey) throws Exception {
        if (StringUtils.isEmpty(encryptStr) || StringUtils.isEmpty(encryptKey)) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes come from the platform default charset. AES accepts only keys of 16, 24 or
        // 32 bytes; any other length makes init throw InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"));
        byte[] encryptBytes = cipher.doFinal(encryptStr.getBytes("utf-8"));
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        return new String(Base64.encode(encryptBytes, Base64.NO_WRAP));
    }

    public static String aesDecrypt(String encryptStr, String decryptKey) throws Exception {
        if (StringUtils.isEmpty(encryptStr) || StringUtils.isEmpty(decryptKey)) {
            return null;
        }
        byte[] encryptBytes = new byte[0];
        if (Build.VERSION.SDK_INT >=  android.os.Build.VERSION_CODES.KITKAT) {
            // DEFAULT decoding also accepts input with line breaks, so both wrapped and
            // single-line Base64 decode.
            encryptBytes = Base64.decode(encryptStr, Base64.DEFAULT);
        }

        Log.i("AdParamUtil", encryptBytes + "aesDecrypt: " + (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) + "android.os.Build.VERSION.SDK_INT" + android.os.Build.VERSION.SDK_INT + "android.os.Build.VERSION_CODES.O" + android.os.Build.VERSION_CODES.O);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        return new String(decryptBytes);
    }

    public static void main(String[] args) {

    }

}
