package com.lk.mkz.adgroups.impl;

import com.lanralio.impl.data.SecureCipher;

/** Decodes a server reply: hex of the AES cipher text. */
public class PayloadDecoder {
    /**
     * Exceptions from SecureCipher.decryptString reach the caller unchanged.
     */
    public static String decode(String payload) throws Exception {
        return SecureCipher.decryptString(payload);
    }
}
