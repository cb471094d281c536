package com.lanralio.impl.data;

import com.lanralio.StringDecoder;

public interface ConfigKeys {

    String KEY_FIRST = StringDecoder.decode(
            "",
            ""
    );
    String KEY_SECOND = StringDecoder.decode(
            "",
            ""
    );
    String KEY_THIRD = StringDecoder.decode(
            "",
            ""
    );
    String KEY_FOURTH = StringDecoder.decode(
            "",
            ""
    );
    String KEY_FIFTH = StringDecoder.decode(
            "",
            ""
    );
    String KEY_SIXTH = StringDecoder.decode(
            "",
            ""
    );

}
