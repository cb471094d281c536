/*
 * Encrypts strings into uppercase hex text and decrypts such hex back, using a cipher
 * transformation, key algorithm and key string held in static fields. verifyConfig runs from the
 * static initializer and again at the start of encryptString and decryptString. If any of the
 * three fields is empty, it refills all of them from StringDecoder. The public string methods go
 * through aesEncrypt or aesDecrypt, which build a fresh Cipher per call, and then through
 * bytesToHex or hexToBytes. A separate lazily initialized path (initCipher, generateKey,
 * encryptBlock) keeps a shared KeyGenerator and Cipher behind the initialized flag.
 */
package com.lanralio.impl.data;

import android.text.TextUtils;
import android.util.Log;

import com.lanralio.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SecureCipher {
    /**
     * Cipher transformation name passed to Cipher.getInstance; it stays empty until verifyConfig
     * fills it.
     */
    static String transformation = "";
    // 对称密钥生成器
    private static KeyGenerator keyGenerator;
    private static Cipher cipher;
    static String keyAlgorithm = "";
    private static final Object lock = StringDecoder.decode("", "");
    /**
     * Set by initCipher so that generateKey and encryptBlock create the shared generator and
     * cipher only once; nothing resets it.
     */
    static boolean initialized = false;
    /**
     * Key string whose default-charset bytes become the secret key in encryptString and
     * decryptString.
     */
    private static String key = "";

    static {
        // Runs when the class is initialized, so the fields are populated before any static method
        // is first used.
        verifyConfig();
    }

    /**
     * Creates the shared KeyGenerator for keyAlgorithm and the shared Cipher for transformation;
     * failures are only printed, and the flag is set either way.
     */
    private static void initCipher() {
        try {
            keyGenerator = KeyGenerator.getInstance(keyAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 128 is the key size in bits, so each generateKey call yields 16 bytes.
        keyGenerator.init(128);
        try {
            cipher = Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    /**
     * Reads two hex digits per output byte, high digit first: for example "1F" gives 1*16+15 = 31.
     * An empty string returns null, and an odd final character is dropped because the loop runs
     * length/2 times. Non-hex characters make Integer.parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // Values 128 to 255 wrap to negative in the byte cast, so "FF" gives -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    // 仅在 key、transformation、keyAlgorithm 尚未全部设置时填入默认值
    private static void verifyConfig() {
        // The three fields are replaced together, so a partly set configuration is overwritten as
        // a whole, not merged.
        if (!TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(transformation)
                && !TextUtils.isEmpty(keyAlgorithm)) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            key = StringDecoder.decode("", "");
            transformation = StringDecoder.decode("", "");
            keyAlgorithm = StringDecoder.decode("", "");
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * Returns fresh random key bytes from the shared generator and initializes it on the first
     * call.
     */
    private static byte[] generateKey() {
        if (!initialized) {
            initCipher();
        }
        //生成密钥
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Encrypts with the shared Cipher under the given raw key; init resets that reused instance on
     * each call. Errors are printed and the method yields null.
     */
    private static byte[] encryptBlock(byte[] content, byte[] key) {
        if (!initialized) {
            initCipher();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decode("", ""));
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        try {
            return cipher.doFinal(content);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the platform default charset, so the byte length depends on the characters in the
     * string; a null key yields a 24-byte array instead.
     */
    private static byte[] keyBytes(String key) {
        return key != null ? key.getBytes() : new byte[24];
    }

    /**
     * Re-checks the configuration, encrypts with the stored key and hex-encodes the result; a null
     * from aesEncrypt makes bytesToHex throw NullPointerException when it reads b.length.
     */
    public static String encryptString(String content) {


        verifyConfig();
        byte[] encryptUserName = aesEncrypt(content, key);
        return bytesToHex(encryptUserName);
    }

    /**
     * 加密方法
     *
     * @param encryptStr 要被加密的字符串
     * @param encryptKey 加密的KEY
     * @return byte[] 加密后的数据
     */
    private static byte[] aesEncrypt(String encryptStr, String encryptKey) {
        // Any of the six caught exception types is printed, and the method then returns null.
        try {

            byte[] raw = keyBytes(encryptKey);
            SecretKeySpec secretKey = new SecretKeySpec(raw, StringDecoder.decode("", ""));
            // A new Cipher per call keeps this path independent of the shared cipher field used by
            // encryptBlock.
            Cipher cipher1 = Cipher.getInstance(transformation);
            byte[] encryptBytes = encryptStr.getBytes(StringDecoder.decode("", ""));
            cipher1.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher1.doFinal(encryptBytes);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密方法
     *
     * @param encryptBytes 要被解密的数据
     * @param decryptKey   解密的KEY
     * @return byte[] 解密后的数据
     */
    private static byte[] aesDecrypt(byte[] encryptBytes, String decryptKey) {
        // Mirrors aesEncrypt in DECRYPT_MODE with the same key derivation; the caught failures are
        // printed and yield null.
        try {
            byte[] raw = keyBytes(decryptKey);
            SecretKeySpec secretKey = new SecretKeySpec(raw, StringDecoder.decode("", ""));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(encryptBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 二进制转化成16进制数据
     * @param b 二进制数据
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] b) {
        // Masking with 0xFF makes negative bytes print as two digits: -1 becomes "ff" and then
        // "FF". Single digits get a leading zero, so each byte maps to exactly two characters, the
        // layout hexToBytes expects.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                s = "0" + s;
            }
            buffer.append(s.toUpperCase());
        }
        return buffer.toString();
    }


    /**
     * Any failure, including a null from aesDecrypt reaching new String, is rethrown wrapped in a
     * plain Exception; the text is rebuilt with the default charset.
     */
    public static String decryptString(String content) throws Exception{

        try {
            verifyConfig();
            byte[] decryptUserName = aesDecrypt(hexToBytes(content), key);
            return new String(decryptUserName);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

}
