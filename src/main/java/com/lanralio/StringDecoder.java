package com.lanralio;

import com.github.megatronking.stringfog.Base64;
import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringDecoder {
    private static final StringFogImpl fogger = new StringFogImpl();

    public static String decode(String data, String index) {
        return fogger.decrypt(Base64.decode(data, 0), Base64.decode(index, 0));
    }
}
