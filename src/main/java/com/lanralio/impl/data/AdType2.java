package com.lanralio.impl.data;

import com.lanralio.StringDecoder;

/**
 * 广告类型包装
 */
public class AdType2 {

    /**
     * 未知的
     */
    public static final AdType2 UNKNOWN = new AdType2(-1, StringDecoder.decode(
            "",
            ""
    ));

    public static final AdType2 TYPE_8 = new AdType2(8, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_9 = new AdType2(9, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_15 = new AdType2(15, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_19 = new AdType2(19, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_99 = new AdType2(99, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_61 = new AdType2(61, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_17 = new AdType2(17, StringDecoder.decode(
            "",
            ""
    ));

    private int code;
    private String label;

    public AdType2(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public static AdType2 fromCode(int code) {

        if (code == TYPE_8.getCode()) {
            return TYPE_8;
        }
        if (code == TYPE_9.getCode()) {
            return TYPE_9;
        }
        if (code == TYPE_15.getCode()) {
            return TYPE_15;
        }
        if (code == TYPE_99.getCode()) {
            return TYPE_99;
        }
        if (code == TYPE_19.getCode()) {
            return TYPE_19;
        }
        if (code == TYPE_61.getCode()) {
            return TYPE_61;
        }
        if(code == TYPE_17.getCode()){
            return TYPE_17;
        }

        return UNKNOWN;
    }

}
