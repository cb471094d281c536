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

    public static final AdType2 MINTEGRAL = new AdType2(8, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 PANGLE = new AdType2(9, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TYPE_15 = new AdType2(15, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 BIGO = new AdType2(19, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 API = new AdType2(99, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 TOPON = new AdType2(61, StringDecoder.decode(
            "",
            ""
    ));
    public static final AdType2 HUAWEI = new AdType2(17, StringDecoder.decode(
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

        if (code == MINTEGRAL.getCode()) {
            return MINTEGRAL;
        }
        if (code == PANGLE.getCode()) {
            return PANGLE;
        }
        if (code == TYPE_15.getCode()) {
            return TYPE_15;
        }
        if (code == API.getCode()) {
            return API;
        }
        if (code == BIGO.getCode()) {
            return BIGO;
        }
        if (code == TOPON.getCode()) {
            return TOPON;
        }
        if(code == HUAWEI.getCode()){
            return HUAWEI;
        }

        return UNKNOWN;
    }

}
